/*
 * Implements the INetInstaller callbacks that rebuild an installed package from zip entries.
 * Integer flags sort entry names into base.apk, libSo.zip or sig.zip under baseApkDir/packageName
 * and give each one a chunk priority. After the pre-chunk pass, the native-lib ABI is chosen from
 * the .so names seen. As each rebuilt file completes, it drives dex optimisation, the library
 * unzip or signature reading, and is then deleted; forceCheck verifies those results, clearing a
 * cache and retrying once. The package name and base directory must be set first, since every path
 * is built from them.
 */
package com.meta.dexloader.core;

import android.content.pm.Signature;

import com.meta.plugin.installer.export.interfaces.INetInstaller;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class NetInstaller implements INetInstaller {

    public static final Logger logger = Logger.of("net-i7r");

    public volatile String packageName = null;
    public volatile File baseApkDir = null;
    /**
     * Set by whenZipPreChunkComplete; until then, native-lib checks get a null abi.
     */
    public volatile String libAbi = null;
    public volatile Signature[] signatures = null;
    /**
     * True only when packageName is in AllowedPackages; it raises the priority of flag-1 entries.
     */
    public volatile boolean whitelisted = false;

    @Override
    public INetInstaller setPackageName(String name) {
        packageName = name;
        whitelisted = AllowedPackages.allowedPackages.items.contains(name);
        return this;
    }

    @Override
    public INetInstaller setBaseApkDir(File dir) {
        this.baseApkDir = dir;
        return this;
    }

    @Override
    public File addZipRebuildFilter(String entryName) {
        // Checks run in order, so an entry matching flag 32 goes to base.apk even if it is also a
        // native lib or a flag-512 entry; null means the entry is not rebuilt.
        if (EntryFlagMatcher.isEnabledFor(entryName, 32)) {
            return new File(baseApkDir, packageName + "/base.apk");
        }
        if (EntryFlagMatcher.isNativeLibOf(entryName, libAbi)) {
            return new File(baseApkDir, packageName + "/libSo.zip");
        }
        if (EntryFlagMatcher.isEnabledFor(entryName, 512)) {
            return new File(baseApkDir, packageName + "/sig.zip");
        }
        return null;
    }

    @Override
    public boolean addZipPreChunkFilter(String entryName) {
        return EntryFlagMatcher.isEnabledFor(entryName, 1);
    }

    @Override
    public int addZipChunkPriority(String entryName) {
        // Example: a flag-32 entry gets 2; a flag-1 entry gets 1 when whitelisted or when it is a
        // lib of libAbi, and -1 otherwise; any other entry gets 0.
        if (EntryFlagMatcher.isEnabledFor(entryName, 32)) {
            return 2;
        }
        if (EntryFlagMatcher.isEnabledFor(entryName, 1)) {
            if (whitelisted) {
                return 1;
            } else {
                if (EntryFlagMatcher.isNativeLibOf(entryName, libAbi)) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
        return 0;
    }

    @Override
    public void whenZipPreChunkComplete(Set<String> soEntryNames) {
        Set<String> abis = new HashSet<>();
        for (String name : soEntryNames) {
            // For "lib/arm64-v8a/libx.so", abiStart is 4 and abiEnd is the index of the second
            // slash, which gives "arm64-v8a"; a name with no second slash makes substring throw.
            int abiStart = name.indexOf("/") + 1;
            int abiEnd = name.indexOf("/", abiStart);
            String abi = name.substring(abiStart, abiEnd);
            abis.add(abi);
        }
        libAbi = NativeLibUtils.pickBestAbi(abis);
    }

    @Override
    public void localPrepare(File file) {
        logger.error("not ready");
    }

    @Override
    public void forceCheck() {
        // optDir resolves to a directory named opt two levels above baseApkDir.
        final File optDir = new File(baseApkDir, "../../opt");
        // Each check gets one retry after its cache is cleared; a second failure throws.
        if (!DexOptimizer.dexInstaller.finalCheck(packageName, baseApkDir, optDir)) {
            DexOptimizer.dexInstaller.clearCache(packageName, optDir);
            if (!DexOptimizer.dexInstaller.finalCheck(packageName, baseApkDir, optDir)) {
                throw new RuntimeException("final dex2oat check failed");
            }
        }
        if (!LibExtractor.libInstaller.finalCheck(packageName, "base.apk", baseApkDir)) {
            LibExtractor.libInstaller.clearCache(packageName, baseApkDir);
            if (!LibExtractor.libInstaller.finalCheck(packageName, "base.apk", baseApkDir)) {
                throw new RuntimeException("final unzip check failed");
            }
        }
        // If sig.zip never completed, signatures are taken from base.apk instead.
        if (signatures == null) {
            signatures = MetaInfSignatures.createSignatures(new File(baseApkDir, packageName + "/base.apk"));
        }
    }

    @Override
    public void onRebuildComplete(File file) {
        try {
            // The file name picks the step, and the finally block deletes the file in every case,
            // including when the step throws or the name matches none.
            if (file.getName().equals("base.apk")) {
                logger.timed("dex2oat", () -> {
                    final File optDir = new File(baseApkDir, "../../opt");
                    if (!DexOptimizer.dexInstaller.opt(packageName, baseApkDir, optDir)) {
                        throw new RuntimeException("dex2oat failed");
                    }
                });
                return;
            }
            if (file.getName().equals("libSo.zip")) {
                logger.timed("unzip lib", () -> {
                    if (!LibExtractor.libInstaller.unzip(packageName, "libSo.zip", baseApkDir)) {
                        throw new RuntimeException("unzip lib so failed");
                    }
                });
                return;
            }
            if (file.getName().equals("sig.zip")) {
                logger.timed("get sig", () -> {
                    // Assigned inside the timed task, so getSig returns it only after this
                    // callback finishes.
                    signatures = MetaInfSignatures.createSignatures(file);
                });
                return;
            }
        } finally {
            logger.info("delete", file, file.delete());
        }
    }
    
    @Override
    public Signature[] getSig() {
        return signatures;
    }

    @Override
    public File getBaseApk() {
        return new File(baseApkDir, packageName + "/base.apk");
    }

}
