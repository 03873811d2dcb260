/*
 * Classifies an installed package by the game engine library found in its package's lib folder,
 * and returns one of the int constants below, or ERROR when the package is not installed.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.clvoc.client.AppManager;

import java.io.File;
import java.io.FilenameFilter;

import meta.core.os.AppEnvironment;

public class PluginEngineType {

    public static final int OTHER = 0;
    /**
     * Adobe Air
     */
    public static final int ADOBE_AIR = 1;
    /**
     * Cocos 引擎
     */
    public static final int COCOS = 2;
    /**
     * Unity 引擎
     */
    public static final int UNITY = 3;
    public static final int ERROR = -1;

    /**
     * A missing or unreadable lib folder makes list() return null, which counts as no match.
     */
    private static boolean hasCocos2dLib(File lib) {
        String[] list = lib.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return s.contains("cocos2d");
            }
        });
        return list != null && list.length > 0;
    }

    private static boolean hasAirLib(String packageName, File lib) {
        if (!packageName.startsWith("air.")) {
            return false;
        }
        File coreLib = new File(lib, "liblibCore.so");
        return coreLib.exists();
    }

    private static boolean hasUnityLib(File lib) {
        File coreLib = new File(lib, "libunity.so");
        return coreLib.exists();
    }

    /**
     * The checks run in a fixed order, so a lib folder holding both libunity.so and a cocos2d
     * library gives UNITY. Air also needs the package name prefix: "air.game" with liblibCore.so
     * gives ADOBE_AIR, but "com.game" with the same file falls through to the Cocos check.
     */
    public static int getType(String packageName) {
        if (!AppManager.get().isAppInstalled(packageName)) {
            return ERROR;
        }
        File app = AppEnvironment.getPackageDir(packageName);
        File lib = new File(app, "lib");
        if (hasUnityLib(lib)) {
            return UNITY;
        } else if (hasAirLib(packageName, lib)) {
            return ADOBE_AIR;
        } else if (hasCocos2dLib(lib)) {
            return COCOS;
        }
        return OTHER;
    }
}
