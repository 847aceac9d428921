/*
 * Hosts the game screen on top of MainActivity and drives its startup chain: a splash is shown, a
 * consent dialog asks for agreement, storage permission is requested on the first agreement, and
 * then the Xiaomi SDKs, login, engine and ads are started. Each step is linked to the next through
 * callbacks (rule, the EasyPermissions callbacks, then the login listener). A boolean preference
 * under privacy_key records that the permission step has been passed, so later agreed launches go
 * straight to login. A static reference and public show/hide methods let other code trigger ads
 * and exit.
 */
package xiaomi;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.chot.game.mi.R;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import demo.MainActivity;
import demo.SplashDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import xiaomi.banner.MyBannerAd;
import xiaomi.feed.MyFeedAd;
import xiaomi.feed.MyFeedAdBanner;
import xiaomi.feed.MyFeedAdLarge;
import xiaomi.interstitial.MyFullVideoInterstitialAd;
import xiaomi.interstitial.MyNormalInterstitialAd;
import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;
import xiaomi.rewardvideo.MyRewardVideoAd;
import xiaomi.screen_utils.LogUtil;
import xiaomi.screen_utils.ScreenAdapterUtil;
import xiaomi.screen_utils.SharedPreferencesHelper;

public class GameMainActivity extends MainActivity implements Policy.RuleListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks,
        Policy.PolicyClick {
    /**
     * Set in onCreate to the newest instance, so other code can reach the public ad and exit
     * methods statically.
     */
    public static GameMainActivity sGameMainActivity;
    /**
     * Built only in requestFeedAd, which runs after a successful login; before that it is null.
     */
    public Handler mHandler = null;
    /**
     * Message codes read by the mHandler callback; SHOW_FEEDAD_SMALL has no branch there, so that
     * message is not consumed.
     */
    public static final int SHOW_BANNER = 0x01;
    public static final int SHOW_FEEDAD_LARGE = 0x03;
    public static final int SHOW_FEEDAD_SMALL = 0x04;
    public static final int SHOW_FEEDAD_BANNER = 0x05;
    //信息流广告
    public MyFeedAd myFeedAdBanner, myFeedAdLarge;
    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * Filled, together with uid, from the account info when login returns code 0.
     */
    private String sessionId = null;
    private String uid = null;
    //隐私政策弹框
    private List<PermissionPolicy> list;
    private static final int RC_STORAGE_PHONE_PERM = 125;
    /**
     * Holds only the write-external-storage permission; this is the set that EasyPermissions
     * checks and requests.
     */
    private static final String[] STORAGE_AND_PHONE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Intent mIntent;
    /**
     * Backed by a preference file also named privacy_key; every EasyPermissions callback sets its
     * boolean key of the same name to true.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parent setup runs first, then the splash is shown and initRule starts the consent chain
        // that ends in login and ad setup.
        super.onCreate(savedInstanceState);
        sGameMainActivity = this;
        ScreenAdapterUtil.hideStatusAndVirKey(GameMainActivity.this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        getScreenSize();
        mSharedPreferencesHelper = new SharedPreferencesHelper(GameMainActivity.this, "privacy_key");
        initRule();
    }


    /**
     * 获取屏幕大小
     */
    private void getScreenSize() {
        // Only logs the metrics; no field is set. The dp values divide pixels by density and
        // truncate, so 1080 px at density 3.0 gives 360 dp, and 1081 px also gives 360.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;   //屏幕分辨率宽
        int screenHeight = dm.heightPixels; //屏幕分辨率高
        float density = dm.density;    //屏幕密度 0.75 / 1.0 / 1.5
        int densityDPI = dm.densityDpi; //屏幕密度DPI 120 / 160 / 240
        //换算
        int screenWidthDip = (int) (screenWidth / density);   //屏幕宽（dp，如：480dp）
        int screenHeightDip = (int) (screenHeight / density); //屏幕高（dp，如：800dp）
        Log.d(TAG, "宽度:" + screenWidth + " 高度:" + screenHeight + " 密度:" + density + " 密度DPI:" + densityDPI + "\r\n屏幕dp宽度：" + screenWidthDip + " 屏幕dp高度：" + screenHeightDip);
    }

    /**
     * Runs on the UI thread after login; requestFeedAd runs last and only builds mHandler, so it
     * requests nothing by itself.
     */
    public void initAds() {
        initRewardVideoAd();
        initFeedAd();
        initBannerAd();
        initFullVideoAd();
        initInterstitialAd();
        requestFeedAd();
    }

    /**
     * 全屏视频插屏初始化
     */
    private void initFullVideoAd() {
        MyFullVideoInterstitialAd.getInstance().initFullVideoInterstitialAd(GameMainActivity.this);
    }

    public void showFullVideoAd() {
        MyFullVideoInterstitialAd.getInstance().requestAd();

    }



    /**
     * 插屏初始化
     */
    private void initInterstitialAd() {
        MyNormalInterstitialAd.getInstance().initNormalInterstitialAd(GameMainActivity.this);
    }

    public void showInterstitialAd() {
        MyNormalInterstitialAd.getInstance().requestAd();
    }

    /**
     * banner 初始化
     */
    private void initBannerAd() {
        // The container view is looked up in the current layout and handed to the banner
        // singleton.
        MyBannerAd.getInstance().initBannerAd(GameMainActivity.this, findViewById(R.id.banner_ad_container));
    }

    //隐藏banner
    public void hideBannerAd() {
        // Hiding is posted to the UI thread, while all pending messages on the handler are dropped
        // at once, so a queued SHOW_* request is discarded.
        runOnUiThread(() -> {
            MyBannerAd.getInstance().hideMyBannerAd();
        });
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化信息流
     */
    private void initFeedAd() {
        myFeedAdBanner = new MyFeedAdBanner(GameMainActivity.this, findViewById(R.id.feed_ad_banner_container), "");
        myFeedAdLarge = new MyFeedAdLarge(GameMainActivity.this, findViewById(R.id.feed_ad_large_container), "YOUR_FEED_AD_ID");
    }


    /**
     * 显示信息流广告
     */
    public void requestFeedAd() {
        // Each SHOW_* code is routed to the matching ad request; returning true marks it handled,
        // and false lets the Handler fall back to its own handleMessage.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == SHOW_BANNER) {
                    // A zero close time means the banner was never closed or the wait has already
                    // ended, so it is requested at once. Otherwise it is requested only if the
                    // user closed it at least 30 s ago: if it was closed at 100000 ms, a message
                    // at 125000 ms does nothing, and one at 131000 ms requests it and resets the
                    // time to 0.
                    if (Constants.closeBannerTime == 0) {
                        MyBannerAd.getInstance().requestAd();
                    } else if (System.currentTimeMillis() - Constants.closeBannerTime >= 30 * 1000 && Constants.closeBannerTime != 0 && Constants.isUserClose) {
                        MyBannerAd.getInstance().requestAd();
                        Constants.closeBannerTime = 0;
                    }
                    return true;
                } else if (msg.what == SHOW_FEEDAD_LARGE) {
                    myFeedAdLarge.requestAd();
                    return true;
                } else if (msg.what == SHOW_FEEDAD_BANNER) {
                    myFeedAdBanner.requestAd();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * 隐藏feedbanner广告
     */
    public void hideFeedBannerAd() {
        runOnUiThread(() -> {
            // The null check covers calls made before initFeedAd has run after login.
            if (myFeedAdBanner != null) {
                myFeedAdBanner.hideBannerFeedAd();
            }
        });
    }

    /**
     * 激励视频
     */
    private void initRewardVideoAd() {
        MyRewardVideoAd.getInstance().initRewardVideoAd(this, GameMainActivity.this);
    }

    /**
     * 显示激励视频
     */
    public void showRewardVideoAd() {
        MyRewardVideoAd.getInstance().showRewardVideoAd(this);
    }


    //直接退出app
    public void exitApp() {
        // Kills the process at once, so no further lifecycle callbacks such as onDestroy run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 返回键退出确认
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is not passed to the parent. The Xiaomi exit dialog is shown and the
            // process is killed only on the confirm code; any other code leaves the game running.
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    // 10001：用户确认退出
                    if (code == 10001) {
                        exitApp();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键按下时弹出退出确认
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts the back key on press only, before it reaches the views; the release still
        // goes through the parent as usual.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    // 10001：用户确认退出
                    if (code == 10001) {
                        exitApp();
                    }
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 隐私政策
     */
    public void jumpPrivacy() {
        Intent intent = new Intent(GameMainActivity.this, PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void jumpUserAgree() {
        Intent intent = new Intent(GameMainActivity.this, UserAgreeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on resume, restart and start so the bars stay hidden each time the activity
        // comes back to the foreground.
        ScreenAdapterUtil.hideStatusAndVirKey(GameMainActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ScreenAdapterUtil.hideStatusAndVirKey(GameMainActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenAdapterUtil.hideStatusAndVirKey(GameMainActivity.this);
    }


    private void MiLogin() {
        // The result arrives through the listener. On code 0 the session id and uid are kept, and
        // initEngine and then initAds are posted to the UI thread in that order.
        MiCommplatform.getInstance().miLogin(GameMainActivity.this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                LogUtil.d(TAG, "登陆code: " + code);
                if (code == 0) {
                    LogUtil.d("TAG", "finishLoginProcess: login success");
                    sessionId = miAccountInfo.getSessionId();
                    uid = miAccountInfo.getUid();
                    runOnUiThread(() -> {
                        initEngine();
                        initAds();
                    });

                    //登录结果处理返回登录成功：sessionId


                } else if (-18006 == code) {
                    // This code is only logged; no retry is started here.
                    LogUtil.d("TAG", "finishLoginProcess: login operation");
                    //登录结果操作中

                } else {
                    //登陆结果返回登陆失败原因
                    LogUtil.d("TAG", "finishLoginProcess: login failed");

                    // Every other code retries at once, with no limit or delay, so login repeats
                    // until it returns 0 or -18006.
                    reLogin();

                }
            }
        });
    }

    /**
     * 再次登录
     */
    private void reLogin() {
        // Posts the retry to the UI thread instead of calling MiLogin directly from inside the
        // listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiLogin();
            }
        });
    }

    //隐私弹框
    private void initRule() {
        // Shows the consent dialog with the app name in its text. This activity is the listener,
        // so the answer arrives in rule and the two link taps arrive in oneClick and twoClick.
        Policy.getInstance().showRuleDialog(this, "用户协议和隐私政策概要",
                "感谢您选择【" + getResources().getString(R.string.app_name) + "】我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》内的所有条款，以帮助您充分了解我们收集、使用、存储和共享个人信息的情况:\n" +
                        "1.获取设备识别码：用于用户安卓统计、区分用户来源。\n" +
                        "2.读写存储权限：用于图片下载到本地、分享功能。\n" +
                        "3.访问定位权限：用户提供更好的定制化体验。\n" +
                        "游戏将以弹窗的形式向您请求权限，您可以选择授予或拒绝权限。授予或拒绝权限后，您可以随时在手机的设置界面进行修改。", R.color.link, this);
    }

    /**
     * 隐私弹框结果：同意则继续，拒绝则退出
     */
    @Override
    public void rule(boolean isOk) {
        // Declining kills the process straight away without showing anything else.
        if (isOk) {
            showBeforePolicyDialog();
        } else {
            exitApp();
        }
    }

    /**
     * 隐私政策
     */
    @Override
    public void oneClick() {
        // The intent is kept in mIntent, which twoClick also overwrites, before the privacy page
        // is opened.
        mIntent = new Intent(GameMainActivity.this, PrivacyActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void policyCancelClick(int requestCode) {

    }

    /**
     * 用户协议
     */
    @Override
    public void twoClick() {
        mIntent = new Intent(GameMainActivity.this, UserAgreeActivity.class);
        startActivity(mIntent);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Every EasyPermissions callback marks the step as done whether or not access was granted,
        // so later launches skip the request.
        mSharedPreferencesHelper.put("privacy_key", true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //通过同意隐私过，不在请求权限
        mSharedPreferencesHelper.put("privacy_key", true);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        mSharedPreferencesHelper.put("privacy_key", true);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Of the four callbacks, only this one continues to login itself; the other outcomes reach
        // policyContinueLogin through onRequestPermissionsResult.
        mSharedPreferencesHelper.put("privacy_key", true);
        policyContinueLogin();
    }

    /**
     * 允许--弹框
     */
    private void showBeforePolicyDialog() {
        // A READ_EXTERNAL_STORAGE entry is added for the permission dialog only while write access
        // is not yet held; getPermission then passes this list on.
        list = new ArrayList<>();
        PermissionPolicy policy = new PermissionPolicy();
        policy.setPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        policy.setTitle("存储权限");
        policy.setDes("缓存图片和视频，降低流量消耗。");
        policy.setIcon(R.mipmap.icon_storage);
        policy.setRequest(true);

        if (!Policy.getInstance().hasPermission(GameMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(policy);
        }
        // Reads false on the first run, which leads to the permission request; once any callback
        // has stored true, login starts directly.
        boolean privacy = (boolean) mSharedPreferencesHelper.getSharedPreference(
                "privacy_key", false);
        if (!privacy) {
            getPermission();
        } else {
            policyContinueLogin();
        }
    }

    /**
     * 动态权限申请
     */
    @AfterPermissionGranted(RC_STORAGE_PHONE_PERM)
    public void getPermission() {
        // Does nothing when write storage is already granted. The annotation lets EasyPermissions
        // call this method again once RC_STORAGE_PHONE_PERM is fully granted.
        if (!EasyPermissions.hasPermissions(GameMainActivity.this, STORAGE_AND_PHONE)) {
            EasyPermissions.requestPermissions(GameMainActivity.this, "权限", RC_STORAGE_PHONE_PERM, list, STORAGE_AND_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to EasyPermissions only for the storage code, but login continues for
        // every request code, after the grant or deny callbacks have stored the flag.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_STORAGE_PHONE_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, GameMainActivity.this);
        }
        policyContinueLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // When a screen started with the storage code returns, the permission is checked again and
        // requested if it is still missing.
        if (requestCode == RC_STORAGE_PHONE_PERM) {
            getPermission();
        }
    }

    /**
     * 隐私规则同意后的继续操作
     */
    private void policyContinueLogin() {
        // Tells the Xiaomi game SDK that the user agreed before login starts. Umeng receives the
        // consent result before its init, and the ad SDK starts after both while login runs
        // asynchronously.
        MiCommplatform.getInstance().onUserAgreed(this);
        MiLogin();
        MiSdkInitUtil miSdkInitUtil = new MiSdkInitUtil();
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        miSdkInitUtil.initUmSdk(GameMainActivity.this);
        miSdkInitUtil.initMiAdSDK(GameMainActivity.this);
    }

}
