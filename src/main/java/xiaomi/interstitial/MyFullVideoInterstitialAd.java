/*
 * Holds one MMAd for the full-video slot, which initFullVideoInterstitialAd must create before
 * requestAd. With no container given, the tests show the ad filling the activity's content view
 * until it is closed.
 */
package xiaomi.interstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;

import xiaomi.Constants;

/**
 * The full-screen video, over the game until the user closes it.
 */
public class MyFullVideoInterstitialAd {
    private static final MyFullVideoInterstitialAd INSTANCE = new MyFullVideoInterstitialAd();
    private MMAd mAd;

    public static MyFullVideoInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void initFullVideoInterstitialAd(Activity activity) {
        mAd = new MMAd(activity, Constants.FULL_VIDEO_ID);
    }

    public void requestAd() {
        mAd.show(null, false, new MMAd.Listener() {
        });
    }
}
