/*
 * Builds the optimized output for a package's dex file and records file sizes so later calls can
 * skip the work. op returns early when the package is already cached or a saved .inf record still
 * matches. Otherwise runOptimization sends the source path through the native IO redirect and
 * clears old outputs, then tries dex2oat under ART and falls back to DexFile.loadDex. After that
 * it stores an OpInfo record of the source size and every output size. The redirect is turned off
 * after each attempt, whether it worked or not. Each stage reports begin, end or failure to
 * AppPerformanceService, and failures are collected into the ErrorCollector.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.hqyH.FMTool;

import dalvik.system.DexFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meta.core.client.env.VirtualRuntime;
import meta.core.helper.DexOptimizer;
import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;

import mirror.dalvik.system.VMRuntime;

public class ClassesDex {
    private static final String TAG = "classes-dex";

    /**
     * Throws when the output directory can't be prepared, or when dex2oat can't be started or
     * waited for, or exits with a nonzero code. Such dex2oat failures are also collected into
     * error, and the ART path then reports failure.
     */
    private static void interpretDex2Oat(String dexFilePath, String oatFilePath, boolean forceInterpretOnly, ErrorCollector error) throws Throwable {
        // serialized with DexOptimizer
        synchronized (DexOptimizer.class) {
            // The lock is the DexOptimizer class object, so a compile here never overlaps with
            // other code that locks the same object.
            File oatFile = new File(oatFilePath);
            if (!FileManager.preWrite(oatFile)) {
                throw new Throwable(TAG + " mkdirs failed " + oatFile);
            }
            List<String> commandAndParams = new ArrayList<>();
            commandAndParams.add("dex2oat");
            // Android 7.0 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the classpath passed to the runtime is "&".
                commandAndParams.add("--runtime-arg");
                commandAndParams.add("-classpath");
                commandAndParams.add("--runtime-arg");
                commandAndParams.add("&");
            }
            commandAndParams.add("--dex-file=" + dexFilePath);
            commandAndParams.add("--oat-file=" + oatFilePath);
            // The instruction set is whatever the current runtime reports through the VMRuntime
            // mirror.
            commandAndParams.add("--instruction-set=" + VMRuntime.getCurrentInstructionSet.call());
            if (forceInterpretOnly) {
                commandAndParams.add("--compiler-filter=interpret-only");
            } else {
                // Without forcing, API 26+ uses quicken, API 24–25 uses interpret-only, and older
                // APIs pass no filter, leaving dex2oat's default.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    commandAndParams.add("--compiler-filter=quicken");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    commandAndParams.add("--compiler-filter=interpret-only");
                }
            }

            ProcessBuilder pb = new ProcessBuilder(commandAndParams);

            try {
                // This blocks until dex2oat exits. A nonzero code is turned into a throw, so the
                // catch below collects it just like a start failure.
                int exitCode = pb.start().waitFor();
                if (exitCode != 0) {
                    throw new Throwable(TAG + " dex2oat exit code " + exitCode);
                }
            } catch (Throwable e) {
                FMTool.log("hi, dex2oat may not successful..." + e.toString());
                error.collect(ClassesDex.class, "interpretDex2Oat", "dex2oat may not successful", e.toString());
                throw e;
            }
        }
    }

    public static boolean op(String packageName, File dexSrc, File dexDst, IInterrupt interrupt, boolean forceInterpretOnly, ErrorCollector error) {
        // A package already in PackageCacheManager counts as done, and no files are checked.
        if (PackageCacheManager.get(packageName) != null)
            return true;
        if (!dexSrc.exists()) {
            error.collect(ClassesDex.class, "op", "dexSrc not exist");
            return false;
        }
        // A saved record whose source size and output sizes all still match skips optimization.
        OpInfo info = loadInfo(dexDst);
        if (info != null && info.isOk(dexSrc, dexDst)) {
            return true;
        }
        AppPerformanceService.get().actionBegin("InstallPerformance|DEX_OPTIMIZE");
        // actionEnd runs only on success; every other path ends with actionFailed.
        if (runOptimization(packageName, dexSrc, dexDst, interrupt, forceInterpretOnly, error)) {
            AppPerformanceService.get().actionEnd("InstallPerformance|DEX_OPTIMIZE");
            return true;
        }
        AppPerformanceService.get().actionFailed("InstallPerformance|DEX_OPTIMIZE", "finally failed");
        return false;
    }

    private static boolean runOptimization(String packageName, File dexSrc, File dexDst, IInterrupt interrupt, boolean forceInterpretOnly, ErrorCollector error) {
        // The && means cacheResult runs only after optimization succeeded, and true needs both.
        boolean result = optimizeRedirected(packageName, dexSrc, dexDst, interrupt, forceInterpretOnly, error) && cacheResult(dexSrc, dexDst, error);
        // Runs on every result, including failure and interrupt.
        MNativeEngine.disableXRedirectIONative();
        return result;
    }

    private static boolean optimizeRedirected(String packageName, File dexSrc, File dexDst, IInterrupt interrupt, boolean forceInterpretOnly, ErrorCollector error) {
        // Runs before the redirect path is built.
        VEnvironment.chmodPackageDictionary(dexSrc);
        // get dex file redirect path
        String dexSrcPath = MNativeEngine.appendPackageForXRedirectIO(packageName, dexSrc.getAbsolutePath());
        // Only the source path is redirected; output goes to the plain destination path.
        String dexDstPath = dexDst.getAbsolutePath();
        Debug.logT(TAG, "dex src redirect path", dexSrc, "->", dexSrcPath);
        // Checked before the cleanup, so an interrupt here leaves earlier outputs in place.
        if (interrupt.isInterrupt()) return false;

        // clean
        odexFileCleanup(dexDst);

        // src redirect file
        File redirectDexSrcFile = new File(dexSrcPath);
        Debug.logT(TAG, "redirect", redirectDexSrcFile, redirectDexSrcFile.length());

        FileManager.preWrite(dexDstPath);
        // art first
        if (VirtualRuntime.isArt() && optimizeWithArt(dexSrcPath, dexDstPath, forceInterpretOnly, error)) {
            // Reached only on ART with dex2oat success. Otherwise, unless interrupted, the Dalvik
            // path is tried.
            return true;
        }
        if (interrupt.isInterrupt()) return false;

        // Clears partial dex2oat output before DexFile writes to the same destination.
        odexFileCleanup(dexDst);
        FileManager.preWrite(dexDstPath);
        return optimizeWithDalvik(dexSrcPath, dexDstPath, error);
    }

    private static boolean optimizeWithDalvik(String dexSrcPath, String dexDstPath, ErrorCollector error) {
        try {
            AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_ODEX");
            // With flag 0, loadDex writes the optimized file to dexDstPath. close() only releases
            // the loaded handle.
            DexFile.loadDex(dexSrcPath, dexDstPath, 0).close();
            AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_ODEX");
            return true;
        } catch (Throwable e) {
            error.collect(ClassesDex.class, "dvm", "load dex file failed", e.toString());
            AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_ODEX", e);
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    private static boolean optimizeWithArt(String dexSrcPath, String dexDstPath, boolean forceInterpretOnly, ErrorCollector error) {
        try {
            AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_OAT");
            interpretDex2Oat(dexSrcPath, dexDstPath, forceInterpretOnly, error);
            AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_OAT");
            return true;
        } catch (Throwable e) {
            error.collect(ClassesDex.class, "art", "dex2oat failed", e.toString());
            AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_OAT", e);
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    private static void odexFileCleanup(File odex) {
        try {
            File dir = odex.getCanonicalFile().getParentFile();
            String odexName = odex.getName();
            String sig = odexName.substring(0, odexName.lastIndexOf("."));
            String[] names = dir.list();
            if (names == null) {
                return;
            }
            for (String name : names) {
                if (name.contains(sig)) {
                    File f = new File(dir, name);
                    Debug.logT(TAG, "delete for cleanup:", f, f.delete());
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns null when the record cannot be read, which sends op down the optimization path.
     */
    private static OpInfo loadInfo(File dexDst) {
        OpInfo info = new OpInfo();
        if (info.load(new File(dexDst + ".inf"))) {
            return info;
        }
        return null;
    }

    private static boolean cacheResult(File dexSrc, File dexDst, ErrorCollector error) {
        String targetName = dexDst.getName();
        String targetPackageName = getDexFilePackageName(targetName);
        if (targetPackageName == null || targetPackageName.length() == 0) {
            error.collect(ClassesDex.class, "cacheResult", "targetPackageName is empty");
            return false;
        }
        File dir = dexDst.getParentFile();
        if (dir == null) {
            error.collect(ClassesDex.class, "cacheResult", "dexDst parent file is null");
            return false;
        }
        String[] names = dir.list();
        if (names == null) {
            error.collect(ClassesDex.class, "cacheResult", "dexDst dir has no child files");
            return false;
        }
        OpInfo info = new OpInfo();
        info.srcSize = dexSrc.length();
        for (String name : dir.list()) {
            if (name.equals(targetName + ".inf")) continue;
            String packageName = getDexFilePackageName(name);
            if (targetPackageName.equals(packageName)) {
                File f = new File(dir, name);
                long size = f.length();
                if (size == 0) {
                    error.collect(ClassesDex.class, "cacheResult", "file size is zero", f.getAbsolutePath());
                    return false;
                }
                info.fileSizeMap.put(name, size);
            }
        }
        return info.save(new File(dexDst + ".inf"), error);
    }

    /**
     * Extracts the package name from a dex file name such as
     * ...@data@app@&lt;package&gt;-1@base.apk@classes.dex...
     */
    public static String getDexFilePackageName(String fileName) {
        String prefix = "data@app@";
        String suffix = "-1@base.apk@classes";
        int begin = fileName.indexOf(prefix);
        int end = fileName.indexOf(suffix);
        if (begin != -1 && end != -1) {
            return fileName.substring(begin + prefix.length(), end);
        }
        return null;
    }

    /**
     * Stores the source size plus a map from output file name to byte size; it is compared by size
     * only, never by content.
     */
    private static class OpInfo extends BytesSer {
        private long srcSize;
        private Map<String, Long> fileSizeMap = new HashMap<>();

        /**
         * Refuses to save an empty record, so a saved record always holds a source size and at
         * least one output.
         */
        private boolean save(File file, ErrorCollector error) {
            if (srcSize == 0) {
                error.collect(OpInfo.class, "save", "srcSize = 0");
                return false;
            }
            if (fileSizeMap.size() == 0) {
                error.collect(OpInfo.class, "save", "fileSizeMap size = 0");
                return false;
            }
            FileIO.serialize(file, this);
            return true;
        }

        private boolean load(File file) {
            return FileIO.deserialize(file, this) != null;
        }

        private void show() {
            Debug.logT(TAG, "OpInfo", "srcSize", srcSize);
            Debug.logT(TAG, "OpInfo", "mapSize", fileSizeMap.size());
            for (Map.Entry<String, Long> entry : fileSizeMap.entrySet()) {
                Debug.logT(TAG, "OpInfo", entry.getKey(), ">> size:", entry.getValue());
            }
        }

        /**
         * Logs the saved record when it no longer matches, to help show which size changed.
         */
        private boolean isOk(File dexSrc, File dexDst) {
            boolean ok = checkUpToDate(dexSrc, dexDst);
            if (!ok) {
                show();
            }
            return ok;
        }

        /**
         * A missing output has length 0, which never equals a saved nonzero size, so a deleted
         * file makes this false.
         */
        private boolean checkUpToDate(File dexSrc, File dexDst) {
            if (dexSrc.length() != srcSize) return false;
            if (fileSizeMap.size() == 0) return false;
            File dir = dexDst.getParentFile();
            if (dir == null) return false;
            for (Map.Entry<String, Long> entry : fileSizeMap.entrySet()) {
                String name = entry.getKey();
                long size = entry.getValue();
                if (size == 0) return false;
                File f = new File(dir, name);
                long fileSize = f.length();
                if (fileSize != size) return false;
            }
            return true;
        }

        /**
         * The layout is source size, entry count, then name and size pairs; deserialize must read
         * in the same order. The version stays 2.
         */
        @Override
        protected void serialize(ByteArray bytes) {
            bytes.write(srcSize);
            bytes.write(fileSizeMap.size());
            for (Map.Entry<String, Long> entry : fileSizeMap.entrySet()) {
                String name = entry.getKey();
                long size = entry.getValue();
                bytes.write(name);
                bytes.write(size);
            }
        }

        @Override
        protected void deserialize(ByteArray bytes) {
            srcSize = bytes.readLong();
            // Clears any earlier entries so the map holds only what was read.
            fileSizeMap.clear();
            int sz = bytes.readInt();
            for (int i=0;i<sz;i++) {
                String name = bytes.readString();
                long size = bytes.readLong();
                fileSizeMap.put(name, size);
            }
        }

        @Override
        protected int version() {
            return 2;
        }
    }
}
