package com.meta.metalibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A random id made on the first call and kept in the app's files, so it lasts until the app's data is cleared. */
public class InstallationId {
    private static final String FILE = "INSTALLATION";
    private static String sId;

    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), FILE);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    sId = new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sId;
    }
}
