package com.meta.xyx.utils;

import com.meta.xyx.MyApp;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * Tells how the open-notify mission was completed: by itself (notifications found on when a page
 * checked) or through the notify guide, which stores where it was opened from.
 */
public class NotifyCheckUtil {

    public static boolean isAutoCompleteNotifyTask() {
        return SharedPrefUtil.getInt(MyApp.mContext, "open_notify_dialog_from", 0) == 0;
    }
}
