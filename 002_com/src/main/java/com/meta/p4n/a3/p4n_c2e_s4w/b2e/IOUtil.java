/*
 * Whole-file and stream helpers for reading bytes, text and lines, writing files, resizing them,
 * copying between channels, and memory-mapping with an explicit release. The File read overloads
 * open a stream, delegate to the InputStream overloads and close it, while the stream overloads
 * leave closing to the caller. copy, map and the flush step of release share one static lock, so
 * those blocks never run at the same time. release flushes a mapped buffer and then tries an unmap
 * method looked up once by reflection at class load.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

import com.meta.plugin.loader.utils.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class IOUtil {

    /**
     * Chunk size for stream copies: 1 << 14 is 16,384 bytes per read.
     */
    private static final int DEFAULT_BUFF_LENGTH = 1 << 14;
    /**
     * Declared before unmap because static fields initialize in order and tryGetUnmap reads this
     * one; null when the class cannot be loaded.
     */
    private static final Class<?> FileChannelImpl = tryGetFileChannelImplClass();
    private static final Method unmap = tryGetUnmap();

    /**
     * Shared by copy, map and the force-and-clear block in release; the reflective unmap call runs
     * outside it.
     */
    private static final Object M_MAP_LOCK = new Object();


    /**
     * Positions dst at dstPos and transfers up to len bytes from src starting at srcPos;
     * transferTo leaves src's own position unchanged.
     */
    public static void copy(FileChannel src, long srcPos, FileChannel dst, long dstPos, long len)
            throws IOException {

        synchronized (M_MAP_LOCK) {
            src.transferTo(srcPos, len, dst.position(dstPos));
        }
    }


    /**
     * Maps the region read-write, which needs a file opened with a writable mode such as rw.
     */
    public static MappedByteBuffer map(RandomAccessFile file, long offset, long size)
            throws IOException {
        MappedByteBuffer map;
        synchronized (M_MAP_LOCK) {
            map = file.getChannel().map(FileChannel.MapMode.READ_WRITE, offset, size);
        }
        return map;
    }

    public static RandomAccessFile raf(File file, String mode) throws IOException {
        return new RandomAccessFile(file, mode);
    }

    /**
     * Reads the whole file through the stream overload and closes it on both paths; a close
     * failure on the error path is dropped so that the original error is rethrown.
     */
    public static byte[] readBytes(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        byte[] buf;
        try {
            buf = readBytes(is);
        } catch (Throwable t) {
            try {
                is.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        is.close();
        return buf;
    }

    public static List<String> readLines(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        List<String> lines;
        try {
            lines = readLines(is);
        } catch (Throwable t) {
            try {
                is.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        is.close();
        return lines;
    }

    public static String readString(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        String result;
        try {
            result = readString(is);
        } catch (Throwable t) {
            try {
                is.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        is.close();
        return result;
    }

    /**
     * force writes changes to storage and clear only resets position and limit without erasing
     * mapped bytes; errors are printed, not thrown, and a null buffer skips this block.
     */
    public static void release(final MappedByteBuffer buff) {
        synchronized (M_MAP_LOCK) {
            if (buff != null) {
                try {
                    buff.force().clear();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // unmap through the hidden FileChannelImpl.unmap when it is available
        try {
            if (unmap != null) {
                unmap.invoke(FileChannelImpl, buff);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Truncates or extends the file to size, creating it if it is absent because the mode is rw;
     * returns true whenever no exception is thrown.
     */
    public static boolean setFileSize(File file, long size) throws IOException {

        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.setLength(size);
        } catch (Throwable t) {
            try {
                raf.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        raf.close();
        return true;
    }

    private static Class<?> tryGetFileChannelImplClass() {
        try {
            return Class.forName("sun.nio.ch.FileChannelImpl");
        } catch (ClassNotFoundException t) {
            return null;
        }
    }

    /**
     * Returns null when the class or the method is absent or closed to reflection (as on a JVM that
     * does not open sun.nio.ch), so release then skips the unmap step.
     */
    private static Method tryGetUnmap() {
        try {
            if (FileChannelImpl == null) {
                return null;
            }
            Method m_unmap = FileChannelImpl.getDeclaredMethod("unmap", MappedByteBuffer.class);
            m_unmap.setAccessible(true);
            return m_unmap;
        } catch (NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Fails with IOException before opening the file if FileManager.preWrite returns false;
     * otherwise replaces any existing content with the UTF-8 bytes of content.
     */
    public static void writeFile(File file, String content) throws IOException {

        if (!FileManager.preWrite(file)) {
            throw new IOException("pre folder failed for " + file);
        }

        OutputStream os = new FileOutputStream(file);
        try {
            os.write(content.getBytes(Charset.forName("UTF-8")));
        } catch (Throwable t) {
            try {
                os.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        os.close();
    }

    /**
     * Reads until end of stream in 16 KB chunks and leaves closing is to the caller; available()
     * only sizes the initial buffer and does not limit the read.
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        byte[] result;
        byte[] buf;
        int length;
        ByteArrayOutputStream bos;
        bos = new ByteArrayOutputStream(is.available());
        try {
            buf = new byte[DEFAULT_BUFF_LENGTH];
            for (; (length = is.read(buf)) != -1; ) {
                bos.write(buf, 0, length);
            }
            result = bos.toByteArray();
        } finally {
            try {
                bos.close();
            } catch (Throwable t) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Splits on \n, trims each piece and drops empty ones, so "a\r\n  b \n\n" becomes [a, b];
     * empty input gives an empty list.
     */
    public static List<String> readLines(InputStream is) throws IOException {
        List<String> list = new ArrayList<String>();

        String content = readString(is);
        if (content == null || content.length() == 0) {
            return list;
        }

        String[] contents = content.split("\n");
        for (int i = 0; i < contents.length; i++) {
            String temp = contents[i].trim();
            if (temp.length() > 0) {
                list.add(temp);
            }
        }
        return list;
    }

    /**
     * Decodes with the platform default charset, unlike writeFile(File, String), which always
     * encodes UTF-8.
     */
    public static String readString(InputStream is) throws IOException {
        byte[] buffer = readBytes(is);
        return buffer == null ? null : new String(buffer);
    }

    /**
     * Copies is into the file in 16 KB chunks after the same preWrite check; is is not closed
     * here, while the output stream is closed on both paths.
     */
    public static void writeFile(File file, InputStream is) throws IOException {
        if (!FileManager.preWrite(file)) {
            throw new IOException("pre folder failed for " + file);
        }
        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buff = new byte[DEFAULT_BUFF_LENGTH];
            int length = -1;
            while ((length = is.read(buff)) != -1) {
                os.write(buff, 0, length);
            }
        } catch (Throwable t) {
            try {
                os.close();
            } catch (Throwable ignored) {
                // ignore
            }
            throw t;
        }
        os.close();
    }

}
