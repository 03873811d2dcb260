package core.meta.metaapp.common.zip;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.IntConvert;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Seg;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the layout of a zip file from its end record and central directory, which may be the
 * only parts of the file already on disk.
 */
public class ZipParser {
    private static final String TAG = "ZipParser";
    private static final long MAGIC_END = 0x06054b50;
    private static final long MAGIC_CENTRAL_DIRECTORY = 0x02014b50;
    /**
     * The end record is 22 bytes plus a comment of at most 65535 bytes.
     */
    private static final long MAX_END_SIZE = 22 + 0xFFFF;

    /**
     * The range of the central directory, or null when the file has no end record.
     */
    public static Seg getCentralDirSeg(File zip) {
        long length = zip.length();
        return parseEnd(zip, new Seg(Math.max(0, length - MAX_END_SIZE), length));
    }

    public static Seg parseEnd(String zip, Seg seg) {
        return parseEnd(new File(zip), seg);
    }

    /**
     * Looks for the end record within the given range of the file, from its end backwards, and
     * gives the range of the central directory that it names.
     */
    public static Seg parseEnd(File zip, Seg seg) {
        byte[] bytes = read(zip, new Seg(Math.max(0, seg.getBegin()), seg.getEnd()));
        if (bytes == null) return null;
        for (int p = bytes.length - 22; p >= 0; p--) {
            if (IntConvert.toU32(bytes, p) == MAGIC_END) {
                long size = IntConvert.toU32(bytes, p + 12);
                long offset = IntConvert.toU32(bytes, p + 16);
                return new Seg(offset, offset + size);
            }
        }
        Debug.errorT(TAG, "no end record in", zip, seg);
        return null;
    }

    public static List<ZipLocalFile> parseCentralDir(String zip) {
        return parseCentralDir(new File(zip));
    }

    public static List<ZipLocalFile> parseCentralDir(File zip) {
        Seg cd = getCentralDirSeg(zip);
        return cd == null ? null : parseCentralDir(zip, cd);
    }

    public static List<ZipLocalFile> parseCentralDir(String zip, Seg cd) {
        return parseCentralDir(new File(zip), cd);
    }

    /**
     * One entry per central directory record, in file order. Each covers its local header and data
     * up to the next entry, the last one up to the central directory. Null when the directory can
     * not be read.
     */
    public static List<ZipLocalFile> parseCentralDir(File zip, Seg cd) {
        byte[] bytes = read(zip, cd);
        if (bytes == null) return null;
        List<ZipLocalFile> list = new ArrayList<>();
        int p = 0;
        while (p + 46 <= bytes.length && IntConvert.toU32(bytes, p) == MAGIC_CENTRAL_DIRECTORY) {
            int nameLength = IntConvert.toU16(bytes, p + 28);
            int extraLength = IntConvert.toU16(bytes, p + 30);
            int commentLength = IntConvert.toU16(bytes, p + 32);
            ZipLocalFile f = new ZipLocalFile(IntConvert.toU32(bytes, p + 42), 0);
            f.setCompressSize(IntConvert.toU32(bytes, p + 20));
            f.setFileName(new String(bytes, p + 46, Math.min(nameLength, bytes.length - p - 46)));
            f.setFileNameLength(nameLength);
            f.setExtraFieldLength(extraLength);
            list.add(f);
            p += 46 + nameLength + extraLength + commentLength;
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getBegin(), b.getBegin()));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setEnd(i + 1 < list.size() ? list.get(i + 1).getBegin() : cd.getBegin());
        }
        return list;
    }

    private static byte[] read(File zip, Seg seg) {
        RandomAccessFile raf = null;
        try {
            if (seg == null || !seg.isLegal() || seg.getEnd() > zip.length()) return null;
            raf = new RandomAccessFile(zip, "r");
            byte[] bytes = new byte[(int) seg.getSize()];
            raf.seek(seg.getBegin());
            raf.readFully(bytes);
            return bytes;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            Lazy.close(raf);
        }
    }
}
