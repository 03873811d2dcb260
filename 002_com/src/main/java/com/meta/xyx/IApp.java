package com.meta.xyx;

import android.content.Context;

/** The app's initialisation, run by the Application or, on a first start, once the user accepts the protocol. */
public interface IApp {
    void attachBaseContext(Context base);

    void onCreate();
}
