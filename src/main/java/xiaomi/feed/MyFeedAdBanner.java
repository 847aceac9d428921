package xiaomi.feed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The feed ad strip at the bottom of the game.
 */
public class MyFeedAdBanner extends MyFeedAd {
    public MyFeedAdBanner(Activity activity, ViewGroup container, String slotId) {
        super(activity, container, slotId);
    }
}
