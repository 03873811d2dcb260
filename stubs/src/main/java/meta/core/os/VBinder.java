package meta.core.os;

import android.os.Binder;

/**
 * Stand-in for the engine's caller identity: everything runs in one process, so the caller is
 * the Android caller.
 */
public class VBinder {

    public static int getCallingUid() {
        return Binder.getCallingUid();
    }
}
