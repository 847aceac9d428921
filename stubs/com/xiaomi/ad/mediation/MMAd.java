// Stand-in for the Xiaomi ad SDK's ad loading and showing, an ad service that can't be had here:
// any slot id loads, and the ad is a solid placeholder marked AD with a close button, in a
// container or full screen over the activity; a reward ad also has a button that plays it to the end.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MMAd {
    public interface Listener {
        default void onAdClosed() {
        }

        default void onAdReward() {
        }
    }

    private final Activity mActivity;
    private final String mSlotId;
    private View mView;

    public MMAd(Activity activity, String slotId) {
        mActivity = activity;
        mSlotId = slotId;
    }

    /** Shows the ad on the main thread in container, or full screen when container is null. */
    public void show(ViewGroup container, boolean reward, Listener listener) {
        mActivity.runOnUiThread(() -> {
            remove();
            LinearLayout ad = new LinearLayout(mActivity);
            ad.setOrientation(LinearLayout.VERTICAL);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(reward ? 0xFFFFD54F : 0xFFFFA726);
            TextView label = new TextView(mActivity);
            label.setText("AD " + mSlotId);
            label.setTextColor(Color.BLACK);
            ad.addView(label);
            if (reward) {
                ad.addView(button("看完视频", listener::onAdReward));
            }
            ad.addView(button("关闭", () -> {
                remove();
                listener.onAdClosed();
            }));
            ViewGroup parent = container != null ? container : mActivity.findViewById(android.R.id.content);
            int height = container != null ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mView = ad;
        });
    }

    /** Removes the ad on the main thread without telling the listener. */
    public void destroy() {
        mActivity.runOnUiThread(this::remove);
    }

    private Button button(String text, Runnable onClick) {
        Button button = new Button(mActivity);
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }

    private void remove() {
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
    }
}
