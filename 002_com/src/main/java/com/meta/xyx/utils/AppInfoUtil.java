package com.meta.xyx.utils;

import android.text.TextUtils;

import com.meta.xyx.applibrary.MetaAppLibrary;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.ArrayList;
import java.util.List;

import bridge.call.MetaCore;

/**
 * Looks games up by package: their names in the app library, and which of a list the core has installed.
 */
public class AppInfoUtil {

    /** The name the app library holds for the game of this package; the package itself when it holds none. */
    public static String getAppName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        MetaAppInfo info = MetaAppLibrary.syncGet(packageName);
        if (info == null || TextUtils.isEmpty(info.getAppName())) {
            return packageName;
        }
        return info.getAppName();
    }

    /** The packages of the given games that the core has installed. */
    public static ArrayList<String> getMetaAppPkgName(List<MetaAppInfo> allApp) {
        ArrayList<String> installed = new ArrayList<>();
        if (allApp == null) {
            return installed;
        }
        for (MetaAppInfo info : allApp) {
            try {
                if (info != null && MetaCore.isAppInstalled(info.getPackageName())) {
                    installed.add(info.getPackageName());
                }
            } catch (Throwable ignored) {
            }
        }
        return installed;
    }
}
