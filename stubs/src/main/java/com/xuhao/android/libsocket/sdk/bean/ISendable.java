// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: something to send, as bytes.
package com.xuhao.android.libsocket.sdk.bean;

public interface ISendable {
    byte[] parse();
}
