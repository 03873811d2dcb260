package com.meta.xyx.utils.download;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.DownloadHelper;

/**
 * The download of a game's outside apk, under the name the my-games screen uses.
 */
public class OkHttpDownloader {

    /** Stops the game's download and forgets it. */
    public static void removeTask(String packageName) {
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = packageName;
        DownloadHelper.getInstance().downloadStop(info, true);
    }
}
