package meta.core.helper.compat;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the engine's Bundle helper.
 */
public class BundleCompat {

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
