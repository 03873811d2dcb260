/*
 * Extracts entries from a zip archive into a directory, either filtered by a predicate or renamed
 * by a redirect callback, and reads single entries as bytes, a string, or a check string. Each
 * method opens the archive in try-with-resources, so it is closed on every path. The two directory
 * extractors create the destination if needed and reject any resolved output path outside it.
 * They, like unzipFile, turn a false result from IO.write into an IOException.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip {

    /**
     * Maps an entry name to a relative output path; returning null skips that entry.
     */
    public interface IRedirect {
        String pass(String srcName);
    }

    public interface ICondition<T> {
        boolean is(T value);
    }

    /**
     * The predicate sees the raw entry name, and a matching entry keeps that same relative path
     * under destDir.
     */
    public static void unzip(File src, File destDir, ICondition<String> predicate) throws IOException {
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("mkdirs failed: " + destDir);
        }
        try (ZipFile object = new ZipFile(src)) {
            Enumeration<?> items = object.entries();
            while (items.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) items.nextElement();
                String name = ze.getName();
                if (predicate.is(name)) {
                    // Canonical paths resolve ".." segments, and the separator appended to the
                    // destination keeps a sibling such as /data/out2 from passing as inside
                    // /data/out.
                    File out = new File(destDir, name);
                    // entry names must not lead outside the destination directory
                    if (!out.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("unzip failed: " + ze.getName());
                    }
                    boolean ret = IO.write(object.getInputStream(ze), out);
                    if (!ret) {
                        throw new IOException("unzip failed: " + ze.getName());
                    }
                }
            }
        }
    }

    /**
     * The redirect receives each original entry name and chooses where it lands, so several
     * entries may be sent to one path.
     */
    public static void unzipRedirect(File src, File destDir, IRedirect redirect) throws IOException {
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("mkdirs failed: " + destDir);
        }
        try (ZipFile object = new ZipFile(src)) {
            Enumeration<?> items = object.entries();
            while (items.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) items.nextElement();
                String name = redirect.pass(ze.getName());
                if (name != null) {
                    File out = new File(destDir, name);
                    // entry names must not lead outside the destination directory
                    if (!out.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("unzip failed: " + ze.getName() + " -> " + name);
                    }
                    boolean ret = IO.write(object.getInputStream(ze), out);
                    if (!ret) {
                        throw new IOException("unzip failed: " + ze.getName() + " -> " + name);
                    }
                }
            }
        }
    }

    /**
     * Writes to dstFile as given, with no directory check; a missing entry makes getEntry return
     * null, which getInputStream rejects with a NullPointerException rather than an IOException.
     */
    public static void unzipFile(File src, File dstFile, String name) throws IOException {
        try (ZipFile object = new ZipFile(src)) {
            boolean ret = IO.write(object.getInputStream(object.getEntry(name)), dstFile);
            if (!ret) {
                throw new IOException("unzip failed: " + name);
            }
        }
    }

    public static byte[] readBytes(File src, String name) throws IOException {
        try (ZipFile object = new ZipFile(src)) {
            return IO.asBytes(object.getInputStream(object.getEntry(name)));
        }
    }

    public static String readString(File src, String name) throws IOException {
        try (ZipFile object = new ZipFile(src)) {
            return IO.asString(object.getInputStream(object.getEntry(name)));
        }
    }

    /**
     * Joins the entry's CRC-32 and uncompressed size with a bar, for example "3456|1024"; ZipEntry
     * reports -1 for either value when it is unknown.
     */
    public static String getCheck(File src, String name) throws IOException {
        try (ZipFile object = new ZipFile(src)) {
            ZipEntry entry = object.getEntry(name);
            return entry.getCrc() + "|" + entry.getSize();
        }
    }
}
