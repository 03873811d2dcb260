package ZTv0.n13.NSt56.l1char;

import java.lang.reflect.Method;

/**
 * Stand-in for the native side of the streaming II package format (read hooks on a partly
 * downloaded APK and the unpacker of that format). The native library can not be had: no hook is
 * set up and no package of that format is unpacked.
 */
public class ndk117 {

    /**
     * Sets up the read hooks of a streaming II APK; false, none is set up here.
     */
    public static boolean codecvtIwc9mbstatetET(String apkPath, String hostPackageName, String assistDir, boolean inCreation) {
        return false;
    }

    public static void codecvtIwc9mbstatetETT2(boolean monitor) {
    }

    /**
     * Registers the Java callbacks (ndk119.stmcb1/stmcb2) that the native hooks call.
     */
    public static void codecvtIwc9mbstatetETS(Class<?> target, Method segmentNeeded, Method enableChanged) {
    }

    /**
     * Tells the hooks that a waited-for segment has arrived.
     */
    public static void codecvtIwc9mbstatetETN() {
    }

    public static void codecvtIwc9mbstatetETT(boolean enable) {
    }

    /**
     * Unpacks a streaming II package into the APK, its segment and info files; 0 on success, -1
     * here because the format can not be read.
     */
    public static int codecvtIwc9mbstatetETE(String srcFile, String targetApk, String targetSeg, String targetInfo) {
        return -1;
    }
}
