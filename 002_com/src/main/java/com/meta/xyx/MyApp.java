package com.meta.xyx;

import android.app.Application;
import android.content.Context;

/** The app's initialisation and its process-wide state. */
public class MyApp implements IApp {
    public static Context mContext;
    /** The mobile-data warning is shown once a run. */
    public static boolean isShowedWifiHint;
    public static boolean isCacheHomeData;
    public static boolean RongIMConnect;
    private static Application application;

    @Override
    public void attachBaseContext(Context base) {
        mContext = base;
    }

    @Override
    public void onCreate() {
        application = (Application) mContext.getApplicationContext();
        mContext = application;
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static Application getApp() {
        return application;
    }
}
