package com.meta.xyx.xserver;

import android.content.Intent;

import com.meta.xyx.MyApp;

/**
 * The host side of the game processes' channel.
 */
public class XClient {

    /**
     * Sends the broadcast from the host, outside any game's virtual environment.
     */
    public static void sendBroadcastOutOfPlugin(Intent intent) {
        MyApp.mContext.sendBroadcast(intent);
    }
}
