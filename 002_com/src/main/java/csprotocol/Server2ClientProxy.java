package csprotocol;

import common.PlayerData;
import common.UserToTask;

/**
 * Receives the server's messages, one method each, as {@link Server2ClientDispatcher} reads them.
 */
public interface Server2ClientProxy {
    void onLoginFail(int code);

    void onLoginSuccess(PlayerData playerData, UserToTask userToTask);
}
