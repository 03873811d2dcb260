// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: one frame read
// from the server (its length header already taken off).
package com.xuhao.android.libsocket.sdk.bean;

public class OriginalData {
    private final byte[] bodyBytes;

    public OriginalData(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
