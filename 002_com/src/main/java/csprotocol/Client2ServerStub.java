package csprotocol;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The client's messages to the server. Each is written between begin() and end(): its id as a short, then its
 * fields in DataOutput form. The subclass frames and sends what was written.
 */
public abstract class Client2ServerStub {
    public static final short LOGIN = 1;

    protected abstract DataOutputStream begin();

    protected abstract void end();

    /**
     * Logs the player with this token in; the server answers with a LOGIN message.
     */
    public void login(String token) {
        DataOutputStream out = begin();
        try {
            out.writeShort(LOGIN);
            out.writeUTF(token);
        } catch (IOException e) {
            return;
        }
        end();
    }
}
