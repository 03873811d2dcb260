package com.meta.xyx;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * The process-wide state the host's library parts read: the application, and the handler that
 * ends the app once it went to the background (see AnalyticsReceiver).
 */
public class LibCons {
    public static Context mContext;
    public static Application gApp;
    public static Handler killHandler;

    public static void init(Application app) {
        gApp = app;
        mContext = app;
    }
}
