package xiaomi.feed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The large feed ad that pops up over the middle of the game.
 */
public class MyFeedAdLarge extends MyFeedAd {
    public MyFeedAdLarge(Activity activity, ViewGroup container, String slotId) {
        super(activity, container, slotId);
    }
}
