package bridgeAPI;

import android.content.pm.Signature;

import bridge.base.Config;
import bridge.base.MethodInvoker;

/**
 * The core's install service, which makes a downloaded APK an installed package.
 */
public class InstallManager_ {

    public static class Method_ {

        private static final MethodInvoker accept = MethodInvoker.create(Config.InstallManager, String.class, Signature[].class);

        public static boolean accept(String pkg, Signature[] signatures) throws Throwable {
            return accept.call(pkg, signatures);
        }
    }
}
