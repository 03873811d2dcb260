package core.meta.metaapp.common.utils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.serialize.base.ParcelableEx;
import core.meta.metaapp.common.serialize.base.Ser;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileOp {
    private static final String TAG = "FileOp";
    private static final int BUFF_SIZE = 1 << 10;

    /**
     * Writes the lines joined by "\n" plus a trailing "\n". For example, ("a", "b") appends
     * "a\nb\n", and no lines appends a single "\n".
     */
    public static Throwable append(File file, String... lines) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file, true);
            fileWriter.write(TextUtils.join("\n", lines) + "\n");
            fileWriter.flush();
        } catch (Throwable t) {
            t.printStackTrace();
            return t;
        } finally {
            close(fileWriter);
        }
        return null;
    }

    public static Throwable write(Bitmap bitmap, File target) {
        FileOutputStream outputStream = null;
        try {
            preWrite(target);
            outputStream = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        } catch (Throwable t) {
            t.printStackTrace();
            delete(target);
            return t;

        } finally {
            FileOp.close(outputStream);
        }
        return null;
    }


    /**
     * The parcel is recycled in finally, after write(Parcel, File) has already produced its
     * result.
     */
    public static Throwable write(Parcelable parcelable, File target) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcelable.writeToParcel(parcel, 0);
            return write(parcel, target);

        } catch (Throwable t) {
            t.printStackTrace();
            delete(target);
            return t;

        } finally {
            if (parcel != null) {
                try {
                    parcel.recycle();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Throwable write(Parcel parcel, File target) {
        return write(parcel.marshall(), target);
    }

    public static Throwable write(String data, File target) {
        // getBytes() uses the platform default charset.
        return write(data.getBytes(), target);
    }

    /**
     * Returns null on success, or the caught Throwable. On failure the target is deleted,
     * including any content it had before.
     */
    public static Throwable write(byte[] buff, File target) {
        FileOutputStream outputStream = null;
        try {
            preWrite(target);
            outputStream = new FileOutputStream(target);
            outputStream.write(buff);
            outputStream.flush();

        } catch (Throwable t) {
            t.printStackTrace();
            delete(target);
            return t;

        } finally {
            FileOp.close(outputStream);
        }
        return null;
    }

    public static Throwable write(InputStream inputStream, File target) {
        FileOutputStream outputStream = null;
        try {
            preWrite(target);
            outputStream = new FileOutputStream(target);
            byte[] buff = new byte[BUFF_SIZE];
            int read;
            while ((read = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, read);
            }
            outputStream.flush();

        } catch (Throwable t) {
            t.printStackTrace();
            delete(target);
            return t;

        } finally {
            FileOp.close(outputStream);
        }
        return null;
    }


    public static void preWrite(String target) {
        preWrite(new File(target));
    }

     /**
      * Only creates missing parent directories, never the file. An existing target skips this.
      * Expects a path that has a parent directory.
      */
     public static void preWrite(File target) {
        if (target.exists()) {
            return;
        }
        File parent = target.getParentFile();
        parent.mkdirs();
    }

    private static InputStream toInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Sizes the array from available(). If the file cannot be opened, the stream is null, the
     * exception is caught, and null is returned.
     */
    public static byte[] readBytes(File file) {
        byte[] bs = null;
        InputStream inputStream = toInputStream(file);
        try {
            bs = new byte[inputStream.available()];
            inputStream.read(bs);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            FileOp.close(inputStream);
        }
        return bs;
    }


    /**
     * Every line gets "\n", so "\r\n" endings become "\n" and a last line without a newline gains
     * one. Returns null if the file cannot be opened, or the text read so far on a later failure.
     */
    public static String readString(File file) {
        BufferedReader reader = null;
        StringBuilder sb = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();

        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            FileOp.close(reader);
        }
        return sb != null ? sb.toString() : null;
    }

    public static void readParcel(Parcel parcel, File file) {
        byte[] bs = FileOp.readBytes(file);
        parcel.unmarshall(bs, 0, bs.length);
    }

    public static <T extends ParcelableEx> void readParcelable(T parcelableEx, File file) {
        Parcel parcel = Parcel.obtain();
        try {
            readParcel(parcel, file);
            // unmarshall leaves the data position at the end, so it must be rewound before
            // readFromParcel.
            parcel.setDataPosition(0);
            parcelableEx.readFromParcel(parcel);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    public static boolean delete(String name) {
        return delete(new File(name));
    }

    /**
     * A missing file counts as deleted. Something that is neither a file nor a directory returns
     * false.
     */
    public static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            return deleteDir(file);
        } else if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Deletes children first because a non-empty directory cannot be deleted. Stops at the first
     * failure, leaving the remaining entries in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    public static boolean copyDir(File source, File target) throws IOException {

        if (!target.exists()) {
            if (!target.mkdirs())
                return false;
        }

        String[] file = source.list();
        if (file == null)
            return false;

        boolean res = true;

        for (String name : file) {
            File temp = new File(source, name);
            File dest = new File(target, name);
            // && short-circuits, so after the first failed entry the remaining entries are not
            // copied.
            res = res && (temp.isDirectory() ? copyDir(temp, dest) : copyFile(temp, dest));
        }
        return res;
    }


    /**
     * Overwrites the target. Its parent directory must already exist.
     */
    public static boolean copyFile(File source, File target) throws IOException {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();

            ByteBuffer buffer = ByteBuffer.allocate(BUFF_SIZE);
            int len = -1;
            while (true) {
                buffer.clear();
                len = inChannel.read(buffer);
                if (len == -1) {
                    break;
                }
                // Same effect as flip(): write sends only the bytes just read, not the rest of the
                // buffer.
                buffer.limit(buffer.position());
                buffer.position(0);
                outChannel.write(buffer);
            }
            return true;
        } finally {
            Lazy.close(inputStream, outputStream);
        }
    }

    public static boolean copyFile(File source, File target, ChildListener listener) throws IOException {
        // Same guard as copy(): writing onto the source would truncate it first. Progress is
        // reported as complete without touching the file.
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            listener.progress = 1f;
            return true;
        }
        if (!source.isFile()) {
            return false;
        }
        final double srcLen = source.length();
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();

            ByteBuffer buffer = ByteBuffer.allocate(8192);
            int len = -1;
            int count = 0;
            while (true) {
                buffer.clear();
                len = inChannel.read(buffer);
                if (len == -1) {
                    break;
                }
                buffer.limit(buffer.position());
                buffer.position(0);
                outChannel.write(buffer);
                // Reports after the first chunk and then every 64th one. With 8192-byte chunks
                // that is every 512 KiB. For example, for a 2 MiB source, count 64 is the 65th
                // chunk: 532480 / 2097152 ≈ 0.254.
                if ((count++ % 64) == 0) {
                    long writed = outChannel.size();
                    listener.progress = (float) (writed / srcLen);
                }
            }
            listener.progress = 1f;
            return true;
        } finally {
            Lazy.close(inputStream, outputStream);
        }
    }


    public static boolean copy(File source, File target) throws IOException {
        // Opening a FileOutputStream on the source would truncate it before it is read, so
        // identical paths return early.
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        }
        if (source.isDirectory()) {
            return copyDir(source, target);
        }
        return copyFile(source, target);
    }

    /**
     * Also returns true when the path exists as a regular file.
     */
    public static boolean mkDir(File file) {
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    public static <T extends Ser> void serialize(T serable, File target) {
        try {
            preWrite(target);
            // The stream is closed by serialize(T, FileOutputStream), which takes ownership of it.
            FileOutputStream outputStream = new FileOutputStream(target);
            serialize(serable, outputStream);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static <T extends Ser> void serialize(T serable, String target) {
        serialize(serable, new File(target));
    }

    public static <T extends Ser> void serialize(T serable, FileOutputStream outputStream) {
        try {
            outputStream.write(serable.serialize());
            outputStream.flush();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            close(outputStream);
        }
    }

    public static <T extends Ser> T deserialize(T serable, File file) {
        try {
            // A missing file returns the instance untouched. A file that cannot be opened returns
            // null instead.
            if (!file.exists()) {
                return serable;
            }
            return deserialize(serable, new FileInputStream(file));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static <T extends Ser> T deserialize(T serable, String file) {
        return deserialize(serable, new File(file));
    }

    public static <T extends Ser> T deserialize(T serable, FileInputStream inputStream) {
        FileChannel channel = null;
        try {
            channel = inputStream.getChannel();
            long size = channel.size();

            // Allocates the whole file in one buffer, so the size must fit in an int. The loop
            // ends when read returns 0 (buffer full) or -1 (end of stream). The same instance is
            // returned even if reading or deserialize fails.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) size);
            while (channel.read(byteBuffer) > 0) {
            }
            serable.deserialize(byteBuffer.array());
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            close(channel, inputStream);
        }
        return serable;
    }

    
    public static File autoInit(String pathName, long size) {
        return autoInit(new File(pathName), size);
    }

    /**
     * Makes the file exactly newSize bytes long, truncating or extending as needed. A missing file
     * has length 0, so newSize 0 returns without creating it.
     */
    public static File autoInit(File file, long newSize) {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    Debug.warningT(TAG, "mkdirs failed:", parent.getAbsolutePath());
                }
            }
        }
        long size = file.length();
        if (size == newSize) {
            return file;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            // 第二个参数：文件操作权限;rw，文件可读可写
            randomAccessFile = new RandomAccessFile(file, "rw");
            // 文件长度，字节数
            randomAccessFile.setLength(newSize);

        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            close(randomAccessFile);
        }

        return file;
    }

    /**
     * Missing paths count as 0. Directories are summed recursively.
     */
    public static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            long size = 0;
            if (files != null) {
                for (File item : files) {
                    size += size(item);
                }
            }
            return size;
        }
        return 0;
    }

    private static void close(Closeable... closeables) {
        Lazy.close_(closeables);
    }

    public static List<File> findAll(File start, String pattern) {
        return findAll(start, pattern, null);
    }
    public static List<File> findAllByMatch(File start, String pattern) {
        return findAllByMatch(start, pattern, null);
    }

    private static List<File> findAllByMatch(File start, String pattern, List<File> files) {
        if (files == null) {
            files = new ArrayList<>();
        }
        if (!start.exists()) {
            return files;
        }
        if (start.isDirectory()) {
            String[] names = start.list();
            if (names != null) {
                for (String name : names) {
                    findAllByMatch(new File(start, name), pattern, files);
                }
            }
        } else {
            File file = null;
            // Substring match on the whole absolute path. A pattern that matches a parent
            // directory's name selects every file below it. Directories themselves are never
            // added.
            if (start.getAbsolutePath().contains(pattern)) {
                file = start;
            }
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    private static List<File> findAll(File start, String pattern, List<File> files) {
        if (files == null) {
            files = new ArrayList<>();
        }
        if (!start.exists()) {
            return files;
        }
        if (start.isDirectory()) {
            String[] names = start.list();
            if (names != null) {
                for (String name : names) {
                    findAll(new File(start, name), pattern, files);
                }
            }
        } else {
            File file = null;
            // Suffix match on the absolute path, so ".apk" selects "x.apk", and "b.txt" also
            // selects "ab.txt".
            if (start.getAbsolutePath().endsWith(pattern)) {
                file = start;
            }
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }


    /**
     * Depth-first, and children are checked before the entry itself. The first hit in listing
     * order wins, and it can be a directory.
     */
    public static File findOne(File dir, String name) {
        if (!dir.exists()) {
            return null;
        }
        if (dir.isDirectory()) {
            String[] names = dir.list();
            if (names != null) {
                for (String name_ : names) {
                    File target = findOne(new File(dir, name_), name);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        if (dir.getAbsolutePath().endsWith(name)) {
            return dir;
        }
        return null;
    }


    public static boolean deleteSubFile(String path, String subName) {
        File dir = new File(path);
        boolean success = true;

        if (dir.isDirectory()) {
            File[] childFiles = dir.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    // 执行删除
                    if (childFile.getPath().contains(subName)) {
                        // Once one delete fails, && skips the remaining deletes. A missing path or
                        // a non-directory returns true.
                        success = success && delete(childFile);
                    }
                }
            }
        }
        return success;
    }

}
