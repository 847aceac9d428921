/*
 * Static methods give script code access to a splash dialog, ad display, the privacy and user
 * agreement pages, switch settings and the app signature. The splash methods and getFor wrap their
 * work in a Runnable posted to m_Handler, which is tied to the main looper, so that work runs
 * later on the UI thread whatever thread made the call. The ad methods either call
 * GameMainActivity.sGameMainActivity directly or send a Message with a what code to its mHandler.
 * getSwitchInfo writes parsed values into the shared sSwitchBean, and getFor sends its result back
 * through ExportJavaFunction.CallBackToJS instead of returning it.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xiaomi.AppInfoUtils;
import xiaomi.GameMainActivity;
import xiaomi.SwitchBean;
import xiaomi.banner.MyBannerAd;
import xiaomi.screen_utils.LogUtil;

public class JSBridge {
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, one after another
     * in the order it was posted.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Starts null, and getFor dereferences it inside its posted Runnable, so it has to be assigned
     * before that Runnable runs.
     */
    public static Activity mMainActivity = null;
    /**
     * Shared across calls: getSwitchInfo sets only the fields named in its input, and the others
     * keep their earlier values.
     */
    public static SwitchBean sSwitchBean = new SwitchBean();

    // 关闭闪屏
    public static void hideSplash() {
        // Posting defers the work, so the dialog is still showing when hideSplash returns.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    // 设置提示语颜色
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognise, such as "#GG0000", and that exception is raised on the main thread
                // rather than to the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    // 设置提示语
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The array is read when the Runnable runs, not when setTips is called, so a
                    // change made to the same JSONArray before then is seen. Input
                    // ["Loading","Almost"] gives a two-element list.
                    String[] list = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i ++){
                        list[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(list);
                } catch (JSONException e) {
                    // On a JSONException the whole tips update is skipped.
                    e.printStackTrace();
                }
            }
        });

    }

    // 设置闪屏背景颜色
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    // 设置闪屏加载进度
    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero: 99.9 gives 99 and -0.5 gives 0.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    // 设置闪屏文字显示
    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    // 拉取视频广告
    public static void fetchRewardVideoAd() {
        // Unlike the splash methods, this runs on the calling thread with no post.
        GameMainActivity.sGameMainActivity.showRewardVideoAd();
    }

    // 拉取|关闭Banner横幅广告
    public static void fetchBannerAd(String msg) {
        try {
            // 解析数据，true是显示，false是关闭
            JSONObject jsonObject = new JSONObject(msg);
            boolean isShow = jsonObject.getBoolean("isShow");
            if(isShow){
                Log.d("TAG", "fetchBannerAd: instance==>" + MyBannerAd.getInstance());
                // A show request is dropped without notice while the banner instance is null.
                if (MyBannerAd.getInstance() != null) {
                    // Showing goes through the activity's handler as a message, while hiding below
                    // is a direct call on the current thread.
                    Message message = new Message();
                    message.what = GameMainActivity.SHOW_BANNER;
                    GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
                }
            } else {
                // Hiding has no null check, unlike showing.
                GameMainActivity.sGameMainActivity.hideBannerAd();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 拉取|关闭信息流横幅广告
    public static void fetchFeedBannerAd(String msg) {
        try {
            // 解析数据，true是显示，false是关闭
            JSONObject jsonObject = new JSONObject(msg);
            boolean isShow = jsonObject.getBoolean("isShow");
            if(isShow){
                // As with the banner, showing needs an existing feed banner.
                if (GameMainActivity.sGameMainActivity.myFeedAdBanner != null) {
                    Message message = new Message();
                    message.what = GameMainActivity.SHOW_FEEDAD_BANNER;
                    GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
                }
            } else {
                GameMainActivity.sGameMainActivity.hideFeedBannerAd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 拉取信息流弹窗广告
    public static void fetchFeedInterstitialAd() {
        // Does nothing until the large feed ad exists.
        if (GameMainActivity.sGameMainActivity.myFeedAdLarge != null) {
            // A new Message is filled with only its what code and carries no extra data.
            Message message = new Message();
            message.what = GameMainActivity.SHOW_FEEDAD_LARGE;
            GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
        }
    }

    //拉取全屏视频广告
    public static void fetchFullInterstitialAd() {
        GameMainActivity.sGameMainActivity.showFullVideoAd();
    }

    // 拉取插屏显示广告
    public static void fetchInterstitialAd() {
        GameMainActivity.sGameMainActivity.showInterstitialAd();
    }


    // 打开隐私政策
    public static void openPrivacy(){
        GameMainActivity.sGameMainActivity.jumpPrivacy();
    }

    // 打开用户协议
    public static void openUserAgree(){
        GameMainActivity.sGameMainActivity.jumpUserAgree();
    }


    // 获取开关信息
    public static void getSwitchInfo(String msg){
        try {
            // Expects an array such as [{"name":"native_interstitial_click_count","value":"5"}],
            // which leads to setNativeCount(5). Any other name is ignored.
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i ++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");
                if(name.equals("native_interstitial_click_switch")){
                    // Integer.parseInt throws NumberFormatException, which this catch does not
                    // handle, so a non-numeric value ends the loop and entries after it are not
                    // applied.
                    sSwitchBean.setNativeSwitch(Integer.parseInt(value));
                }

                // The checks are separate ifs, so when a name appears twice, the later entry's
                // value wins.
                if(name.equals("native_interstitial_click_count")){
                    sSwitchBean.setNativeCount(Integer.parseInt(value));
                }

                if(name.equals("native_interstitial_click_count_interval")){
                    sSwitchBean.setNativeInterval(Integer.parseInt(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 返回给JS包的签名
    public static void getFor(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                AppInfoUtils appInfoUtils = AppInfoUtils.getInstance();
                Context context = mMainActivity.getApplicationContext();
                String packageName = mMainActivity.getPackageName();
                // The signature digest is requested by the algorithm name "SHA1" for this app's
                // own package.
                String sha1 = appInfoUtils.getSignInfo(context, packageName, "SHA1");
                LogUtil.d("JSBridge",sha1);
                // The result reaches script asynchronously under the method name "getFor", and the
                // return type is void.
                ExportJavaFunction.CallBackToJS(JSBridge.class,"getFor",sha1);
            }
        });
    }

}
