/*
 * Stream helpers: they close Closeables quietly and read a text file into trimmed, non-empty
 * lines. The static initializer looks up sun.nio.ch.FileChannelImpl, which leaves fileChannelClass
 * null when the class is absent, and on Windows it makes that class's unmap method accessible.
 */
package com.meta.dexloader.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class IoUtils {
    /**
     * Null when the class cannot be found, so any use must check for null first.
     */
    public static final Class<?> fileChannelClass;

    static {
        Logger.of("stream-io");
        Class<?> clazz = null;
        try {
            clazz = Class.forName("sun.nio.ch.FileChannelImpl");
        } catch (ClassNotFoundException e) {
        }

        fileChannelClass = clazz;
        // on Windows, make the channel's unmap method reachable
        try {
            if (System.getProperties().getProperty("os.name").toLowerCase().contains("win") && fileChannelClass != null) {
                fileChannelClass.getDeclaredMethod("unmap", MappedByteBuffer.class).setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * The output is always closed; the input is closed only when closeInput is true.
     */
    public static void closeQuietly(OutputStream output, InputStream input, boolean closeInput) {
        closeAll(output);
        if (closeInput) {
            closeAll(input);
        }
    }

    /**
     * Every element is tried; exceptions, including the NullPointerException from a null element,
     * are caught and ignored, so nulls are in effect skipped.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable cb : closeables) {
            try {
                cb.close();
            } catch (Throwable ig) {
            }
        }
    }

    public static List<String> readLines(File file) throws IOException {
        List<String> rtnList = new ArrayList<>();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            String text = null;
            ByteArrayOutputStream output = null;

            try {
                // available() only sets the starting buffer size; the loop reads to the end of the
                // stream whatever it returns.
                output = new ByteArrayOutputStream(inputStream.available());
                byte[] buffer = new byte[16384];
                int sz;

                while ((sz = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, sz);
                }

                buffer = output.toByteArray();
                // output is set to null after closing so the finally block does not close it
                // again; the input stays open for try-with-resources to close.
                closeQuietly(output, inputStream, false);
                output = null;
                if (buffer != null) {
                    // Decoded with the platform default charset.
                    text = new String(buffer);
                }
            } finally {
                closeQuietly(output, inputStream, false);
            }

            if (text != null && text.length() != 0) {
                // Splitting on \n and then trimming also strips the \r of CRLF lines; blank lines
                // are dropped, and an empty file yields an empty list.
                for (String line : text.split("\n")) {
                    line = line.trim();
                    if (line.length() > 0) {
                        rtnList.add(line);
                    }
                }
            }
            return rtnList;
        }
    }

}
