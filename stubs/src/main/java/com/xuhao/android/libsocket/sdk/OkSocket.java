// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: a TCP client over java.net.
// Frames read from the server are a 4-byte big-endian body length followed by the body; what is sent is
// the bytes that ISendable.parse() gives, as they are. Callbacks run on the main thread.
package com.xuhao.android.libsocket.sdk;

import android.content.Context;

import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

public class OkSocket {
    private static Context context;

    public static void initialize(Context context) {
        OkSocket.context = context.getApplicationContext();
    }

    /** A manager for a connection to the server; it connects when asked to. */
    public static IConnectionManager open(ConnectionInfo info) {
        return new SocketConnectionManager(context, info);
    }
}
