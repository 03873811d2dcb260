package csprotocol;

import common.PlayerData;
import common.UserToTask;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads one server message, its id as a short then its fields, and calls the proxy's method for it.
 * LOGIN: an int code; 0 is success, followed by the player (UTF id, int coin, int cash) and its task (int id, int
 * progress); any other code is the failure's.
 */
public final class Server2ClientDispatcher {

    public static void Dispatch(DataInputStream in, Server2ClientProxy proxy) throws IOException {
        if (in.readShort() == Client2ServerStub.LOGIN) {
            int code = in.readInt();
            if (code == 0) {
                proxy.onLoginSuccess(new PlayerData(in.readUTF(), in.readInt(), in.readInt()),
                        new UserToTask(in.readInt(), in.readInt()));
            } else {
                proxy.onLoginFail(code);
            }
        }
    }
}
