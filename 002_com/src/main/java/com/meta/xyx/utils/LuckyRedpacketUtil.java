/*
 * Keeps one lucky red packet as a JSON string in shared preferences under a fixed key, using
 * SharedPrefUtil with the application context. Saving serializes with Gson, reading parses it
 * back, and removing deletes the key. Debug logging happens only when LogUtil.isLog() is true.
 */
package com.meta.xyx.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.redpacket.LuckyRedpacket;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * 幸运红包存储工具类
 */

public class LuckyRedpacketUtil {
    /**
     * When PatchProxy reports support through this field, each method's call is routed there and
     * its body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //文件名称
    private static String userInfoFileName = "luckyredpacket.info";

    /**
     * @return 读取本地的幸运红包数据
     */
    public static LuckyRedpacket getCurrentRedpacket() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11139, null, LuckyRedpacket.class)) {
            return (LuckyRedpacket) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11139, null, LuckyRedpacket.class);
        }
        // Stays null when nothing is stored or the stored text fails to parse, so callers must
        // handle a null result.
        LuckyRedpacket currentRedpacket = null;
        String userJsonInfo = SharedPrefUtil.getString(MyApp.mContext, userInfoFileName,
                "");
        if (LogUtil.isLog()) {
            LogUtil.d("LUCKREDPACKET", "读取幸运红包的数据:" + userJsonInfo);
        }
        if (!TextUtils.isEmpty(userJsonInfo)) {
            try {
                currentRedpacket = new Gson().fromJson(userJsonInfo, LuckyRedpacket.class);
            } catch (JsonSyntaxException e) {
                LogUtil.e(e);
                // A parse failure is logged and also reported through sendException tagged with
                // this class name. The bad value stays stored, so every later read fails the same
                // way until it is saved over or removed.
                PublicInterfaceDataManager.sendException(e, "LuckyRedpacketUtil");
                e.printStackTrace();
            }
        }
        return currentRedpacket;
    }

    /**
     * 删除存储数据
     */
    public static void removeCurrentRedpacket() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11141, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 11141, null, Void.TYPE);
            return;
        }
        // Removing is the only way to clear the value, because saving a null packet is ignored.
        SharedPrefUtil.remove(MyApp.mContext, userInfoFileName);
    }

    /**
     * 存储幸运红包
     */
    public static void saveCurrentRedpacket(LuckyRedpacket currentRedpacket) {
        if (PatchProxy.isSupport(new Object[]{currentRedpacket}, null, changeQuickRedirect, true, 11140, new Class[]{LuckyRedpacket.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{currentRedpacket}, null, changeQuickRedirect, true, 11140, new Class[]{LuckyRedpacket.class}, Void.TYPE);
            return;
        }
        // A null packet leaves the previously saved value untouched.
        if (currentRedpacket != null) {
            if (LogUtil.isLog()) {
                LogUtil.d("LUCKREDPACKET", "保存幸运红包的数据：" + new Gson().toJson(currentRedpacket));
            }
            // Each save replaces the whole stored JSON under the same key.
            SharedPrefUtil.saveString(MyApp.mContext, userInfoFileName, new Gson()
                    .toJson(currentRedpacket));
        }
    }

}
