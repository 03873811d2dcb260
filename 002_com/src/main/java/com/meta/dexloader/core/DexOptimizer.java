/*
 * Compiles a package's base.apk into a cache file named from DEX_NAME_FORMAT, and skips the work
 * when a side record with the suffix .opi still matches the files on disk. The three checks in
 * dexInstaller differ only in the DexCheck and the interpreter flag they pass to optimizeDex,
 * while clearCache deletes the record. optimizeDex may redirect the source through prepareCoreLib,
 * runs dex2oat on ART and falls back to DexFile.loadDex. It then scans the cache directory and
 * writes a new DexCacheInfo with the size of each output. runDex2Oat and prepareCoreLib lock on
 * interned path strings, so calls for the same path run one at a time.
 */
package com.meta.dexloader.core;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;

import com.meta.plugin.installer.export.interfaces.IClassesDex;
import com.meta.plugin.installer.from.ImportHandler;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public class DexOptimizer {
    public static final Logger log = Logger.of("c5s-dex");

    /**
     * Passed to toArray only for its element type; with zero length, toArray allocates a new array
     * of the right size.
     */
    public static final String[] EMPTY_ARRAY = new String[0];

    public static final String DEX_NAME_FORMAT = String.format(
            Locale.ENGLISH,
            "%s%s%s%s",
            // data@app@<packageName>-1@base.apk@classes.dex
            "data@app@",
            "%s",
            "-1@base.apk@classes",
            ".dex"
    );

    static public IClassesDex dexInstaller = new IClassesDex() {
        @Override
        public boolean opt(String packageName, File usingParentDir, File cacheDir) {
            File dexSrc = new File(usingParentDir, packageName + "/base.apk");
            File dexDst = new File(cacheDir, String.format(DEX_NAME_FORMAT, packageName));
            try {
                // Uses the full compiler filter; a stored record is reused only if
                // ArchiveFilePairFilterAlt, built from both the source and destination files,
                // accepts it.
                return DexOptimizer.optimizeDex(packageName, dexSrc, dexDst, false, new ArchiveFilePairFilterAlt(dexSrc, dexDst));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean fast(String packageName, File usingParentDir, File cacheDir) {
            File dexSrc = new File(usingParentDir, packageName + "/base.apk");
            File dexDst = new File(cacheDir, String.format(DEX_NAME_FORMAT, packageName));
            try {
                // onlyInterpreter=true makes runDex2Oat choose the interpret-only filter.
                return DexOptimizer.optimizeDex(packageName, dexSrc, dexDst, true, new ArchiveFilePairFilter(dexSrc, dexDst));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean finalCheck(String packageName, File usingParentDir, File cacheDir) {
            File dexSrc = new File(usingParentDir, packageName + "/base.apk");
            File dexDst = new File(cacheDir, String.format(DEX_NAME_FORMAT, packageName));
            try {
                // The filter here is given only the destination file.
                return DexOptimizer.optimizeDex(packageName, dexSrc, dexDst, false, new ArchiveFileFilter(dexDst));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void clearCache(String packageName, File cacheDir) {
            File dexDst = new File(cacheDir, String.format(DEX_NAME_FORMAT, packageName));
            // Only the .opi record is removed and the compiled outputs stay, so the next
            // optimizeDex call has no stored record to match.
            File lastModifyFile = new File(dexDst + ".opi");
            if (lastModifyFile.isFile()) {
                lastModifyFile.delete();
            }
        }
    };

    /**
     * Record stored in the .opi file: fileSize holds the source archive length, and fileSizes maps
     * each output name in the cache directory to its length. Its per-field hooks throw an
     * IOException instead of handling any field.
     */
    public static class DexCacheInfo extends Reflection {
        @SerialField(key = String.class, value = Long.class, name = "f2S3M2")
        public final Map<String, Long> fileSizes = new HashMap<>();
        @SerialField(name = "s2S3")
        public long fileSize;

        public DexCacheInfo() {
        }

        @Override
        public void writeField(ByteSink byteSink, FieldInfo fieldInfo) throws IOException {
            throw new IOException("no need to special write");
        }

        @Override
        public void readField(ByteSource byteSource, FieldInfo fieldInfo) throws IOException {
            throw new IOException("no need to special read");
        }

        public static boolean checkCache(DexCacheInfo dexCacheInfo, File dir) {
            return dexCacheInfo.checkCachedFiles(dir);
        }

        public static boolean checkSrcAndCache(DexCacheInfo dexCacheInfo, File dexSrc, File dexDst) {
            return dexCacheInfo.validateSrcAndCache(dexSrc, dexDst);
        }

        /**
         * A changed source length rejects the record before any output is checked, e.g. stored
         * 1000 against an actual 1024 returns false.
         */
        public final boolean validateSrcAndCache(File dexSrc, File dexDst) {
            long fileSize = dexSrc.length();
            if (fileSize != this.fileSize) {
                log.error("dexSrc length", fileSize, "!= srcSize", this.fileSize);
                return false;
            } else {
                return this.checkCachedFiles(dexDst);
            }
        }

        /**
         * Returns true only when the map is non-empty and every listed file, resolved against
         * dexDst's parent directory, has exactly its recorded non-zero length.
         */
        public final boolean checkCachedFiles(File dexDst) {
            String fileName;
            long fileSize;
            String parent;

            if (this.fileSizes.size() == 0) {
                log.error("file size map empty!");
                return false;
            }
            parent = dexDst.getParent();
            if (parent == null) {
                log.error("dexDst parent dir null");
                return false;
            }
            Iterator iterator = this.fileSizes.entrySet().iterator();
            // The size comparison sits in the loop condition: each entry is checked in turn, the
            // first mismatch falls through to the error log below, and running out of entries
            // returns true.
            do {
                if (iterator.hasNext()) {
                    Entry fileSizeItem = (Entry) iterator.next();
                    fileName = (String) fileSizeItem.getKey();
                    fileSize = ((Long) fileSizeItem.getValue()).longValue();
                    // A recorded zero size rejects the record, even when the file on disk also has
                    // length zero, which File.length also reports for a missing file.
                    if (fileSize == 0) {
                        log.error(fileName, fileSize, "its 0!!");
                        return false;
                    }
                } else {
                    return true;
                }
            } while (new File(parent, fileName).length() == fileSize);
            log.error(fileName, fileSize, "!=", new File(parent, fileName).length());
            return false;
        }
    }

    public interface DexCheck {
        boolean accept(DexCacheInfo dexCacheInfo);
    }

    /**
     * Builds a dex2oat-style argument list and passes it to the native c3D2TO2 call, while holding
     * a lock on the interned destination path.
     */
    public static void runDex2Oat(String dexSrc, String dexDst, boolean onlyInterpreter) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Interning makes equal path strings share one lock object, so two threads writing the
        // same output run one after the other.
        synchronized (dexDst.intern()) {
            File dstFile = new File(dexDst);
            if (!EntryFlagMatcher.prepareFile(dstFile)) {
                throw new IOException(" mkdirs failed " + dstFile);
            }
            List<String> args = new ArrayList<>();
            // On API 24 and later, the runtime classpath argument pair comes before the dex and
            // oat file arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                args.add("--runtime-arg");
                args.add("-classpath");
                args.add("--runtime-arg");
                args.add("&");
            }
            args.add("--dex-file=" + dexSrc);
            args.add("--oat-file=" + dexDst);
            // The instruction set is read from VMRuntime through reflection; any exception here
            // goes up to optimizeDex, which then loads the dex through DexFile.
            final Class vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
            Method getCurrentInstructionSet = vmRuntimeClass.getDeclaredMethod("getCurrentInstructionSet");
            String curInstSet = (String) getCurrentInstructionSet.invoke(null);
            args.add("--instruction-set=" + curInstSet);
            // Filter choice: interpret-only when requested, quicken above API 25, interpret-only
            // on API 24 and 25, and no filter argument below API 24.
            if (onlyInterpreter) {
                args.add("--compiler-filter=interpret-only");
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                args.add("--compiler-filter=quicken");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                args.add("--compiler-filter=interpret-only");
            }
            log.info("meta interpretDex2Oat: try to call dex2oat");
            // Failures from c3D2TO2 are logged and rethrown as IOException, so optimizeDex falls
            // back to DexFile, as it does when the reflection steps above fail.
            try {
                String _param[] = args.toArray(EMPTY_ARRAY);
                ImportHandler.nativeFactory.c3D2TO2(_param);
            } catch (Exception e) {
                log.error("hi, dex2oat may not successful...", e);
                throw new IOException("dex2oat failed", e);
            }
        }
    }

    /**
     * Returns true at once when a stored record passes dexCheck; otherwise it rebuilds and returns
     * whether a fresh record was written. A missing source returns false, and IOExceptions from
     * cleanup, prepareCoreLib or DexFile.loadDex propagate.
     */
    public static boolean optimizeDex(String packageName, File dexSrc, File dexDst, boolean onlyInterpreter, DexCheck dexCheck) throws IOException {
        if (!dexSrc.exists()) {
            log.error("op", "dexSrc not exist");
            return false;
        }
        DexCacheInfo dexCacheInfo = new DexCacheInfo();
        log.info("loadInfo dex dexDst:", dexDst);
        // A record that cannot be read is handled like no record, which forces a rebuild.
        if (!dexCacheInfo.tryReadFrom(new File(dexDst + ".opi"))) {
            log.info("loadInfo dex failed");
            dexCacheInfo = null;
        } else {
            log.info("loadInfo dex succeeded");
        }
        if (dexCacheInfo != null && dexCheck.accept(dexCacheInfo)) {
            return true;
        }

        NativeLibUtils.fixPermissions(dexSrc);
        // prepareCoreLib may return a different path; that path is what gets compiled, while the
        // new record still stores dexSrc's own length.
        String dexSrcPath = prepareCoreLib(packageName, dexSrc.getAbsolutePath());
        String dexDstPath = dexDst.getAbsolutePath();
        log.info("dex src redirect path", dexSrc, "->", dexSrcPath);
        File dexSrcPathFile = new File(dexSrcPath);
        log.info("redirect", dexSrcPathFile, "size", dexSrcPathFile.length());
        // Old outputs that share the destination's name stem are deleted first, so the size scan
        // below sees only the files produced now.
        cleanupDexFiles(dexDst);
        EntryFlagMatcher.prepareFile(dexDstPath);

        // ART (java.vm.version 2.x) goes through dex2oat; otherwise, or if that fails, the dex is loaded via DexFile
        boolean dex2OatDone = false;
        try {
            String property = System.getProperty("java.vm.version");
            // A null java.vm.version, or any value not starting with 2, skips dex2oat.
            boolean isArt = property != null && property.startsWith("2");
            if (isArt) {
                runDex2Oat(dexSrcPath, dexDstPath, onlyInterpreter);
                dex2OatDone = true;
            }
        } catch (Exception e) {
            log.error("dex2oat failed from interpretDex2Oat, i'm trying dvm load next", e);
        }
        if (!dex2OatDone) {
            // The directory is cleaned again so that partial dex2oat output is removed before
            // DexFile writes its own.
            cleanupDexFiles(dexDst);
            EntryFlagMatcher.prepareFile(dexDstPath);
            DexFile dexFile = null;
            try {
                // Only the optimized output written to dexDstPath is needed, so the DexFile is
                // closed at once.
                dexFile = DexFile.loadDex(dexSrcPath, dexDstPath, 0);
            } finally {
                if (dexFile != null) {
                    try {
                        dexFile.close();
                    } catch (Exception ignored) {

                    }
                }
            }
        }

        boolean cacheResult;
        String dstName = dexDst.getName();
        String targetPackageName = extractPackageName(dstName);
        if (targetPackageName == null || targetPackageName.length() == 0) {
            log.error("cacheResult", "targetPackageName is empty");
            cacheResult = false;
        } else {
            File dstParentDir = dexDst.getParentFile();
            if (dstParentDir == null) {
                log.error("cacheResult", "dexDst parent file is null");
                cacheResult = false;
            } else {
                String[] fileNames = dstParentDir.list();
                if (fileNames == null) {
                    log.error("cacheResult", "dexDst dir has no child files");
                    cacheResult = false;
                } else {
                    DexCacheInfo copy = new DexCacheInfo();
                    copy.fileSize = dexSrc.length();
                    boolean hasEmptyFile = false;
                    // Every file in the directory whose name parses to the same package is
                    // recorded, except the record file itself, so other outputs that share the
                    // name stem are covered too.
                    for (String fileName : fileNames) {
                        if (fileName.equals(dstName + ".opi")) {
                            continue;
                        }

                        String reqPackageName = extractPackageName(fileName);
                        if (!targetPackageName.equals(reqPackageName)) {
                            continue;
                        }
                        File file = new File(dstParentDir, fileName);
                        long fileSize = file.length();
                        // One empty output stops the scan and no record is written, so the next
                        // call finds nothing to accept.
                        if (fileSize == 0) {
                            log.error("cacheResult", "file size is zero", file.getAbsolutePath());
                            hasEmptyFile = true;
                            break;
                        }
                        copy.fileSizes.put(fileName, fileSize);
                    }
                    // Short-circuit: tryWriteTo runs only when no empty file was found.
                    cacheResult = !hasEmptyFile && copy.tryWriteTo(new File(dexDst + ".opi"));
                }
            }
        }
        // The native d6L4D2TO2R7 call runs on every path that reaches the end, whether or not the
        // record was written.
        ImportHandler.nativeFactory.d6L4D2TO2R7();
        return cacheResult;
    }

    public static void cleanupDexFiles(File dexDst) throws IOException {
        File parentDir = dexDst.getCanonicalFile().getParentFile();
        String prefixName = dexDst.getName();
        int index = prefixName.lastIndexOf(".");
        prefixName = prefixName.substring(0, index);

        String names[] = parentDir.list();
        if (names == null) {
            return;
        }

        for (String name : names) {
            if (name.contains(prefixName)) {
                File toDelete = new File(parentDir, name);
                boolean delSucceeded = toDelete.delete();
                log.info("delete for cleanup:", toDelete, delSucceeded);
            }
        }
    }

    /**
     * Returns null if either marker is absent; if both are present, the text between them is
     * returned, even when it is empty.
     */
    public static String extractPackageName(String dstName) {
        final String start = "data@app@";
        final String end = "-1@base.apk@classes";
        int indexStart = dstName.indexOf(start);
        int indexEnd = dstName.indexOf(end);
        if (indexStart == -1 || indexEnd == -1)
            return null;
        return dstName.substring(indexStart + start.length(), indexEnd);
    }

    /**
     * When the native isN3IOR7 check accepts the package, it waits up to 8 seconds for
     * lib.code/current.ini to become non-empty. It then reads the version and library size from
     * that file and requires the versioned libmeta-core.so to have exactly that size. If any of
     * these steps fails, the original path is returned unchanged.
     */
    public static String prepareCoreLib(String packageName, String dexOriginalPath) throws IOException {
        if (!ImportHandler.nativeFactory.isN3IOR7(packageName)) {
            return dexOriginalPath;
        }
        final ApplicationInfo ai = ImportHandler.context.getApplicationInfo();
        File cfgFile = new File(ai.dataDir, "lib.code/current.ini");
        long enter = System.currentTimeMillis();
        while (cfgFile.length() == 0 && System.currentTimeMillis() - enter < 8000) {
            SystemClock.sleep(100);
        }
        if (cfgFile.length() == 0) {
            log.error("can not find current lib core");
            return dexOriginalPath;
        }

        String ver = null;
        long size = 0;
        // If a key repeats, the later line wins; a size that is not a number makes Long.valueOf
        // throw NumberFormatException.
        for (String line : IoUtils.readLines(cfgFile)) {
            if (line.startsWith("version=")) {
                ver = line.substring("version=".length());
            } else if (line.startsWith("so=libmeta-core.so|")) {
                size = Long.valueOf(line.substring("so=libmeta-core.so|".length()));
            }
        }
        if (ver == null) {
            log.error("get core code version null");
            return dexOriginalPath;
        }
        if (size <= 0) {
            log.error("get core lib so file size " + size);
            return dexOriginalPath;
        }

        File libFile = new File(ai.dataDir, "lib.code/" + ver + "/lib/libmeta-core.so");
        if (libFile.length() != size) {
            log.error("found core lib so file size not equals >> " + libFile.length() + ":" + size);
            return dexOriginalPath;
        }
        // The host's publicSourceDir, with every occurrence of the host package name replaced by
        // the target name, e.g. /data/app/host-1/base.apk becomes /data/app/target-1/base.apk.
        String origPath = ai.publicSourceDir.replace(ai.packageName, packageName);
        // Locking on the interned original path makes the two native calls for the same source run
        // one after the other.
        synchronized (dexOriginalPath.intern()) {
            ImportHandler.nativeFactory.s2S1P3(libFile.getCanonicalPath());
            ImportHandler.nativeFactory.e5L4D2TO2R7(dexOriginalPath, origPath, null, null);
        }
        return origPath;
    }
}
