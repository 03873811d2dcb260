package com.meta.xyx.utils;

import com.meta.xyx.bean.archive.ArchiveCfg;
import com.meta.xyx.toggle.ToggleControl;

/**
 * Cloud saves of games. A game that loads while cloud saves are on is not started at once: its
 * save is looked at first.
 */
public class AppArchiveManager {

    public static boolean checkAppSupportCloudArchive(String packageName) {
        return ToggleControl.getValue(ToggleControl.CONTROL_CLOUD_ARCHIVE, false);
    }

    /** The game's save settings; none are kept on the phone, so a save only replaces one of the same game version. */
    public static ArchiveCfg getAppArchiveCfg(String packageName) {
        return new ArchiveCfg();
    }

    /** Uploads the games' cloud saves; none are kept on the phone (see getAppArchiveCfg), so there is nothing to sync. */
    public static void syncAllAppArchive(android.content.Context context, boolean force) {
    }
}
