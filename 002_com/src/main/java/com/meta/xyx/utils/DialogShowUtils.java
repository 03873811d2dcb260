package com.meta.xyx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meta.xyx.MyApp;

/** Plain alert dialogs, and the guide dialogs shown after a user's first plays. */
public class DialogShowUtils {

    public static AlertDialog getAlertDialog(Activity activity) {
        return new AlertDialog.Builder(activity).create();
    }

    public static AlertDialog getAlertDialog(Activity activity, View view) {
        return new AlertDialog.Builder(activity).setView(view).create();
    }

    /**
     * A dialog around {@code view}, {@code widthPercent} % of {@code screenWidth} wide and at
     * least {@code minHeightDp} dp high.
     */
    public static AlertDialog getAlertDialog(Activity activity, View view, int screenWidth, int minHeightDp, int widthPercent, boolean cancelable) {
        view.setMinimumHeight(DensityUtil.dip2px(activity, minHeightDp));
        AlertDialog dialog = getAlertDialog(activity, view);
        dialog.setCancelable(cancelable);
        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window != null) window.setLayout(screenWidth * widthPercent / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        });
        return dialog;
    }

    /** A guide dialog from a string array: title, message and, if given, the button text. */
    public static void showMyDialog(String[] texts, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(texts.length > 0 ? texts[0] : null)
                .setMessage(texts.length > 1 ? texts[1] : null)
                .setPositiveButton(texts.length > 2 ? texts[2] : "知道了", null)
                .show();
    }

    /** @param dialogId the guide's id, the same dialog for each */
    public static void showMyDialog(String[] texts, Activity activity, int dialogId) {
        showMyDialog(texts, activity);
    }

    /** Tells the user the login ran out and the app goes on as a guest, once, when it was marked as lapsed. */
    public static void showReLoginDialog(Activity activity) {
        if (!SharedPrefUtil.getBoolean(activity, SharedPrefUtil.KEY_IS_SHOW_RELOGIN_DIALOG, false)) {
            return;
        }
        SharedPrefUtil.saveBoolean(activity, SharedPrefUtil.KEY_IS_SHOW_RELOGIN_DIALOG, false);
        new AlertDialog.Builder(activity)
                .setMessage("登录已失效，已切换为游客身份，可在个人中心重新登录")
                .setPositiveButton("知道了", null)
                .show();
    }

    /** Counts one more entry into a game room ("entry_game_count"). */
    public static void saveEntryCounts() {
        SharedPrefUtil.saveInt(MyApp.mContext, SharedPrefUtil.KEY_ENTRY_GAME_COUNT,
                SharedPrefUtil.getInt(MyApp.mContext, SharedPrefUtil.KEY_ENTRY_GAME_COUNT, 0) + 1);
    }
}
