/*
 * Reads files, channels and streams into byte arrays or UTF-8 strings, and writes strings, byte
 * arrays or streams to files after creating the parent folder through the inherited preWrite. The
 * string readers all route through asString0, with a lambda supplying the bytes, so they share one
 * decoding step. Streams that these methods open are closed in finally blocks through close;
 * streams passed in by the caller are left open.
 */
package com.meta.plugin.loader.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class IO extends FileManager {

    /**
     * Skips null entries and ignores errors from close, so one failing resource does not stop the
     * rest from being closed.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (null == closeable) continue;
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String asString(long version, FileChannel channel) throws IOException {
        return asString0(() -> asBytes(version, channel));
    }

    /**
     * Reads exactly version bytes with a single channel read, starting at the channel's current
     * position, and throws IOException on a shorter read. The count is cast to int, so it has to
     * fit in an array.
     */
    public static byte[] asBytes(long version, FileChannel channel) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate((int) version);
        if (channel.read(buffer) != version) {
            throw new IOException("read bytes with error size(this should be never happened)");
        }
        byte[] array = new byte[(int) version];
        buffer.flip();
        buffer.get(array);
        return array;
    }

    public static byte[] asBytes(InputStream cfgStream) throws IOException {
        ByteArrayOutputStream arrayOutputStream = null;
        try {
            // available() only sizes the first buffer; the loop below still reads until the end of
            // the stream.
            arrayOutputStream = new ByteArrayOutputStream(cfgStream.available());

            byte[] buff = new byte[DEFAULT_BUFF_LENGTH];

            int read;

            while ((read = cfgStream.read(buff)) != -1) {
                arrayOutputStream.write(buff, 0, read);
            }

            return arrayOutputStream.toByteArray();
        } finally {
            IO.close(arrayOutputStream);
        }
    }


    private static String asString0(IBytesGetter bytesGetter) throws IOException {
        byte[] bytes = bytesGetter.getBytes();
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }

    public static String asString(InputStream cfgStream) throws IOException {
        return asString0(() -> asBytes(cfgStream));
    }


    public static String asString(File cfgFile) throws IOException {

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(cfgFile);

            return asString(fileInputStream);

        } finally {
            IO.close(fileInputStream);
        }
    }


    /**
     * Replaces any existing file content. Returns false when the parent folder cannot be made or
     * any read or write fails; the input stream stays open either way.
     */
    public static boolean write(InputStream inputStream, File file) {
        if (!preWrite(file)) return false;

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);

            byte[] buff = new byte[256];

            int read;

            while ((read = inputStream.read(buff)) != -1) {
                fileOutputStream.write(buff, 0, read);
            }

            fileOutputStream.flush();

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fileOutputStream);
        }
    }

    public static boolean write(String content, File file) {
        // Encodes as UTF-8, matching the asString readers.
        return write(content.getBytes(Charset.forName("UTF-8")), file);
    }

    public static boolean write(byte[] content, File file) {
        if (!preWrite(file)) return false;

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);

            fileOutputStream.write(content);

            fileOutputStream.flush();

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fileOutputStream);
        }
    }

    /**
     * Lets a lambda supply bytes while throwing IOException, which a plain java.util.function
     * supplier cannot do.
     */
    interface IBytesGetter {

        byte[] getBytes() throws IOException;
    }

    private static final int DEFAULT_BUFF_LENGTH = 16 << 10;
}
