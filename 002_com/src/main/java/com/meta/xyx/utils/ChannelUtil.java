package com.meta.xyx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meta.xyx.MyApp;

/**
 * The channel this build was made for: the manifest's {@code CHANNEL} meta-data, "default" without
 * one. A channel that is a game's package name ("com.x.game") makes that game the super-recommended one.
 */
public class ChannelUtil {
    public static final String DEFAULT_CHANNEL = "default";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null || TextUtils.isEmpty(channel.toString()) ? DEFAULT_CHANNEL : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static boolean needShowSuperRecommendApp() {
        return getChannel(MyApp.mContext).contains(".");
    }

    public static String getSuperRecommendGamePkg(String defaultPkg) {
        return needShowSuperRecommendApp() ? getChannel(MyApp.mContext) : defaultPkg;
    }

    /** The channel names a game by package only, so the id is always the given default. */
    public static String getSuperRecommendGameId(String defaultId) {
        return defaultId;
    }
}
