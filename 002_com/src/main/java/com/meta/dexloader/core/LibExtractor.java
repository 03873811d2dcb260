/*
 * Extracts native libraries from a package's archive into its lib directory and keeps a lib.uzi
 * record of the archive length and each extracted file's length, so later calls can skip
 * extraction. libInstaller routes unzip and finalCheck through invokeWithLibDir. unzip extracts
 * every file entry and accepts a record only while the archive length is unchanged; finalCheck
 * keeps only entries for the ABI chosen from the archive and checks only the extracted sizes.
 * clearCache removes the record.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.export.interfaces.ILibSo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibExtractor {
    public static final Logger log = Logger.of("lib-so");

    public static final ILibSo libInstaller = new ILibSo() {
        @Override
        public boolean unzip(String packageName, String libName, File usingParentDir) {
            // Through the raw LibApply, the lambda's Boolean result comes back as Object, hence
            // the cast.
            return (boolean) invokeWithLibDir(packageName, libName, usingParentDir, (libSo, libDir) -> unzipLibs(libSo, libDir));
        }

        @Override
        public boolean finalCheck(String packageName, String libName, File usingParentDir) {
            return (boolean) invokeWithLibDir(packageName, libName, usingParentDir, (libSo, libDir) -> extractLibs(libSo, libDir));
        }

        @Override
        public void clearCache(String packageName, File cacheDir) {
            File libDir = new File(cacheDir, packageName + "/lib");
            deleteLibMarker(libDir);
        }
    };

    public interface LibCheck {
        boolean accept(LibCacheInfo libCacheInfo);
    }

    /**
     * Record stored in lib.uzi: fileSize is the archive length, and fileSizes maps each extracted
     * file name to its length.
     */
    public static class LibCacheInfo extends Reflection {
        @SerialField(key = String.class, value = Long.class, name = "m2")
        public final Map<String, Long> fileSizes = new HashMap<>();

        @SerialField(name = "s2Z2S3")
        public long fileSize;

        public LibCacheInfo() {
        }

        @Override
        public void writeField(ByteSink byteSink, FieldInfo fieldInfo) throws IOException {
            throw new IOException("no need to special write");
        }

        @Override
        public void readField(ByteSource byteSource, FieldInfo fieldInfo) throws IOException {
            throw new IOException("no need to special read");
        }

        public static boolean checkLibs(LibCacheInfo libCacheInfo, File src, File dir) {
            return libCacheInfo.validateLibs(src, dir);
        }

        public static boolean checkExtractedDir(LibCacheInfo libCacheInfo, File dir) {
            return libCacheInfo.checkExtractedFiles(dir);
        }

        public final boolean validateLibs(File src, File dir) {
            long fileSize = src.length();
            if (fileSize != this.fileSize) {
                return false;
            }
            return this.checkExtractedFiles(dir);
        }

        /**
         * Unlike the dex check, an empty map returns true, and a recorded zero passes for a
         * missing or empty file, because File.length gives 0 for both.
         */
        public final boolean checkExtractedFiles(File dir) {
            String fileName;
            long fileSize;
            Iterator iterator = this.fileSizes.entrySet().iterator();
            do {
                if (iterator.hasNext()) {
                    Entry fileSizeItem = (Entry) iterator.next();
                    fileName = (String) fileSizeItem.getKey();
                    fileSize = ((Long) fileSizeItem.getValue()).longValue();
                } else {
                    return true;
                }
            } while (new File(dir, fileName).length() == fileSize);
            return false;
        }
    }

    public interface LibApply<T> {
        T apply(File arApk, File libDir);
    }

    /**
     * E.g. package p with libName base.apk resolves the archive to parent/p/base.apk and the
     * target directory to parent/p/lib.
     */
    public static Object invokeWithLibDir(String packageName, String libName, File usingParentDir, LibApply libApplay) {
        File arApk = new File(usingParentDir, packageName + "/" + libName);
        return libApplay.apply(arApk, new File(usingParentDir, packageName + "/lib"));
    }

    /**
     * A record is reused only if both the archive length and the extracted sizes match; extraction
     * takes every entry that is not a directory.
     */
    public static boolean unzipLibs(File libSo, File libDir) {
        return extractLibsChecked(libSo, libDir, new LibCheck() {
            @Override
            public boolean accept(LibCacheInfo libCacheInfo) {
                return LibCacheInfo.checkLibs(libCacheInfo, libSo, libDir);
            }
        }, false);
    }

    /**
     * A record is reused if the extracted sizes still match, without looking at the archive
     * length.
     */
    public static boolean extractLibs(File libSo, File libDir) {
        return extractLibsChecked(libSo, libDir, new LibCheck() {
            @Override
            public boolean accept(LibCacheInfo libCacheInfo) {
                return LibCacheInfo.checkExtractedDir(libCacheInfo, libDir);
            }
        }, true);
    }

    /**
     * Returns true on reuse or when every entry is copied without error; any exception drops the
     * output set, skips the record and returns false, and files already written stay in the
     * directory.
     */
    public static boolean extractLibsChecked(File srcFile, File dstDir, LibCheck libCheck, boolean checkAbi) {
        LibCacheInfo libCacheInfo = new LibCacheInfo();
        if (!libCacheInfo.tryReadFrom(new File(dstDir, "lib.uzi"))) {
            libCacheInfo = null;
        }
        if (libCacheInfo != null && libCheck.accept(libCacheInfo)) {
            log.info("lib so has already extracted to:", dstDir);
            return true;
        }

        ZipFile zipFile = null;
        Set<String> outputs;
        try {
            // If mkdirs fails, the first FileOutputStream throws and the method returns false.
            if (!dstDir.isDirectory() && !dstDir.exists()) {
                dstDir.mkdirs();
            }

            outputs = new HashSet<>();
            NativeLibUtils.fixPermissions(srcFile);
            zipFile = new ZipFile(srcFile);
            byte[] buffer = new byte[16 * 1024];
            String abi = null;
            if (checkAbi) {
                // If no ABI is found, abi stays null and is passed to isNativeLibOf unchanged.
                abi = NativeLibUtils.findAbiFromZip(srcFile);
            }
            Enumeration<? extends ZipEntry> fileList = zipFile.entries();
            InputStream input = null;
            FileOutputStream output = null;
            while (fileList.hasMoreElements()) {
                try {
                    ZipEntry entry = (ZipEntry) fileList.nextElement();
                    String entryName = entry.getName();
                    if (entry.isDirectory() || (checkAbi && !EntryFlagMatcher.isNativeLibOf(entryName, abi))) {
                        continue;
                    }
                    input = zipFile.getInputStream(entry);
                    // Only the last path segment is kept, so lib/arm64-v8a/libx.so is written as
                    // libx.so; entries with the same file name overwrite each other and are
                    // recorded once.
                    int offset = entryName.lastIndexOf("/");
                    String name = entryName.substring(offset + 1);
                    File outputFile = new File(dstDir, name);
                    outputs.add(name);
                    log.info("lib out >>", outputFile);
                    output = new FileOutputStream(outputFile);
                    while (true) {
                        int count = input.read(buffer);
                        if (count == -1) {
                            break;
                        }
                        output.write(buffer, 0, count);
                    }
                } catch (Throwable e) {
                    log.error("unzip0", "zip extract IO", e);
                    outputs = null;
                    break;
                } finally {
                    // Runs for every entry, including skipped ones, where input and output still
                    // hold the previous entry's streams; closeAll swallows anything those repeated
                    // closes throw.
                    IoUtils.closeAll(new Closeable[]{input, output});
                }
            }
        } catch (Throwable e2) {
            log.error("unzip0", "zip file", e2.toString());
            outputs = null;
        } finally {
            IoUtils.closeAll(new Closeable[]{zipFile});
        }

        if (outputs != null) {
            LibCacheInfo dstLibInfo = new LibCacheInfo();
            dstLibInfo.fileSize = srcFile.length();
            // Sizes are read back from disk after writing, not counted during the copy.
            for (String str : outputs) {
                String fileName = new File(str).getName();
                dstLibInfo.fileSizes.put(fileName, new File(dstDir, fileName).length());
            }
            // The write result is ignored: true is returned even when the record could not be
            // saved.
            dstLibInfo.tryWriteTo(new File(dstDir, "lib.uzi"));
            return true;
        }
        log.error("unzip0 has null names result");
        return false;
    }

    /**
     * Returns true when no record file exists.
     */
    public static boolean deleteLibMarker(File libDir) {
        File lastModifyFile = new File(libDir, "lib.uzi");
        if (lastModifyFile.isFile()) {
            return lastModifyFile.delete();
        }
        return true;
    }
}
