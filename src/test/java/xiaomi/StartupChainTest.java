/*
 * Follows the app from launch to a running game. It covers SDK setup, hidden system bars, the
 * splash and the privacy dialog, the document links and JS calls, the disagree, storage and login
 * branches, and the exit dialog on Back. The result of each login attempt comes from codes queued
 * in MiCommplatform.sLoginCodes before loggedIn, and the harness clears that queue before each
 * test. A stored privacy_key flag marks a later run, which skips the storage step.
 */
package xiaomi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chot.game.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import demo.JSBridge;

import java.util.List;
import java.util.stream.Collectors;
import demo.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;

public class StartupChainTest extends GameHarness {

    /**
     * Reads the clickable spans from the message text of the most recent alert dialog, which here
     * is the privacy dialog.
     */
    private ClickableSpan[] links() {
        Spanned text = (Spanned) ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void launchSetsUpTheSdkHidesTheBarsAndShowsSplashAndPrivacyDialog() {
        launch();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("UNION SDK INIT SUCCESS")));
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Compares only the fullscreen and hide-navigation bits, ignoring any other flags that are
        // set.
        assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策概要", shadowOf(dialog).getTitle());
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().startsWith("感谢您选择【小游戏】"));
        ClickableSpan[] links = links();
        assertEquals(2, links.length);
        TextPaint paint = new TextPaint();
        // Only the second link's paint is checked; it must get the colour of the link resource.
        links[1].updateDrawState(paint);
        assertEquals(activity.getColor(R.color.link), paint.getColor());
    }

    @Test
    public void privacyLinksAndJsOpenTheDocumentsAndBackClosesThem() {
        launch();
        // The spans don't use their view argument, so null is enough here.
        links()[0].onClick(null);
        // getNextStartedActivity takes the intent off the queue, so each check sees the next
        // activity started.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links()[1].onClick(null);
        assertEquals(UserAgreeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSBridge.openPrivacy();
        // Builds the document screen from the very intent that JSBridge started, to check the text
        // it shows.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.document_text)).getText().toString());
        JSBridge.openUserAgree();
        UserAgreeActivity agreement = Robolectric.buildActivity(UserAgreeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(agreement.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.document_text)).getText().toString());
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void disagreeingKillsTheProcess() {
        launch();
        click(dialogView(), "不同意");
        // Disagreeing kills the app's own process instead of just closing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void firstRunExplainsAndAsksForStorageThenLaterRunsGoStraightToLogin() {
        launch();
        click(dialogView(), "同意并继续");
        View explanation = dialogView();
        // The explanation shows the permission's title and description, joined by a newline.
        assertNotNull(find(explanation, "存储权限\n缓存图片和视频，降低流量消耗。"));
        click(explanation, "确定");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permission is denied, yet the flag is still stored and login goes ahead; the banner
        // container shows that the game layout was set.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(prefs().getBoolean("privacy_key", false));
        assertNotNull(activity.findViewById(R.id.banner_ad_container));

        // Launching again in the same test finds privacy_key true, so the new activity asks for no
        // permission.
        launch();
        click(dialogView(), "同意并继续");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(activity.findViewById(R.id.banner_ad_container));
    }

    @Test
    public void cancellingTheExplanationStoresTheFlagAndLogsIn() {
        launch();
        click(dialogView(), "同意并继续");
        // Cancelling skips the permission request but still stores the flag and logs in.
        click(dialogView(), "取消");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(prefs().getBoolean("privacy_key", false));
        assertNotNull(activity.findViewById(R.id.banner_ad_container));
    }

    @Test
    public void loginRetriesAFailureThenStartsEngineAndAds() {
        // A failing code is queued, so the first login fails and is retried. The log must show
        // that code and then 0.
        MiCommplatform.sLoginCodes.add(-102);
        loggedIn();
        assertEquals(List.of("登陆code: -102", "登陆code: 0"), ShadowLog.getLogsForTag("GameMainActivity").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("登陆")).collect(Collectors.toList()));
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.banner_ad_container).getParent();
        // The engine's game view sits at index 0, below the ad containers. Here that view is a
        // TextView reading "LayaAir".
        assertEquals("LayaAir", ((TextView) layout.getChildAt(0)).getText());
        assertNotNull(layout.findViewById(R.id.feed_ad_banner_container));
        assertNotNull(layout.findViewById(R.id.feed_ad_large_container));
        assertNotNull(activity.mHandler);
    }

    @Test
    public void loginInProgressStartsNothing() {
        // This code means the login is still in progress, so no game layout is set and mHandler
        // stays null.
        MiCommplatform.sLoginCodes.add(-18006);
        loggedIn();
        assertNull(activity.findViewById(R.id.banner_ad_container));
        assertNull(activity.mHandler);
    }

    @Test
    public void backAsksBeforeExitingAndCancelKeepsTheGame() {
        loggedIn();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back opens an exit dialog. "取消" leaves the game running, and "退出" on the second try
        // kills the process.
        activity.dispatchKeyEvent(back);
        click(dialogView(), "取消");
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        click(dialogView(), "退出");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
