package com.meta.xyx.youji;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meta.xyx.dialog.CommonDialogFragment;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.permission.functions.Consumer;

/** The home's permissions (storage and phone state): first why they are asked for, then the request. */
public class YoujiPermissionHelper {
    private static final String[] PERMISSIONS = MetaPermission.EXTERNAL_STORAGE_AND_READ_PHONE_STATE;

    /** Explains the permissions unless they are granted; the consumer gets them once read (at once when granted). */
    public static void sendPermissionRequest(FragmentActivity activity, FragmentManager manager, @Nullable String tip,
                                             Consumer<String[]> consumer) {
        if (MetaPermission.hasPermissions(activity, PERMISSIONS)) {
            consumer.accept(PERMISSIONS);
            return;
        }
        CommonDialogFragment.newInstance()
                .setClickOutsideDismiss(false)
                .setTitle("权限说明")
                .setMsg(tip != null ? tip : "为了下载和启动游戏，我们需要存储和手机状态权限")
                .setSingleBtnTxt("我知道了")
                .setOnButtonClicked((dialog, left) -> {
                    dialog.dismiss();
                    consumer.accept(PERMISSIONS);
                })
                .show(manager, "permission");
    }

    /** Asks for the permissions that are not granted yet. */
    public static void requestPermission(Activity activity) {
        if (!MetaPermission.hasPermissions(activity, PERMISSIONS)) {
            MetaPermission.with(activity).runtime().permissions(PERMISSIONS).start();
        }
    }
}
