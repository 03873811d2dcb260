package com.meta.xyx.utils;

import android.content.Intent;
import android.net.Uri;

import com.meta.xyx.MyApp;

public class JoinQQGroupUtils {

    /** Opens QQ on the join page of the group with this key; false when QQ can't be opened. */
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=" + key)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApp.mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
