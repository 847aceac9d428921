/*
 * Holds one interstitial MMAd. initNormalInterstitialAd must run before requestAd. The null
 * container makes the tests find the ad over the whole content view.
 */
package xiaomi.interstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;

import xiaomi.Constants;

/**
 * The interstitial, full screen over the game until the user closes it.
 */
public class MyNormalInterstitialAd {
    private static final MyNormalInterstitialAd INSTANCE = new MyNormalInterstitialAd();
    private MMAd mAd;

    public static MyNormalInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void initNormalInterstitialAd(Activity activity) {
        mAd = new MMAd(activity, Constants.INTERSTITIAL_ID);
    }

    public void requestAd() {
        mAd.show(null, false, new MMAd.Listener() {
        });
    }
}
