package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launches the app as Android does and finds and taps what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected GameMainActivity activity;

    @Before
    public void resetSharedState() {
        Constants.closeBannerTime = 0;
        Constants.isUserClose = false;
        MiCommplatform.sLoginCodes.clear();
    }

    protected GameMainActivity launch() {
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Launches on a later run (storage step done), agrees to the privacy dialog and logs in.
     */
    protected GameMainActivity loggedIn() {
        prefs().edit().putBoolean("privacy_key", true).commit();
        launch();
        click(dialogView(), "同意并继续");
        return activity;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("privacy_key", Context.MODE_PRIVATE);
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs a call as the game's JS makes it, on the engine's thread, then lets the main thread work.
     */
    protected static void js(Runnable call) throws InterruptedException {
        Thread engine = new Thread(call);
        engine.start();
        engine.join();
        idle();
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The shown view under root whose text is text, or null.
     */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        find(root, text).performClick();
        idle();
    }
}
