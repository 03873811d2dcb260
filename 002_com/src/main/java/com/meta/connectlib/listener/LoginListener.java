package com.meta.connectlib.listener;

import common.PlayerData;
import common.UserToTask;

/**
 * Hears the server's answer to a login.
 */
public interface LoginListener {
    void loginSuccess(PlayerData playerData, UserToTask userToTask);

    void loginFailed(int code);
}
