package com.meta.xyx.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Shares the game of the float ball's menu as a link; the share type takes ShareUtil's channels
 * (1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments). A game with no icon link shares the default icon.
 */
public class NewFloatBallShareOption {

    public static void share(Activity activity, int shareType, String appName, String appIconUrl, String shareIconDefault, String shareUrl) {
        String iconUrl = TextUtils.isEmpty(appIconUrl) ? shareIconDefault : appIconUrl;
        ShareUtil.showShareLink(activity, shareType, iconUrl, appName, "", shareUrl, null);
    }
}
