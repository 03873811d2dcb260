package com.meta.xyx.utils;

import android.content.Context;

/**
 * The product variant of this build. The plain game box has every variant switch off; the
 * super-recommended game comes from the channel ({@link ChannelUtil}).
 */
public class ConfUtil {

    /** The channel, which names the super-recommended game's package or is "default". */
    public static String getSupperRecommendPackageName(Context context) {
        return ChannelUtil.getChannel(context);
    }

    /** The super-recommended package, or "" when the channel names none. */
    public static String getSupperRecommendPackageNameNotDefault(Context context) {
        String name = getSupperRecommendPackageName(context);
        return "default".equals(name) || "TalkingData".equals(name) ? "" : name;
    }

    /** The key of the remote settings this build reads (e.g. "main2100" skips the location lock). */
    public static String getSettingsKey() {
        return "main";
    }

    public static boolean isAltPackageName(Context context) {
        return false;
    }

    public static boolean isDouyinVersionTurnedOn(Context context) {
        return false;
    }

    public static boolean isMaoZhuaVersionTurnedOn(Context context) {
        return false;
    }

    public static boolean isVideoHomePage(Context context) {
        return false;
    }

    public static boolean isCustomHomeSortRules(Context context) {
        return false;
    }

    public static boolean isForceLaunchGame(Context context) {
        return false;
    }

    public static boolean isForceLogin(Context context) {
        return false;
    }

    public static boolean isInterceptBackBtn(Context context) {
        return false;
    }

    public static boolean isShowCloneLocalApp(Context context) {
        return false;
    }

    public static boolean isShowWXCloneIcon(Context context) {
        return false;
    }

    public static boolean isWechatHelperTurnedOn(Context context) {
        return false;
    }

    public static boolean isShowRedPacket(Context context) {
        return true;
    }

    public static boolean isShowSignInTask(Context context) {
        return true;
    }

    public static boolean isShowUsedDetail(Context context) {
        return true;
    }
}
