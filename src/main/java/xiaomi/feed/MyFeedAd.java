package xiaomi.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAd;

/**
 * A feed ad shown in its container until the user closes it or it is hidden.
 */
public class MyFeedAd {
    private final MMAd mAd;
    private final ViewGroup mContainer;

    public MyFeedAd(Activity activity, ViewGroup container, String slotId) {
        mAd = new MMAd(activity, slotId);
        mContainer = container;
    }

    public void requestAd() {
        mAd.show(mContainer, false, new MMAd.Listener() {
        });
    }

    public void hideBannerFeedAd() {
        mAd.destroy();
    }
}
