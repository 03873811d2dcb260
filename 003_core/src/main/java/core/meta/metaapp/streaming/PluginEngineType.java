/*
 * Classifies an installed package by the native engine it ships. It does this by looking for
 * telltale libraries in the "lib" folder under the package's data-app directory. getType returns
 * one of the int constants, and getTypeString maps any int back to a label for logging.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.io.File;

import meta.core.os.VEnvironment;

// 插件程序的类型，现在支持的有
//   ADOBE_AIR
//   COCOS
//   UNITY
//   OTHER

public class PluginEngineType {

    public static final int NOT_INSTALLED = -1;
    public static final int OTHER = 0;
    public static final int ADOBE_AIR = 1;
    public static final int COCOS = 2;
    public static final int UNITY = 3;

    public static String getTypeString(int type) {
        switch (type) {
            case OTHER:
                return "OTHER";
            case NOT_INSTALLED:
                return "NOT_INSTALLED";
            case ADOBE_AIR:
                return "ADOBE_AIR";
            case COCOS:
                return "COCOS";
            case UNITY:
                return "UNITY";
            // Any value outside -1..3 yields "ERROR" rather than throwing.
            default:
                return "ERROR";
        }
    }


    /**
     * The checks run in a fixed order: Unity, then Adobe AIR, then Cocos. A package holding both
     * libunity.so and a cocos2d library therefore reports UNITY. OTHER is returned only when the
     * package is installed and none of the checks match.
     */
    public static int getType(String packageName) {
        if(!MetaCore.get().isAppInstalled(packageName)){
            return NOT_INSTALLED;
        }
        File libDir = new File(VEnvironment.getDataAppPackageDirectory(packageName), "lib");
        if(isUnity(libDir)){
            return UNITY;
        } else if (isAdobeAir(packageName, libDir)) {
            return ADOBE_AIR;
        } else if(isCocos(libDir)) {
            return COCOS;
        }
        return OTHER;
    }

    private static boolean isCocos(File libDir) {
        // list returns null when the directory is missing or unreadable, and the null check turns
        // that into false. Any entry whose name contains "cocos2d" counts as a match.
        String[] result = libDir.list((dir, name) -> name.contains("cocos2d"));
        return result != null && result.length > 0;
    }

    private static boolean isAdobeAir(String packageName, File libDir) {
        // Both conditions must hold. A package without the "air." prefix is never AIR, even if
        // liblibCore.so exists.
        if (!packageName.startsWith("air.")) {
            return false;
        }
        return new File(libDir, "liblibCore.so").exists();
    }

    private static boolean isUnity(File libDir){
        return  new File(libDir, "libunity.so").exists();
    }
}
