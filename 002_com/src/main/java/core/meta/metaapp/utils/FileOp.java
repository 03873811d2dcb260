package core.meta.metaapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.serialize.base.ParcelableEx;
import core.meta.metaapp.serialize.base.Ser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File helpers of the older core generation. Writes return null on success or the Throwable that
 * stopped them; a failed write deletes the target.
 */
public class FileOp extends core.meta.metaapp.common.utils.FileOp {

    public static Throwable write(Parcelable parcelable, File target) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return write(parcel.marshall(), target);
        } catch (Throwable t) {
            delete(target);
            return t;
        } finally {
            parcel.recycle();
        }
    }

    public static Throwable write(byte[] buff, File target) {
        try {
            mkDir(target.getAbsoluteFile().getParentFile());
            try (OutputStream outputStream = new FileOutputStream(target)) {
                outputStream.write(buff);
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            delete(target);
            return t;
        }
    }

    /**
     * Null when the file cannot be read.
     */
    public static byte[] readBytes(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = inputStream.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return bytes;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static <T extends ParcelableEx> void readParcelable(T parcelableEx, File file) {
        byte[] bytes = readBytes(file);
        if (bytes == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            parcelableEx.readFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static <T extends Ser> void serialize(T ser, File target) {
        byte[] bytes = ser.serialize();
        if (bytes != null) {
            write(bytes, target);
        }
    }

    public static <T extends Ser> void serialize(T ser, String target) {
        serialize(ser, new File(target));
    }

    /**
     * A missing file gives the object as it is; one that cannot be read gives null.
     */
    public static <T extends Ser> T deserialize(T ser, File file) {
        if (!file.exists()) {
            return ser;
        }
        byte[] bytes = readBytes(file);
        if (bytes == null) {
            return null;
        }
        ser.deserialize(bytes);
        return ser;
    }

    public static <T extends Ser> T deserialize(T ser, String file) {
        return deserialize(ser, new File(file));
    }

    public static boolean delete(String name) {
        return delete(new File(name));
    }

    /**
     * Directories go with their content; a missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Also true when the path exists already.
     */
    public static boolean mkDir(File file) {
        return file.exists() || file.mkdirs();
    }

    /**
     * Copies a file or a folder with its content; the same path on both sides copies nothing.
     */
    public static boolean copy(File source, File target) throws IOException {
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        }
        if (source.isDirectory()) {
            mkDir(target);
            String[] names = source.list();
            boolean ok = names != null;
            for (int i = 0; ok && i < names.length; i++) {
                ok = copy(new File(source, names[i]), new File(target, names[i]));
            }
            return ok;
        }
        mkDir(target.getAbsoluteFile().getParentFile());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buff = new byte[8192];
            int read;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            return true;
        }
    }

    /**
     * Makes the file exactly size bytes long, creating its folder when needed.
     */
    public static File autoInit(String path, long size) {
        File file = new File(path);
        mkDir(file.getAbsoluteFile().getParentFile());
        if (file.length() != size || !file.exists()) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.setLength(size);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Bytes of a file, or of everything in a folder; 0 for a missing path.
     */
    public static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * The newer core's serialized objects; a missing file gives the object as it is.
     */
    public static <T extends core.meta.metaapp.common.serialize.base.BytesSer> T deserialize(T ser, File file) {
        return file.exists() ? core.meta.metaapp.common.file.FileIO.deserialize(file, ser) : ser;
    }
}
