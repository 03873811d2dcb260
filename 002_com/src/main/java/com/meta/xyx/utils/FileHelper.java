package com.meta.xyx.utils;

import com.meta.xyx.MyApp;

import java.io.File;

/** Where the app keeps files it makes, e.g. photos taken for a web page. */
public class FileHelper {
    private static final FileHelper INSTANCE = new FileHelper();

    public static FileHelper getInstance() {
        return INSTANCE;
    }

    /** The app's media folder, made if missing. */
    public File getMediaPath() {
        File dir = new File(MyApp.mContext.getExternalFilesDir(null), "media");
        dir.mkdirs();
        return dir;
    }
}
