package xiaomi.screen_utils;

import android.app.Activity;
import android.view.View;

/**
 * Full-screen helpers.
 */
public class ScreenAdapterUtil {
    /**
     * Hides the status bar and the navigation bar; a swipe shows them for a moment.
     */
    public static void hideStatusAndVirKey(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
