package xiaomi.screen_utils;

import android.util.Log;

/**
 * Writes to Android's log under the given tag.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
