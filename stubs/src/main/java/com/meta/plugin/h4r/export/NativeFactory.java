package com.meta.plugin.h4r.export;

/**
 * Stand-in for the plugin's native factory (a JNI library that loads the core's native lib, runs
 * dex2oat and redirects file reads). No native code runs here: no package asks for the redirect,
 * and dex2oat refuses, which the installer logs and survives.
 */
public class NativeFactory {

    /**
     * Loads the core's native library from this path; nothing to load here.
     */
    public static void s2S1P3(String libPath) {
    }

    public static void c3D2TO2(String[] dex2oatArgs) {
        throw new UnsupportedOperationException("no dex2oat on this runtime");
    }

    /**
     * Ends the read redirect that e5L4D2TO2R7 set up.
     */
    public static void d6L4D2TO2R7() {
    }

    public static void e5L4D2TO2R7(String src, String redirect, String a, String b) {
    }

    /**
     * Whether the package's dex2oat must read through the core library redirect.
     */
    public static boolean isN3IOR7(String packageName) {
        return false;
    }

    /**
     * Loads the native library itself; active() only forces that.
     */
    public static class Loader {
        public static void active() {
        }
    }
}
