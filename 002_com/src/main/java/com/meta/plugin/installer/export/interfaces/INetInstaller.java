/*
 * Describes an installer whose setters return the installer itself, so calls can be chained. It
 * also offers hooks named for zip chunking and rebuilding, and access to signatures.
 */
package com.meta.plugin.installer.export.interfaces;

import android.content.pm.Signature;

import java.io.File;
import java.util.Set;

public interface INetInstaller {
    INetInstaller setPackageName(String packageName);

    File getBaseApk();

    INetInstaller setBaseApkDir(File apkDir);

    void whenZipPreChunkComplete(Set<String> set);

    Signature[] getSig();

    File addZipRebuildFilter(String name);

    int addZipChunkPriority(String name);

    boolean addZipPreChunkFilter(String name);

    void localPrepare(File dir);

    void forceCheck();

    void onRebuildComplete(File rebuild);
}
