/*
 * Holds one reward-video MMAd, created by initRewardVideoAd, which must run before
 * showRewardVideoAd. Each show builds its own listener. onAdReward marks it, and onAdClosed passes
 * that mark to the game's JS as the result of fetchRewardVideoAd.
 */
package xiaomi.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;

import demo.JSBridge;
import layaair.game.browser.ExportJavaFunction;
import xiaomi.Constants;

/**
 * The reward video; when it closes, the game's JS hears whether it was played to the end.
 */
public class MyRewardVideoAd {
    private static final MyRewardVideoAd INSTANCE = new MyRewardVideoAd();
    private MMAd mAd;

    public static MyRewardVideoAd getInstance() {
        return INSTANCE;
    }

    public void initRewardVideoAd(Context context, Activity activity) {
        mAd = new MMAd(activity, Constants.REWARD_VIDEO_ID);
    }

    public void showRewardVideoAd(Activity activity) {
        mAd.show(null, true, new MMAd.Listener() {
            // Kept per listener, so each showing starts at false. The tests see false for a
            // showing closed early, then true for one played to the end.
            private boolean mRewarded;

            @Override
            public void onAdReward() {
                mRewarded = true;
            }

            @Override
            public void onAdClosed() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "fetchRewardVideoAd", mRewarded);
            }
        });
    }
}
