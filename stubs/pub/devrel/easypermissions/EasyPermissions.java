// Stand-in for the permission helper bundled with the policy-dialog library: an explanation dialog
// before Android's request, and the sorting of Android's answer.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.policylib.PermissionPolicy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    /**
     * Each call goes to checkSelfPermission here, whereas EasyPermissions answers true below
     * Android 6.0 without checking.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lists each policy (icon, title, description) under the rationale; confirming asks Android
     * for perms. The activity hears the choice when it is a RationaleCallbacks.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode,
                                          List<PermissionPolicy> policies, String... perms) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(48, 24, 48, 0);
        for (PermissionPolicy policy : policies) {
            TextView item = new TextView(activity);
            item.setText(policy.getTitle() + "\n" + policy.getDes());
            item.setCompoundDrawablePadding(24);
            item.setCompoundDrawablesWithIntrinsicBounds(policy.getIcon(), 0, 0, 0);
            list.addView(item);
        }
        RationaleCallbacks callbacks = activity instanceof RationaleCallbacks ? (RationaleCallbacks) activity : null;
        new AlertDialog.Builder(activity)
                .setTitle(rationale)
                .setView(list)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (callbacks != null) {
                        callbacks.onRationaleAccepted(requestCode);
                    }
                    activity.requestPermissions(perms, requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callbacks != null) {
                        callbacks.onRationaleDenied(requestCode);
                    }
                })
                .show();
    }

    /**
     * Hands the granted and the denied permissions to each PermissionCallbacks receiver; once all
     * are granted, runs its methods marked @AfterPermissionGranted(requestCode).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted mark = method.getAnnotation(AfterPermissionGranted.class);
                if (mark != null && mark.value() == requestCode) {
                    // A failing reflective call throws IllegalStateException in this stub, whereas
                    // EasyPermissions logs it and goes on; that library also refuses marked
                    // methods that take parameters, which this stub does not check.
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot run " + method, e);
                    }
                }
            }
        }
    }
}
