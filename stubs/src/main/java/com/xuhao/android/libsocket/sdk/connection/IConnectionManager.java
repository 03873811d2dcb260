// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: one connection to a server.
package com.xuhao.android.libsocket.sdk.connection;

import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

public interface IConnectionManager {
    /** Connects in the background; the receivers hear whether it worked. */
    void connect();

    void disConnect();

    void registerReceiver(SocketActionAdapter receiver);

    /** Sends in the background; nothing is sent while not connected. */
    void send(ISendable sendable);
}
