/*
 * Helpers that create parent folders, move and create files, and list every regular file under a
 * folder by recursing into its subfolders. preWrite is the shared first step: it hands the parent
 * folder to preDir, which prints a message to standard error and returns false when that folder is
 * null or cannot be made.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileManager {
    /**
     * 获取指定路径文件的文件夹，如果不存在就创建
     */
    public static boolean preWrite(File file) {
        return preDir(file.getParentFile());
    }


    public static boolean preDir(File dir) {
        if (dir == null) {
            System.err.println("preDir failed with null file");
            return false;
        }
        if (dir.exists()) return true;
        if (dir.mkdirs()) return true;
        System.err.println("preDir failed: " + dir);
        return false;
    }


    public static boolean moveFile(File from, File to) {
        try {
            if (!from.exists()) return false;

            preWrite(to);

            // renameTo alone decides the result; if the parent folder could not be made, it
            // returns false.
            return from.renameTo(to);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean createFile(File file) throws IOException {
        if (file.isFile()) return true;

        // A bare file name has no parent, and preWrite would report failure for it, so the folder
        // step is skipped and the file is created relative to the working directory.
        if (file.getParentFile() != null && !preWrite(file)) return false;

        return file.createNewFile();
    }

    public static List<File> getChildren(File file) {
        ArrayList<File> files = new ArrayList<>();
        children(file, files);
        return files;
    }

    private static void children(File file, List<File> files) {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) return;
            for (File child : children) {
                children(child, files);
            }
        } else if (file.isFile()) {
            files.add(file);
        }
    }


}
