/*
 * Builds a full-screen dialog that the user can't cancel, with a vertical layout that stacks a tip
 * text above a percent text at the bottom centre, 96 px up from the edge. The constructor calls
 * setPercent(0), so "0%" shows from the start, but no tip shows until setTips supplies some.
 * setTips stores the array and reapplies the stored percent, so the tip on screen follows the
 * current progress. Colour and visibility changes always apply to both texts together.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen splash over the game while it loads: a background colour, one loading tip and the
 * loading percent.
 */
public class SplashDialog extends Dialog {
    private final LinearLayout mLayout;
    private final TextView mTipsView;
    private final TextView mPercentView;
    /**
     * Starts as an empty array, not null, so the length check in setPercent passes before setTips
     * is called.
     */
    private String[] mTips = new String[0];
    private int mPercent;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mLayout.setPadding(0, 0, 0, 96);
        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mLayout.addView(mTipsView);
        mLayout.addView(mPercentView);
        setContentView(mLayout);
        setPercent(0);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        setPercent(mPercent);
    }

    /**
     * Shows percent as "42%" and, of n tips, the one at index percent * n / 100 (the last at 100).
     */
    public void setPercent(int percent) {
        mPercent = percent;
        mPercentView.setText(percent + "%");
        if (mTips.length > 0) {
            // Scales percent to a tip index and clamps it to the array. For example, with 3 tips,
            // 42 gives 126 / 100 = 1 (the second tip), and 100 gives 3, which is clamped to 2 (the
            // last tip). A negative percent clamps to 0.
            int index = Math.max(0, Math.min(percent * mTips.length / 100, mTips.length - 1));
            mTipsView.setText(mTips[index]);
        }
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE keeps the texts' space in the layout, so hiding them doesn't move the other
        // views.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
