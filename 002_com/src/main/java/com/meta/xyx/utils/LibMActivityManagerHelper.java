package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Intent;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import com.meta.xyx.MyApp;

/**
 * Starts a game that the core holds: its launch intent from the core, started in the core as user 0.
 */
public class LibMActivityManagerHelper {

    /** Starts the game; false when the core has no launch intent for it (not there yet) or fails. */
    public static boolean startActivity(String packageName, Activity activity) {
        return startActivity(packageName, new Intent());
    }

    /** Starts the game with the extras of the given intent. */
    public static boolean startActivity(String packageName, Intent extras) {
        try {
            Intent intent = MetaCore.getLaunchIntent(packageName, 0);
            if (intent == null) {
                return false;
            }
            intent.putExtras(extras);
            MActivityManager.startActivity(intent, 0);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Brings the game back (to play on). */
    public static void gotoPlayGameActivity(String packageName) {
        startActivity(packageName, new Intent());
    }

    /** The pre-download status that PreDownloadUtil saved for the game (0 when none). */
    public static int getPreDownloadStatus(String packageName) {
        return SharedPrefUtil.getInt(MyApp.mContext, "key_pre_download" + packageName, 0);
    }
}
