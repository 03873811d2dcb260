/*
 * Builds per-package file paths under the virtual environment's data directory and does not create
 * any file or folder on disk.
 */
package core.meta.metaapp.clvoc.env;

import java.io.File;

import meta.core.client.stub.StubManifest;
import meta.core.os.VEnvironment;

/**
 * Here are some information about the root path of core.meta.metaapp.clvoc.
 */
public class MEnvironment extends VEnvironment {


    public static File getDataAppPackageDirectoryNoCreate(String pkg) {
        return new File(getDataAppDirectory(), pkg);
    }

    public static File getPackageCacheFileNoCreate(String pkg) {
        return new File(getDataAppPackageDirectoryNoCreate(pkg), "package.ini");
    }

    public static File getDataAppPackageBaseApkNoCreate(String pkg) {
        return new File(getDataAppPackageDirectoryNoCreate(pkg), "base.apk");
    }
    /**
     * This path ignores getDataAppDirectory. For package com.example.game it gives /data/data/
     * followed by StubManifest.PACKAGE_NAME and then files/streamingII/com.example.game.
     */
    public static File getStreamingIIInfoDirNoCreate(String pkg){//这里直接写死了根路径
        return new File("/data/data/"+StubManifest.PACKAGE_NAME,"files/streamingII/"+pkg);
    }
}
