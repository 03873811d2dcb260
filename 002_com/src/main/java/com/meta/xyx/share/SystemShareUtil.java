package com.meta.xyx.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import bridge.call.MetaCore;

import com.meta.xyx.utils.ToastUtil;

/** Shares a text (an address) through the system share sheet of WeChat or QQ. */
public class SystemShareUtil {
    public static void shareFriendList(String image) {
        share("com.tencent.mm", image, "微信");
    }

    public static void shareFriendCircle(String image) {
        share("com.tencent.mm", image, "微信");
    }

    public static void shareQQ(String image) {
        share("com.tencent.mobileqq", image, "QQ");
    }

    private static void share(String packageName, String image, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, image).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MetaCore.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("您还未安装" + appName);
        }
    }
}
