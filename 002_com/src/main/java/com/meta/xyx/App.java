package com.meta.xyx;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's Application. It keeps its base context for {@link ProtocolActivity}; the app itself is
 * initialised by {@link MyApp}: here when the protocol was accepted before, else by ProtocolActivity on accept.
 */
public class App extends Application {
    public static Context attachBaseContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getSharedPreferences("meta_protocol", MODE_PRIVATE).getBoolean("meta_protocol_enable", false)) {
            IApp app = new MyApp();
            app.attachBaseContext(attachBaseContext);
            app.onCreate();
        }
    }
}
