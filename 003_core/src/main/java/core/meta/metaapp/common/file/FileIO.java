/*
 * Static helpers that move bitmaps, parcels, strings, raw bytes, input streams and BytesSer
 * objects between memory and files. Writers call the inherited preWrite before opening the file
 * and report success as a boolean. On failure most of them print the error and delete the partly
 * written file, while append leaves it in place. Readers return null, false or an empty list
 * instead of throwing. Every stream, reader or channel a method opens is closed in a finally block
 * through Lazy.close, but the input stream passed to the stream-copying save is left open.
 */
package core.meta.metaapp.common.file;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.interfaces.IProgress;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.base.ParcelableEx;
import core.meta.metaapp.common.utils.Lazy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileIO extends FileManager {

    private static final String TAG = "File-IO";

    /**
     * Used by save(File, InputStream) so the copy loop can call progress.on without a null check.
     */
    private static final IProgress IGNORE_PROGRESS = progress -> {
    };

    public static boolean append(String file, String... lines) {
        return append(new File(file), lines);
    }

    public static boolean append(File file, String... lines) {
        preWrite(file);
        BufferedWriter out = null;
        try {
            // The true flag opens the file for appending, so existing content is kept and each
            // value goes on its own line.
            out = new BufferedWriter(new FileWriter(file, true)); // append.
            for (Object line : lines) {
                out.write(String.valueOf(line));
                out.newLine();
            }
            out.flush();
        } catch (Throwable thr) {
            thr.printStackTrace();
            return false;
        } finally {
            Lazy.close(out);
        }
        return true;
    }

    public static boolean save(String file, Bitmap bmp) {
        return save(new File(file), bmp);
    }

    public static boolean save(File file, Bitmap bmp) {
        OutputStream out = null;
        try {
            preWrite(file);
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                delete(file);
                return false;
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
            delete(file);
            return false;
        } finally {
            Lazy.close(out);
        }
        return true;
    }

    public static boolean save(String file, Parcelable p) {
        return save(new File(file), p);
    }

    public static boolean save(File file, Parcelable p) {
        Parcel out = null;
        try {
            out = Parcel.obtain();
            p.writeToParcel(out, 0);
            // The return value is computed before the finally block runs, so the parcel is
            // recycled only after its marshalled bytes are written.
            return save(file, out);
        } catch (Throwable thr) {
            thr.printStackTrace();
            delete(file);
            return false;
        } finally {
            if (out != null)
                out.recycle();
        }
    }

    public static boolean save(String file, Parcel data) {
        return save(new File(file), data);
    }

    public static boolean save(File file, Parcel data) {
        return save(file, data.marshall());
    }

    public static boolean save(String file, String s) {
        return save(new File(file), s);
    }

    public static boolean save(File file, String s) {
        // Encodes with the platform default charset, which must match the one used when the text
        // is read back.
        return save(file, s.getBytes());
    }

    public static boolean save(String file, byte[] bytes) {
        return save(new File(file), bytes);
    }

    public static boolean save(File file, byte[] bytes) {
        FileOutputStream o = null;
        try {
            preWrite(file);
            o = new FileOutputStream(file);
            o.write(bytes);
            o.flush();
            return true;
        } catch (Throwable thr) {
            thr.printStackTrace();
            // A failed write removes the file so no truncated copy is left behind.
            delete(file);
            return false;
        } finally {
            Lazy.close(o);
        }
    }

    public static boolean save(String file, InputStream in) {
        return save(new File(file), in);
    }

    public static boolean save(File file, InputStream in) {
        return save(file, in, IGNORE_PROGRESS);
    }

    public static boolean save(final File file, final InputStream in, final IProgress progress) {
        FileOutputStream fOut = null;
        try {
            preWrite(file);
            fOut = new FileOutputStream(file);
            // Data is copied in 16 KiB chunks until read returns -1, and the input stream is left
            // open for the caller.
            byte[] bt = new byte[16 * 1024];
            // available() is only an estimate of the remaining bytes; when it is 0, no progress is
            // reported at all.
            double total = in.available();
            long written = 0L;
            int i = 0;
            int w;
            while ((w = in.read(bt)) != -1) {
                fOut.write(bt, 0, w);
                written += w;
                // report progress every 64 chunks
                if (i++ % 64 == 0 && total > 0) {
                    // Called on chunks 0, 64, 128 and so on, which is about every 1 MiB for full
                    // reads. With an estimate of 4 MiB, the first call after a 16384-byte chunk
                    // reports 16384 / 4194304 ≈ 0.0039.
                    progress.on((float) (written / total));
                }
            }
            fOut.flush();
        } catch (Throwable thr) {
            thr.printStackTrace();
            delete(file);
            return false;
        } finally {
            Lazy.close(fOut);
        }
        return true;
    }

    public static byte[] toBytes(String file) {
        return toBytes(new File(file));
    }

    public static byte[] toBytes(File file) {
        if (!file.exists())
            return null;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The array is sized from available() and filled by a single read call, whose byte
            // count is only logged.
            byte[] bytes = new byte[is.available()];
            final int size = is.read(bytes);
            Debug.logT(TAG, "read size", size);
            return bytes;
        } catch (Throwable thr) {
            thr.printStackTrace();
            return null;
        } finally {
            Lazy.close(is);
        }
    }

    public static List<String> toStrings(String file) {
        return toStrings(new File(file));
    }

    public static List<String> toStrings(File file) {
        List<String> strings = new ArrayList<>();
        // A missing file gives an empty list, and an error partway through gives the lines read
        // before it; empty lines are skipped in both cases.
        if (!file.exists())
            return strings;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String s;
            while ((s = reader.readLine()) != null) {
                if (s.length() > 0) {
                    strings.add(s);
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            Lazy.close(reader);
        }
        return strings;
    }

    public static String toString(String file) {
        return toString(new File(file));
    }

    public static String toString(File file) {
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String s;
            StringBuilder sb = new StringBuilder();
            while ((s = reader.readLine()) != null) {
                // Every line, including the last, is followed by "\n", so \r\n endings become \n
                // and a file without a trailing newline gains one.
                sb.append(s).append("\n");
            }
            return sb.toString();
        } catch (Throwable thr) {
            thr.printStackTrace();
            return null;
        } finally {
            Lazy.close(reader);
        }
    }

    public static boolean toParcel(String file, Parcel parcel) {
        return toParcel(new File(file), parcel);
    }

    public static boolean toParcel(File file, Parcel parcel) {
        final byte[] bytes = toBytes(file);
        if (bytes != null) {
            parcel.unmarshall(bytes, 0, bytes.length);
            return true;
        }
        return false;
    }

    public static <T extends ParcelableEx> boolean toParcelable(String file, T parcel) {
        return toParcelable(new File(file), parcel);
    }

    public static <T extends ParcelableEx> boolean toParcelable(File file, T parcel) {
        final Parcel p = Parcel.obtain();
        try {
            if (toParcel(file, p)) {
                // Rewinds to the start so readFromParcel reads the bytes toParcel just loaded.
                p.setDataPosition(0);
                parcel.readFromParcel(p);
            } else
                return false;
        } catch (Throwable thr) {
            thr.printStackTrace();
            return false;
        } finally {
            // The temporary parcel is recycled on every path, including the early false return.
            p.recycle();
        }
        return true;
    }

    public static <T extends BytesSer> void serialize(String file, T m) {
        serialize(new File(file), m);
    }

    public static <T extends BytesSer> void serialize(File f, T m) {
        try {
            preWrite(f);
            // The stream opened here is closed by the overload it is passed to, which takes
            // ownership of it.
            serialize(new FileOutputStream(f), m);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static <T extends BytesSer> void serialize(FileOutputStream fos, T m) {
        try {
            // Errors are printed and swallowed; the method returns nothing, so callers cannot tell
            // whether the write succeeded.
            fos.write(m.serialize());
            fos.flush();
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            Lazy.close(fos);
        }
    }

    public static <T extends BytesSer> T deserialize(String path, T m) {
        return deserialize(new File(path), m);
    }

    public static <T extends BytesSer> T deserialize(File f, T m) {
        try {
            if (!f.exists())
                return null;
            // The FileInputStream is closed by the overload it is passed to.
            return deserialize(new FileInputStream(f), m);
        } catch (Throwable thr) {
            thr.printStackTrace();
            return null;
        }
    }

    public static <T extends BytesSer> T deserialize(FileInputStream fis, T m) {
        FileChannel fc = null;
        try {
            fc = fis.getChannel();
            // The buffer is sized to the channel's size, and the empty loop keeps reading until
            // read returns 0 or -1.
            ByteBuffer bbf = ByteBuffer.allocate((int) fc.size());
            while (fc.read(bbf) > 0) {
            }
            // Returns the same object that was passed in, filled by its deserialize, or null if
            // that reports failure.
            return m.deserialize(bbf.array()) ? m : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            Lazy.close(fc, fis);
        }
    }
}
