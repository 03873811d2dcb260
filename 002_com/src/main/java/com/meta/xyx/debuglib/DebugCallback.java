package com.meta.xyx.debuglib;

import java.util.HashMap;

/** What the desktop debug tool can ask of the app. */
public interface DebugCallback {
    HashMap<String, HashMap<String, Object>> queryAllSp();

    Object querySp(String key);

    void setSp(int mode, String key, Object value);

    void mockInterface(int opt);

    void catchIntent();

    void setAdControl(int type, String value);

    String queryApkMd5(String ver);

    void copyAllData();

    void copyAppData(String packageName);

    void setLoadModType(int type);

    void getAllThreadStacktrace();

    void clearUserData();

    void loadApk(String apkPath);
}
