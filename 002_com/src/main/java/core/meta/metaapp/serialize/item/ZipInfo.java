/*
 * Scans a zip file one record at a time using the local-file-header and data-descriptor
 * signatures. ZipLocalFile parses each entry, and each entry's name and byte range are recorded.
 * The entries serialize through Ser as a count plus name, pos and end for each, and getDataHash is
 * a SHA1 of that form. show logs the ranges.
 */
package core.meta.metaapp.serialize.item;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.item.BytesConvert;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.Hash;
import core.meta.metaapp.utils.Lazy;
import core.meta.metaapp.utils.ZipLocalFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class ZipInfo extends Ser {
    private static final String TAG = "ZipInfo";
    /**
     * These are the signatures compared against the four bytes that readHeader reads before each
     * record.
     */
    private static final int LOCAL_FILE_DESCRIPTOR = 0x8074b50;
    private static final int LOCAL_FILE_HEADER = 0x4034b50;

    /**
     * Entries are kept in file order, with one per local header found.
     */
    public final List<ZipLocalFile> segments = new ArrayList<>();


    public void show() {
        int i = 0;
        for (ZipLocalFile segment : segments) {
            Debug.logT(TAG, i++, " ", segment.file_name, " ", segment.pos, "-", segment.end);
        }
    }

    /**
     * This is a SHA1 over the bytes from serialize(), so lists with the same names and ranges in
     * the same order give the same value.
     */
    public String getDataHash() {
        return Hash.hash("SHA1", serialize());
    }

    /**
     * Clears any earlier result before scanning. Any exception is caught and printed, and segments
     * then keeps the entries that were parsed before the failure.
     */
    public void parseZip(String zipPath) {
        segments.clear();
        ZipFile zip = null;
        FileInputStream in_ = null;
        BufferedInputStream bin = null;
        DataInputStream din = null;

        try {
            // The open ZipFile is handed to every ZipLocalFile built during the scan, alongside
            // the sequential stream.
            zip = new ZipFile(zipPath);
            in_ = new FileInputStream(zipPath);
            bin = new BufferedInputStream(in_);
            din = new DataInputStream(bin);

            // This byte count, taken before anything is read, is passed to each parse call as the
            // stream's length.
            int max_length = din.available();
            byte[] buff = new byte[1024];

            ZipLocalFile zipLocalFile = null;
            // Each parse call must consume its whole record, so that the next four bytes read are
            // the next signature.
            while (din.available() > 0) {
                int flag = readHeader(din, buff);

                if (flag == LOCAL_FILE_HEADER) {
                    zipLocalFile = new ZipLocalFile(zip);
                    zipLocalFile.parseHeader(din, max_length, buff);
                    segments.add(zipLocalFile);
                } else if (flag == LOCAL_FILE_DESCRIPTOR) {
                    // A descriptor that comes before any header has nothing to attach to, so the
                    // scan stops.
                    if (null == zipLocalFile) {
                        Debug.errorT(TAG, "when get LOCAL_FILE_DESCRIPTOR but local file null!");
                        break;
                    }

                    // A descriptor belongs to the most recent header's entry.
                    zipLocalFile.parseDescriptor(din, max_length, buff);
                } else {
                    // Any other signature ends the scan, such as the first record after the local
                    // entries.
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            Lazy.close(in_, bin, din, zip);
        }

        Debug.logT(TAG, "size", segments.size());
    }

    /**
     * On IOException this returns 0, which matches neither signature, so parseZip stops.
     */
    private static int readHeader(DataInputStream din, byte[] buff) {
        int flag = 0;
        try {
            din.read(buff, 0, 4);
            flag = BytesConvert.toInt32(buff, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected int version() {
        return 0;
    }

    @Override
    protected void serialize(ByteArray ar) {
        ar.write(segments.size());

        for (ZipLocalFile file : segments) {
            ar.write(file.file_name);
            ar.write(file.pos);
            ar.write(file.end);
        }
    }

    @Override
    protected void deserialize(ByteArray ar) {
        segments.clear();
        int n = ar.readInt();
        for (int i = 0; i < n; i++) {
            // There is no ZipFile here, so an object rebuilt this way holds only the name and the
            // range.
            ZipLocalFile node = new ZipLocalFile(null);
            node.file_name = ar.readString();
            node.pos = ar.readLong();
            node.end = ar.readLong();
            segments.add(node);
        }
    }
}
