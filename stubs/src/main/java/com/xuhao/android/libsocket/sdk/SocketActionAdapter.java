// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: told what happens on a connection;
// override the events of interest.
package com.xuhao.android.libsocket.sdk;

import android.content.Context;

import com.xuhao.android.libsocket.sdk.bean.OriginalData;

public abstract class SocketActionAdapter {
    public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
    }

    /** e is null when the app itself disconnected. */
    public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
    }
}
