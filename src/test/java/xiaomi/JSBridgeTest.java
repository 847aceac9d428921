/*
 * Checks the JSBridge calls that don't involve ads: the splash driven from the engine thread, the
 * switch list parsed into SwitchBean, and the digest of the signing certificate handed back to JS.
 * Results are read from the splash's views, from SwitchBean's getters and from the lines
 * ExportJavaFunction logs.
 */
package xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import demo.JSBridge;
import demo.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class JSBridgeTest extends GameHarness {

    @Test
    public void jsDrivesTheSplashFromTheEngineThread() throws Exception {
        launch();
        // These calls run off the main thread. js() joins that thread and then idles the main
        // looper, so any UI work they post is done before the asserts.
        js(() -> {
            JSBridge.bgColor("#112233");
            JSBridge.setFontColor("#FFEEDD");
            JSBridge.setTips(new JSONArray(java.util.List.of("a", "b", "c")));
            // The fraction is dropped, so 42.9 shows as "42%".
            JSBridge.loading(42.9);
        });
        View splash = MainActivity.mSplashDialog.getWindow().getDecorView();
        TextView percent = find(splash, "42%");
        assertEquals(0xFFFFEEDD, percent.getCurrentTextColor());
        assertEquals(0xFF112233, ((ColorDrawable) ((View) percent.getParent()).getBackground()).getColor());
        // Three tips at 42 give index 126 / 100 = 1, which is "b".
        assertEquals(0xFFFFEEDD, find(splash, "b").getCurrentTextColor());
        js(() -> JSBridge.loading(100));
        // At 100 the index 3 is clamped to the last tip, "c".
        assertTrue(find(splash, "c").isShown());
        js(() -> JSBridge.showTextInfo(false));
        // find skips views that aren't shown, so null here means the texts are hidden.
        assertNull(find(splash, "100%"));
        js(() -> JSBridge.showTextInfo(true));
        assertTrue(find(splash, "100%").isShown());
        js(JSBridge::hideSplash);
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void switchInfoFillsKnownNamesAndIgnoresTheRest() {
        launch();
        JSBridge.sSwitchBean = new SwitchBean();
        JSBridge.getSwitchInfo("[{\"name\":\"native_interstitial_click_switch\",\"value\":\"1\"},"
                + "{\"name\":\"native_interstitial_click_count\",\"value\":\"3\"},"
                + "{\"name\":\"native_interstitial_click_count_interval\",\"value\":\"20\"},"
                + "{\"name\":\"other\",\"value\":\"9\"}]");
        // A single object instead of an array leaves the values unchanged, so the count is still
        // the 3 from the array above.
        JSBridge.getSwitchInfo("{\"name\":\"native_interstitial_click_count\",\"value\":\"7\"}");
        assertEquals(1, JSBridge.sSwitchBean.getNativeSwitch());
        assertEquals(3, JSBridge.sSwitchBean.getNativeCount());
        assertEquals(20, JSBridge.sSwitchBean.getNativeInterval());
    }

    @Test
    public void getForHandsTheSigningCertificateSha1ToJs() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Gives the package a five-byte certificate, so getSignInfo has something to digest.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName)
                .signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4, 5})};
        launch();
        js(() -> JSBridge.getFor(""));
        // The expected value is the SHA1 digest of those bytes, written by AppInfoUtils as
        // colon-joined upper-case hex.
        assertEquals("demo.JSBridge.getFor: 11:96:6A:B9:C0:99:F8:FA:BE:FA:C5:4C:08:D5:BE:2B:D8:C9:03:AF",
                ShadowLog.getLogsForTag("ExportJavaFunction").get(0).msg);
    }
}
