/*
 * Turns raw packets from the server into login callbacks. onMessage wraps the bytes in a
 * DataInputStream and passes them to Server2ClientDispatcher.Dispatch, with this object as the
 * proxy. The proxy methods onLoginFail and onLoginSuccess forward to the LoginListener that was
 * set most recently.
 */
package com.meta.connectlib;

import com.meta.connectlib.listener.LoginListener;

import common.PlayerData;
import common.UserToTask;

import csprotocol.Server2ClientDispatcher;
import csprotocol.Server2ClientProxy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class MessageHandler implements Server2ClientProxy {
    private LoginListener loginListener;
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    private String host = "192.168.2.245";
    private int port = 1601;
    private boolean _init = false;
    private int _boradcastId = -1;

    /**
     * Created eagerly; MyOkSocket builds its own handler with new, so a listener set on this
     * shared instance does not reach that one.
     */
    private static MessageHandler _instance = new MessageHandler();

    public static MessageHandler getInstance() {
        return _instance;
    }

    /**
     * Null or empty packets are ignored, and any exception from decoding is rethrown unchanged to
     * the caller.
     */
    public void onMessage(byte[] msg) throws Exception {
        try {
            if (msg != null && msg.length != 0) {
                Server2ClientDispatcher.Dispatch(new DataInputStream(new ByteArrayInputStream(msg)), this);

            }
        } catch (Exception err) {
            throw err;
        }
    }

    private byte[] _head = new byte[128];


    private int hash(byte[] s, int length) {
        int h = 0;

        for (int i = 0; i < length; i++) {
            h = 31 * h + s[i];
        }

        return h;
    }

    /**
     * If no listener has been set, the failure code is dropped; the same holds for a successful
     * login.
     */
    @Override
    public void onLoginFail(int i) {
        if (loginListener != null) {
            //登陆失败
            loginListener.loginFailed(i);
        }
    }

    @Override
    public void onLoginSuccess(PlayerData playerData, UserToTask userToTask) {
        if (loginListener != null) {
            //登陆成功
            loginListener.loginSuccess(playerData, userToTask);
        }
    }
}
