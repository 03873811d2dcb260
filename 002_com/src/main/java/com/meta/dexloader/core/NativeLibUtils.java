/*
 * Helpers for native libraries: they give a file and its directory mode 0755, and choose which ABI
 * directory of a zip archive suits the running device.
 */
package com.meta.dexloader.core;

import android.os.Build;
import android.system.Os;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibUtils {

    /**
     * Ordered from most to least capable; pickBestAbi lets a host ABI fall back only to entries
     * listed after it.
     */
    public static final String[] SUPPORTED_ABIS = new String[]{"arm64-v8a", "armeabi-v7a", "armeabi"};

    /**
     * Works only on API 21 and later. A chmod happens only when the file, rebuilt under its
     * parent's canonical path, is already canonical, so a file reached through a symlinked last
     * segment is left alone. Exceptions are printed and ignored.
     */
    public static void fixPermissions(File chmFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (chmFile == null) {
                    throw new NullPointerException("File must not be null");
                }
                File file = null;
                if (chmFile.getParent() == null) {
                    file = chmFile;
                } else {
                    file = new File(chmFile.getParentFile().getCanonicalFile(), chmFile.getName());
                }
                if (!file.getCanonicalFile().equals(file.getAbsoluteFile()))
                    return;

                chmodPath(chmFile.getParentFile().getAbsolutePath());
                chmodPath(chmFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String findAbiFromZip(final File file) {
        String abis = null;
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> e = zip.entries();
            Set<String> abiSet = new HashSet<>();
            while (e.hasMoreElements()) {
                ZipEntry ze = e.nextElement();
                String name = ze.getName();
                if (!EntryFlagMatcher.isEnabledFor(name, 1)) {
                    continue;
                }
                // For lib/arm64-v8a/libx.so, the text between the first and second slash,
                // arm64-v8a, is taken.
                int index = name.indexOf("/");
                String abi = name.substring(index + 1, name.indexOf("/", index + 1));
                abiSet.add(abi);
            }
            abis = pickBestAbi(abiSet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return abis;
    }

    /**
     * Tries Os.chmod first; below API 21, or if that throws, it runs the chmod shell command with
     * mode 755 and adds -R for directories, then waits for the command to finish.
     */
    public static void chmodPath(String path) throws IOException, InterruptedException {
        String cmd = "chmod ";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Os.chmod(path, 0755);
                return;
            } catch (Exception ignored) {

            }
        }
        if (new File(path).isDirectory()) {
            cmd = String.valueOf(cmd) + " -R ";
        }
        String mode = String.format("%o", 0755);

        cmd = String.valueOf(cmd) + mode + " " + path;
        Runtime.getRuntime().exec(cmd).waitFor();
    }

    /**
     * For each host ABI found in SUPPORTED_ABIS, returns the first library ABI at that position or
     * later, e.g. host arm64-v8a with libraries only for armeabi-v7a gives armeabi-v7a. Returns
     * null for a null or empty collection.
     */
    public static String pickBestAbi(Collection<String> libAbis) {
        if (libAbis == null || libAbis.size() == 0) {
            return null;
        }
        String hostAbis[] = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        for (int i = 0; i < hostAbis.length; i++) {
            String hostAbi = hostAbis[i];
            for (int j = 0; j < SUPPORTED_ABIS.length; j++) {
                if (!hostAbi.equals(SUPPORTED_ABIS[j])) {
                    continue;
                }
                for (int k = j; k < SUPPORTED_ABIS.length; k++) {
                    for (String s : libAbis) {
                        if (s.equals(SUPPORTED_ABIS[k])) {
                            return s;
                        }
                    }
                }
            }
        }
        // Handles host ABIs outside SUPPORTED_ABIS by exact match, e.g. an x86 host with an x86
        // library; if nothing matches, null is returned.
        for (int i = 0; i < hostAbis.length; i++) {
            for (String s : libAbis) {
                if (s.equals(hostAbis[i])) {
                    return s;
                }
            }
        }
        return null;
    }
}
