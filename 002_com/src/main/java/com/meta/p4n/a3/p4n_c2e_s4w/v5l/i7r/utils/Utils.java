/*
 * Helpers for APK native libraries and file permissions: picking which ABI of an APK to load on
 * this device, setting mode 755 on a package file and its folder, and detecting ART. getAbi(File)
 * collects the ABI folder names under lib/ via ApkFilter and hands them to getAbi(Collection),
 * which ranks them against the device's ABIs. chmodPackageDictionary checks isSymlink and then
 * calls chmod, which prefers the Os API and falls back to a shell command.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import android.os.Build;
import android.system.Os;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {
    public static final String ARM64_V8A = "arm64-v8a";
    public static final String ARMEABI_V7A = "armeabi-v7a";
    public static final String ARMEABI = "armeabi";
    public static final String X86 = "x86";
    public static final String X86_64 = "x86_64";
    public static final String MIPS = "mips";
    
    /**
     * Ordered newest to oldest; an ARM device can use its own ABI or any later entry.
     */
    private final static String[] ARM = {
            ARM64_V8A, ARMEABI_V7A, ARMEABI
    };
    
    /**
     * Os.chmod is used from API 21; if it throws, the shell path runs. "%o" prints MODE_755
     * (0x1ED, 493) as "755". Directories get "-R", and the doubled spaces do no harm because exec
     * splits the command on whitespace.
     */
    private static void chmod(String filename) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Os.chmod(filename, FileMode.MODE_755);
                return;
            } catch (Exception ignore) { }
        }
        
        StringBuilder cmd = new StringBuilder();
        cmd.append("chmod").append(" ");
        
        File file = new File(filename);
        if (file.isDirectory()) {
            cmd.append(" -R ");
        }
        cmd.append(String.format("%o", FileMode.MODE_755)).append(" ");
        cmd.append(filename);
        
        Process process = Runtime.getRuntime().exec(cmd.toString());
        process.waitFor();
    }
    
    /**
     * Acts only on API 21 and up, and skips symlinks. The parent folder is changed before the
     * file. Any failure, including a file with no parent, is printed and ignored.
     */
    public static void chmodPackageDictionary(File packageFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isSymlink(packageFile)) {
                    return;
                }
                chmod(packageFile.getParentFile().getAbsolutePath());
                chmod(packageFile.getAbsolutePath());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    public static String getAbi(File file) {
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            Set<String> set = new HashSet<>();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!ApkFilter.isType(name, ApkFilter.FileType.LIB)) continue;
                // For "lib/arm64-v8a/libfoo.so", start is 4 and the next slash is at 13, giving
                // "arm64-v8a".
                int start = name.indexOf("/") + 1;
                set.add(name.substring(start, name.indexOf("/", start)));
            }
            // An APK with no native libraries gives an empty set and so null; an unreadable file
            // also returns null.
            return getAbi(set);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static boolean isArt() {
        String version = System.getProperty("java.vm.version");
        // ART reports a VM version starting with "2", while Dalvik reports "1.x".
        return version != null && version.startsWith("2");
    }
    
    /**
     * @param file the file to test
     * @return true if the file is a symbolic link
     * @throws IOException if an I/O error occurs
     */
    private static boolean isSymlink(File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("File must not be null");
        }
        // Only the parent is canonicalised, so canonical and absolute paths differ only when the
        // last path component is itself a link.
        if (file.getParent() != null) {
            file = new File(
                    file.getParentFile().getCanonicalFile(), file.getName());
        }
        
        return !file.getCanonicalFile().equals(file.getAbsoluteFile());
    }
    
    public static String getAbi(String[] arr) {
        Set<String> set = new HashSet<>();
        Collections.addAll(set, arr);
        return getAbi(set);
    }
    
    public static String getAbi(Collection<String> collection) {
        if (collection == null || collection.size() == 0) {
            return null;
        }
        // First pass: for each device ABI found in ARM at index i, the collection is searched for
        // ARM[i] and then each older ARM ABI. Example: an arm64-v8a device given armeabi-v7a and
        // armeabi gets armeabi-v7a.
        final String[] support_abi = {Build.CPU_ABI, Build.CPU_ABI2};
        
        for (String abi : support_abi) {
            for (int i = 0; i < ARM.length; i++) {
                if (abi.equals(ARM[i])) {
                    for (int j = i; j < ARM.length; j++) {
                        for (String item : collection) {
                            if (item.equals(ARM[j])) {
                                return item;
                            }
                        }
                    }
                }
            }
        }
        
        // The second pass accepts only exact matches, which covers x86 and similar. An armeabi-v7a
        // device offered only arm64-v8a gets null.
        for (String abi : support_abi) {
            for (String item : collection) {
                if (item.equals(abi)) {
                    return item;
                }
            }
        }
        return null;
    }
    
    /**
     * POSIX mode bits; MODE_755 is owner rwx and group/other r-x.
     */
    private interface FileMode {
        int MODE_IRUSR = 0x100;
        int MODE_IWUSR = 0x80;
        int MODE_IXUSR = 0x40;
        
        int MODE_IRGRP = 0x20;
        int MODE_IWGRP = 0x10;
        int MODE_IXGRP = 0x8;
        
        int MODE_IROTH = 0x4;
        int MODE_IWOTH = 0x2;
        int MODE_IXOTH = 0x1;
        
        int MODE_ISUID = 0x800;
        int MODE_ISGID = 0x400;
        int MODE_ISVTX = 0x200;
        
        int MODE_755 = MODE_IRUSR | MODE_IWUSR | MODE_IXUSR
                | MODE_IRGRP | MODE_IXGRP
                | MODE_IROTH | MODE_IXOTH;
    }
}
