/*
 * Forwards accept, with the package name and signature array, to InstallManager_.Method_ and
 * returns its boolean unchanged.
 */
package bridge.call;

import android.content.pm.Signature;

import bridgeAPI.InstallManager_;

public class InstallManager {
    public static boolean accept(String pkg, Signature[] signatures) throws Throwable {
        return InstallManager_.Method_.accept(pkg, signatures);
    }
}
