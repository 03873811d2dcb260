package bridge.call;

import bridge.base.Config;
import bridge.base.MethodInvoker;

public class ApkParser {

    private static final MethodInvoker getApkHash = MethodInvoker.create(Config.ApkParser, String.class);

    /**
     * The core's hash of the installed game's APK.
     */
    public static String getApkHash(String packageName) throws Throwable {
        return getApkHash.call(packageName);
    }
}
