package com.meta.xyx;

import android.os.Environment;

import com.meta.xyx.lib.LibBuildConfig;

/**
 * Host-wide constants: server addresses (see {@link LibBuildConfig#server(String)}), files and keys.
 */
public class Constants {
    public static final String BASE_NEW_URL = LibBuildConfig.BASE_URL;
    public static final String BASE_NEW_URL_INDEX = LibBuildConfig.BASE_URL;
    public static final String BASE_WEB_URL = LibBuildConfig.server("http://webcdn.example/") + "web/";
    public static final String ANALYTICS_BACKUP = LibBuildConfig.DAAC_BASE_URL + "analytics/backup";
    /** Share page of a game: package name, user id, invite code. */
    public static final String SHARE_URL = "share/game?packageName=%s&uuid=%s&inviteCode=%s";
    /** Invite page: channel, source, user id, invite code. */
    public static final String SPLIT_SHARE_INVITE_URL = BASE_WEB_URL + "split/#/invite?channel=%s&source=%s&uuid=%s&inviteCode=%s";
    public static final String SCRATCH_GRAND_PRIZE_LIST_OF_NAME = "hong/#/prizelist";

    public static final String FILE_BASE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MetaApp";
    public static final String CPA_DOWNLOAD_PATH = FILE_BASE + "/cpa";

    public static final String DEFAULT_PACKAGE_NAME = LibBuildConfig.DEFAULT_PACKAGE_NAME;
    public static final String DEFAULT_PACKAGE_NAME_FAKE = "com.meta.xyx.fake";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WECHAT_APP_ID = "YOUR_WX_APP_ID";
    public static final String YUMI_APP_ID = "YOUR_YUMI_APP_ID";

    public static final String ACTION_WECHAT_CALLBACK = "com.meta.xyx.ACTION_WECHAT_CALLBACK";
    public static final String ACTION_QQ_MISSION_CALLBACK = "com.meta.xyx.ACTION_QQ_MISSION_CALLBACK";
    /** Intent extras written by RaceGameFloatManager's callers. */
    public static final String CURRENT_SCORE = "current_score";
    public static final String CURRENT_SCORE_SORT = "current_score_sort";
    public static final String TOTAL_TIME = "total_time";

    public static boolean IS_STREAMING_APK = false;
    /** 1: the video home, 2: the list home was paused last. */
    public static int KEY_LAST_PAUSE_ACTIVITY = 0;
}
