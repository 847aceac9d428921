package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: launches GameMainActivity under Robolectric, Android's host here, and
 * prints what the screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(GameMainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(shadowOf(dialog).getTitle());
        System.out.println(((TextView) shadowOf(dialog).getView()).getText());
        System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]  ["
                + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
    }
}
