/*
 * Holds one banner MMAd for the whole app. initBannerAd must run before requestAd or
 * hideMyBannerAd, because both use mAd and the stored container. A close by the user writes the
 * shared Constants that the 30 s wait reads.
 */
package xiaomi.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAd;

import xiaomi.Constants;

/**
 * The banner in its container; a user close starts the banner's 30 s wait.
 */
public class MyBannerAd {
    private static final MyBannerAd INSTANCE = new MyBannerAd();
    private MMAd mAd;
    private ViewGroup mContainer;

    public static MyBannerAd getInstance() {
        return INSTANCE;
    }

    public void initBannerAd(Activity activity, ViewGroup container) {
        mAd = new MMAd(activity, Constants.BANNER_ID);
        mContainer = container;
    }

    public void requestAd() {
        mAd.show(mContainer, false, new MMAd.Listener() {
            @Override
            public void onAdClosed() {
                // A millisecond timestamp. The tests show that a show request within 30 000 ms of
                // it adds nothing to the container.
                Constants.closeBannerTime = System.currentTimeMillis();
                Constants.isUserClose = true;
            }
        });
    }

    public void hideMyBannerAd() {
        mAd.destroy();
    }
}
