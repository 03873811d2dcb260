package com.meta.xyx.shortcut;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import bridge.base.BridgeCallback;
import bridge.call.MetaCore;

import com.meta.xyx.data.SharedPrefUtil;

/**
 * After a big game has loaded: offers to put the game on the phone's home screen, once, unless the
 * user says not to ask again.
 */
public class ShortcutDialogHelper {
    private final FragmentActivity mActivity;

    private ShortcutDialogHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    public static ShortcutDialogHelper newInstance(FragmentActivity activity) {
        return new ShortcutDialogHelper(activity);
    }

    public void showRequestCreateShortcutDialog(String packageName, String iconUrl, String appName) {
        BridgeCallback callback = (name, args) -> "getIcon".equals(name) ? args[0] : "getName".equals(name) ? "233" + args[0] : null;
        new AlertDialog.Builder(mActivity)
                .setTitle("添加到桌面")
                .setMessage("把" + appName + "放到桌面，下次点一下就能玩")
                .setPositiveButton("添加", (dialog, which) -> {
                    try {
                        MetaCore.createShortcut(0, packageName, callback);
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), packageName + "shortcut_setup", true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("不再提醒", (dialog, which) ->
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_dialog_not_remind" + packageName, true))
                .show();
    }
}
