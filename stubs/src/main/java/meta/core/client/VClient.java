package meta.core.client;

import android.os.Binder;

/**
 * Stand-in for the engine's client in a game process, the binder through which the engine's
 * server reaches that process.
 */
public class VClient extends Binder {
    protected static final VClient gClient = new VClient();

    public static VClient get() {
        return gClient;
    }
}
