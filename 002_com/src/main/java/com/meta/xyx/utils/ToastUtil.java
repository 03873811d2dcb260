package com.meta.xyx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.meta.xyx.MyApp;

/** Toasts from any thread; a new toast replaces the one still showing. */
public class ToastUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static Toast sLoadingToast;

    public static void show(String msg) {
        show(MyApp.mContext, msg, false);
    }

    public static void show(String msg, boolean isLong) {
        show(MyApp.mContext, msg, isLong);
    }

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, true);
    }

    public static void show(Context context, String msg, boolean isLong) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnUi(() -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(app, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void toastOnUIThread(String msg) {
        show(msg);
    }

    public static void toastOnUIThreadLong(String msg) {
        show(msg, true);
    }

    public static void showInAppNotifyToast(String msg) {
        show(msg);
    }

    public static void showInAppNotifyToast(String msg, boolean isLong) {
        show(msg, isLong);
    }

    /** A notice about one app: its name above the message. */
    public static void showInAppNotifyToastWithImage(String appName, String msg, String iconUrl, boolean isLong) {
        show(TextUtils.isEmpty(appName) ? msg : appName + "\n" + msg, isLong);
    }

    /** Debug builds: a request that failed. */
    public static void showInterfaceError(String api, boolean isLong) {
        show("接口出错: " + api, isLong);
    }

    /** Takes down the toast that is showing. */
    public static void showEmptyToast() {
        runOnUi(() -> {
            if (sToast != null) sToast.cancel();
        });
    }

    /** Shown while a game's resources load slowly; {@link #removeLoadingOnDemendProgressBar()} takes it down. */
    public static void showInAppLoadToastWithImage() {
        if (MyApp.mContext == null) return;
        runOnUi(() -> {
            if (sLoadingToast == null) {
                sLoadingToast = Toast.makeText(MyApp.mContext, "网络较慢，资源加载中…", Toast.LENGTH_LONG);
            }
            sLoadingToast.show();
        });
    }

    public static void removeLoadingOnDemendProgressBar() {
        runOnUi(() -> {
            if (sLoadingToast != null) {
                sLoadingToast.cancel();
                sLoadingToast = null;
            }
        });
    }

    private static void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
