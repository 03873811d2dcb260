package bridge.call;

import bridge.base.Config;
import bridge.base.M;

public class ApkParser {

    private static final M getApkHash = M.create(Config.ApkParser, String.class);

    /**
     * The core's hash of the installed game's APK.
     */
    public static String getApkHash(String packageName) throws Throwable {
        return getApkHash.call(packageName);
    }
}
