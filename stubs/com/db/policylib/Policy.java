// Stand-in for the policy-dialog library: the privacy dialog with its two links, and a look-up of
// the permission grant state.
package com.db.policylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import pub.devrel.easypermissions.EasyPermissions;

public class Policy {
    private static final Policy INSTANCE = new Policy();

    public interface RuleListener {
        void rule(boolean isOk);
    }

    public interface PolicyClick {
        void oneClick();

        void twoClick();

        void policyCancelClick(int requestCode);
    }

    public static Policy getInstance() {
        return INSTANCE;
    }

    /**
     * Shows title and content with 《隐私政策》 and 《用户协议》 as links in the colour resource
     * linkColor; they call oneClick() and twoClick() when the listener is a PolicyClick.
     */
    public void showRuleDialog(Activity activity, String title, String content, int linkColor, RuleListener listener) {
        SpannableString text = new SpannableString(content);
        int color = activity.getColor(linkColor);
        link(text, "《隐私政策》", color, () -> ((PolicyClick) listener).oneClick());
        link(text, "《用户协议》", color, () -> ((PolicyClick) listener).twoClick());
        TextView message = new TextView(activity);
        message.setPadding(48, 24, 48, 0);
        message.setText(text);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意并继续", (dialog, which) -> listener.rule(true))
                .setNegativeButton("不同意", (dialog, which) -> listener.rule(false))
                .show();
    }

    private static void link(SpannableString text, String word, int color, Runnable onClick) {
        for (int start = text.toString().indexOf(word); start >= 0; start = text.toString().indexOf(word, start + 1)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.run();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(color);
                }
            }, start, start + word.length(), 0);
        }
    }

    public boolean hasPermission(Context context, String permission) {
        return EasyPermissions.hasPermissions(context, permission);
    }
}
