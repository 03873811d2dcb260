package com.meta.connectlib.listener;

/**
 * Hears the state of the socket connection.
 */
public interface ConnectListener {
    void connectSuccess();

    void connectFailed();

    void disconnect();
}
