/*
 * Wraps the setup of three SDKs: Umeng analytics, Xiaomi's MiMo ad mediation and the Xiaomi
 * game-center platform. Each method is a separate entry point, and GameMainActivity creates a
 * fresh instance to call initUmSdk and initMiAdSDK after consent. Results are only logged, except
 * the game-center splash end, which sets a static flag.
 */
package xiaomi;

import android.content.Context;

import com.chot.game.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import xiaomi.screen_utils.LogUtil;

public class MiSdkInitUtil {
    private static final String TAG = MiSdkInitUtil.class.getSimpleName();
    /**
     * Filled only by initUnionSDK with the app id and key passed to the game-center init.
     */
    public MiAppInfo appInfo;

    /**
     * Static so it outlives the instance; it becomes true when the game-center SDK reports that
     * its splash has ended, and nothing here resets it.
     */
    public static boolean miSplashEnd = false;

    public MiSdkInitUtil(){

    }

    public void initUmSdk(Context context){
        // The last argument, the push secret, is left null, and page views are collected
        // automatically.
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void initMiAdSDK(Context context){
        // Runs in production mode with both debug and staging off. A failure is only logged with
        // its code, and no retry is made.
        MiMoNewSdk.init(context,  "YOUR_MI_APP_ID",
                context.getResources().getString(R.string.app_name), new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {

                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        LogUtil.d(TAG, "init onSuccess: ");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        MLog.d(TAG, "mediation config init failed" + errCode);
                        LogUtil.d(TAG, "init failed: " + errCode);
                    }
                });
    }

    public void initUnionSDK(Context context){
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                LogUtil.i("TAG", "UNION SDK INIT SUCCESS");
            }
            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }
}
