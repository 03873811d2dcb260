/*
 * Reads one length-prefixed frame from a stream. A 4-byte header, decoded by BytesConvert.toInt,
 * gives the frame's total length including those 4 bytes, and the rest is read until that length
 * is reached. The returned array holds the header and body together.
 */
package core.meta.metaapp.common.test.server.base;

import core.meta.metaapp.common.serialize.item.BytesConvert;
import core.meta.metaapp.common.utils.Lazy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Helper {

    /**
     * Upper bound of 32768 bytes for a whole frame, header included. Larger declared lengths are
     * refused with null.
     */
    public static final int SER_LENGTH_MAX = 32 * 1024;

    public static byte[] getSerBytes(InputStream in) {
        int len = 0;
        int offset = 4;
        byte[] head = new byte[offset];
        int rs = 0;
        int byteRead = 0;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            while ((byteRead = in.read(head, rs, offset - rs)) != -1) {
                bos.write(head, 0, byteRead);
                rs += byteRead;
                if (rs > offset) {
                    return null;
                } else if (rs == offset) {
                    len = BytesConvert.toInt(head);
                    break;
                }
            }
            // End of stream before all four header bytes arrive yields null.
            if (byteRead == -1) {
                return null;
            }
            // For example, a header value of 20 leads to 16 more bytes being read and a 20-byte
            // result. A value below 4 gives a negative array size, which the catch turns into
            // null.
            if (len < 0 || len > SER_LENGTH_MAX) {
                return null;
            }
            offset = len - 4;
            head = new byte[offset];
            rs = 0;
            while ((byteRead = in.read(head, rs, offset - rs)) != -1) {
                bos.write(head, 0, byteRead);
                rs += byteRead;
                if (rs > offset) {
                    return null;
                } else if (rs == offset) {
                    break;
                }
            }
            if (byteRead == -1) {
                return null;
            }
            return bos.toByteArray();
        } catch (Throwable e) {
            return null;
        } finally {
            Lazy.close(bos);
        }
    }

}
