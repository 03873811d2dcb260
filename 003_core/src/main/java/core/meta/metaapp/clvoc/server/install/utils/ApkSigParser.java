/*
 * Pulls from each signature block entry under META-INF the bytes of one DER element, by walking a
 * fixed chain of ASN.1 headers. getApkSignatureBytes collects one result per entry that ApkFilter
 * marks as SIGNATURE. parse reads the whole entry into memory and moves an offset along with
 * getData, which decodes a one-byte tag and a short- or long-form length. A wrong tag is only
 * logged and parsing goes on.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * APK signature parser
 */
public class ApkSigParser {
    private static final String TAG = "APK-signature-parser";

    /**
     * one signBlock file in META_INF
     */
    public static List<byte[]> getApkSignatureBytes(File apk) {
        // Any failure while opening or listing the zip makes the whole call return null, not a
        // partial list.
        ZipFile zf = null;
        InputStream in;
        List<byte[]> res;
        try {
            res = new ArrayList<>();
            zf = new ZipFile(apk);
            Enumeration zes = zf.entries();
            ZipEntry entry;
            while (zes.hasMoreElements()) {
                entry = (ZipEntry) zes.nextElement();
                if (!ApkFilter.isType(entry.getName(), ApkFilter.FileType.SIGNATURE)) continue;
                in = zf.getInputStream(entry);
                // parse returns null when its own steps fail, so the list can hold null items.
                res.add(parse(in));
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return res;
    }

    private static byte[] parse(InputStream in) {
        try {
            // p is the offset of the current header. Adding headLen steps into an element's
            // content, and adding len skips the element entirely.
            int p = 0;
            // The whole entry is read until the end of the stream.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) bos.write(chunk, 0, n);
            byte[] full = bos.toByteArray();
            // The outer SEQUENCE is entered, not skipped.
            Data data = getData(full, p);
            check(data.tag, p, HEAD_TAG.SEQUENCE);
            p += data.headLen;
            data = getData(full, p);
            // The content-type identifier is skipped as a whole.
            check(data.tag, p, HEAD_TAG.ObjectIdentifier);
            p += data.len;
            data = getData(full, p);
            // This enters a context-specific wrapper; in the usual PKCS #7 SignedData layout this
            // is the explicit content field.
            checkOptional(data.tag, p);
            p += data.headLen;
            data = getData(full, p);
            // The SignedData SEQUENCE is entered.
            check(data.tag, p, HEAD_TAG.SEQUENCE);
            p += data.headLen;
            data = getData(full, p);
            // The version INTEGER, the digest algorithm SET and the content-info SEQUENCE are each
            // skipped in turn.
            check(data.tag, p, HEAD_TAG.INTEGER);
            p += data.len;
            data = getData(full, p);
            check(data.tag, p, HEAD_TAG.SET);
            p += data.len;
            data = getData(full, p);
            check(data.tag, p, HEAD_TAG.SEQUENCE);
            p += data.len;
            data = getData(full, p);
            // This enters the context-tagged certificates field.
            checkOptional(data.tag, p);
            p += data.headLen;
            data = getData(full, p);
            // The element found here, in the usual layout the first certificate, is copied with
            // its header.
            check(data.tag, p, HEAD_TAG.SEQUENCE);
            // For example, a header of 30 82 03 10 gives headLen 4 and content 784, so 788 bytes
            // are copied starting at p.
            int resSize = (int) data.len;
            byte[] res = new byte[resSize];
            // An element running past the end of the data throws here; the catch below turns that
            // into a null result.
            System.arraycopy(full, p, res, 0, resSize);
            return res;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * Only logs, it does not stop the parse.
     */
    private static void checkOptional(int dataTag, int p) {
        if (!HEAD_TAG.isOptional(dataTag)) {
            Debug.errorT(TAG, "unexpected tag", dataTag, "@", Integer.toHexString(p), "need Optional tag");
        }
    }

    /**
     * Only logs a mismatch, so parse goes on with whatever element is at p.
     */
    private static void check(int dataTag, int p, int needTag) {
        if (dataTag != needTag) {
            Debug.errorT(TAG, "unexpected tag", dataTag, "@", Integer.toHexString(p), "need", needTag);
        }
    }

    /**
     * Only single-byte tags are decoded. Short form example: 02 01 gives headLen 2, contentLen 1,
     * len 3.
     */
    private static Data getData(byte[] bytes, int p) {
        Data data = new Data();
        int tag = bytes[p] & 0xff;
        int lenByte = bytes[p+1] & 0xff;
        long contentSize = 0;
        // Long form: the low seven bits count the length bytes that follow, read big-endian. For
        // example, 82 01 F4 gives lenLen 2 and content (0x01 << 8) | 0xF4 = 500, so headLen 4 and
        // len 504.
        if ((lenByte & 0x80 & 0xff) != 0) {
            //多字节长度模式
            int lenLen = lenByte & 0x7f;
            for (int i = 1; i <= lenLen; i++) {
                contentSize |= ((bytes[p+1+i] & 0xffL) << (lenLen - i) * 8);
            }
            data.headLen = lenLen + 2;
        } else {
            contentSize = lenByte;
            data.headLen = 2;
        }
        data.tag = tag;
        data.contentLen = contentSize;
        data.len = data.headLen + contentSize;
        return data;
    }

    /**
     * len is always headLen + contentLen, which is the full size of the element in bytes.
     */
    static class Data {
        int tag = 0;
        long len = 0;
        long contentLen = 0;
        long headLen = 0;
    }


    /**
     * ASN.1 DER tags
     */
    private static class HEAD_TAG {
        private final static int INTEGER = 0x02;
        private final static int OCTETSTRING = 0x04;
        private final static int SEQUENCE = 0x30;
        private final static int SET = 0x31;
        private final static int BITSTRING = 0x03;

        private static final int ObjectIdentifier = 0x06;

        /**
         * True when bit 0x80 or bit 0x20 is set. That covers the context tag 0xA0, and also
         * constructed universal tags such as 0x30.
         */
        private final static boolean isOptional(int valueType) {
            return (valueType & 0xa0) != 0;
        }
    }
}
