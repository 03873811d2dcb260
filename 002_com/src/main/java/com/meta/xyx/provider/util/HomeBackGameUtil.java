/*
 * Reopens the game the user was last playing when they return after the launcher was shown, using
 * flags and a timestamp read from SharedPreferences. Each stored launcher flag gives one attempt
 * at most, and returns that come too quickly are skipped.
 */
package com.meta.xyx.provider.util;

import android.app.Activity;
import android.text.TextUtils;

import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.SharedPrefUtil;

public class HomeBackGameUtil {

    public static void optionLaunchLastGame(Activity context) {
        boolean showed_launcher_to_ignore = SharedPrefUtil.getBoolean(context, "is_showed_launcher", false);
        if (showed_launcher_to_ignore) {
            // The flag is cleared before the timing check, so a recorded launcher visit is used up
            // even when the check below returns early.
            SharedPrefUtil.saveBoolean(context, "is_showed_launcher", false);
            long last_showed_launcher_time = SharedPrefUtil.getLong(context, "showed_launcher_time_record", 0L);
            // If the record is 1,000,000 ms and now is 1,000,400 ms, the difference is 400, which
            // is under 600, so nothing launches. With no record, the default 0 makes the
            // difference the whole epoch time.
            long current_using_to_recent_time = System.currentTimeMillis() - last_showed_launcher_time;
            if (current_using_to_recent_time < 600) {   //小于600毫秒则不跳转游戏
                return;
            }
            boolean lastTaskIsGame = SharedPrefUtil.getBoolean(context, "last_task_is_game", false);
            String lastGameName = SharedPrefUtil.getString(context, "last_game_name", "");
            // Both the game flag and a non-empty stored name are needed before the game activity
            // is started.
            if (lastTaskIsGame && !TextUtils.isEmpty(lastGameName)) {
                MActivityManagerHelper.gotoPlayGameActivity(lastGameName);
            }
        }
    }
}
