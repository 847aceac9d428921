// Stand-in for the Xiaomi game service SDK, a sign-in service that can't be had here: init
// succeeds, login answers with a fresh account, and the exit dialog asks the user.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;
import java.util.UUID;

public class MiCommplatform {
    /** Exit code for a confirmed exit. */
    public static final int EXIT_CONFIRMED = 10001;
    /** Exit code for a cancelled exit. */
    public static final int EXIT_CANCELLED = 10000;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    /** Codes that the next logins answer, in order, before the default 0 (success). */
    public static final Queue<Integer> sLoginCodes = new ArrayDeque<>();
    private MiAppInfo mAppInfo;
    private boolean mUserAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        INSTANCE.mAppInfo = appInfo;
        listener.finishInitProcess(Collections.singletonList("mi"), 0);
        listener.onMiSplashEnd();
    }

    public void onUserAgreed(Activity activity) {
        mUserAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Integer queued = sLoginCodes.poll();
        int code = queued == null ? 0 : queued;
        MiAccountInfo account = code == 0
                ? new MiAccountInfo(UUID.randomUUID().toString(), String.valueOf(UUID.randomUUID().getLeastSignificantBits() >>> 1))
                : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
