/*
 * Extracts signing certificate bytes from an APK's signature block entries. getApkSignatureBytes
 * opens the APK as a zip and passes each META-INF entry ending in .RSA, .DSA or .EC to parse.
 * parse reads the whole entry and walks its DER-encoded PKCS#7 SignedData with getData until it
 * reaches the first certificate, and returns that certificate's full encoding. Tag checks do not
 * stop the walk; only an exception, such as reading past the buffer, makes parse return null.
 */
package core.meta.metaapp.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkSigParser {

    private static final String TAG = "ApkSigParser";


    private static boolean isRSA(String name) {
        if (name.startsWith("META-INF/")) {
            if (name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(".EC")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns one array per matching entry, in zip order, and an entry that parse fails on
     * contributes null. Any failure opening or reading the zip returns null for the whole list.
     */
    public static List<byte[]> getApkSignatureBytes(File apk) {
        ZipFile zipFile = null;
        try {
            List<byte[]> rsaList = new ArrayList<>();
            zipFile = new ZipFile(apk);
            for (Enumeration<? extends ZipEntry> enumeration = zipFile.entries(); enumeration.hasMoreElements(); ) {
                ZipEntry zipEntry = enumeration.nextElement();
                if (isRSA(zipEntry.getName())) {
                    rsaList.add(parse(zipFile.getInputStream(zipEntry)));
                }
            }
            return rsaList;
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable t) {
                    ThrowableExtension.printStackTrace(t);
                }
            }
        }
        return null;
    }

    private static byte[] parse(InputStream in) {
        try {
            // The whole entry is read until the end of the stream.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                bos.write(chunk, 0, n);
            }
            byte[] buffer = bos.toByteArray();

            Data contentInfo = getData(buffer, 0);//整个文件, SEQUENCE
            check(contentInfo.tag, 0, HEAD_TAG.SEQUENCE);
            // Offsets move in two ways: adding headLen steps into an element's contents, and
            // adding len skips the whole element. Here the walk enters the outer SEQUENCE, skips
            // contentType, then enters the [0] wrapper and the SignedData SEQUENCE.
            int offset = (int) contentInfo.headLen;

            Data contentType = getData(buffer, offset);//ObjectID
            check(contentType.tag, offset, HEAD_TAG.ObjectIdentifier);
            offset += contentType.len;

            Data content = getData(buffer, offset);//需要可选
            checkOptional(content.tag, offset);
            offset += content.headLen;

            Data signedData = getData(buffer, offset);
            check(signedData.tag, offset, HEAD_TAG.SEQUENCE);
            offset += signedData.headLen;

            Data version = getData(buffer, offset);//Integer
            check(version.tag, offset, HEAD_TAG.INTEGER);
            // version, digestAlgorithms and encapContentInfo are each skipped whole, which leaves
            // offset at the optional certificates field.
            offset += version.len;

            Data digestAlgorithms = getData(buffer, offset);//set
            check(digestAlgorithms.tag, offset, HEAD_TAG.SET);
            offset += digestAlgorithms.len;

            Data encapContentInfo = getData(buffer, offset);//seq
            check(encapContentInfo.tag, offset, HEAD_TAG.SEQUENCE);
            offset += encapContentInfo.len;

            Data certificates = getData(buffer, offset);
            checkOptional(certificates.tag, offset);
            offset += certificates.headLen;

            Data certificate = getData(buffer, offset);
            check(certificate.tag, offset, HEAD_TAG.SEQUENCE);

            // offset still points at the certificate's tag, so the copy takes its header and
            // contents together, certificate.len bytes in all.
            int start = offset;
            int len = (int) certificate.len;
            byte[] apkSig = new byte[len];
            System.arraycopy(buffer, start, apkSig, 0, len);
            return apkSig;
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
        }
        return null;
    }

    private static class HEAD_TAG {
        private static final int SEQUENCE = 48;
        private static final int SET = 49;
        private static final int INTEGER = 2;
        private static final int ObjectIdentifier = 6;
        private static final int BITSTRING = 3;
        private static final int OCTETSTRING = 4;

        /**
         * A tag passes when bit 0x80 or 0x20 is set. For example, 0xA0 (160) passes, and so does
         * 0x30 (48) because of its 0x20 bit.
         */
        private static final boolean isOptional(int tag) {
            if ((tag & 0xa0) != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static void checkOptional(int tag, int index) {
        if (HEAD_TAG.isOptional(tag)) {
            return;
        }
        log("unexpected tag", tag, "@", Integer.toHexString(index), "need Optional tag");
    }

    /**
     * A mismatch is passed to log and the method then returns, so a check never aborts parsing.
     */
    private static void check(int tag, int index, int tagCheck) {
        if (tag == tagCheck) {
            return;
        }
        log("unexpected tag", tag, "@", Integer.toHexString(index), "need", tagCheck);
    }

    /**
     * contentLen is the length of the contents, headLen the tag-plus-length bytes, and len their
     * sum, which is the full encoded size.
     */
    static class Data {
        int tag = 0;
        long len = 0;
        long contentLen = 0;
        long headLen = 0;
    }

    /**
     * Decodes one DER tag and length at index. A first length byte below 0x80 is the length
     * itself: 02 01 gives len 1, headLen 2, total 3. Otherwise its low seven bits count the length
     * bytes that follow, read big-endian: 30 82 01 2C gives contents 300, headLen 4, total len
     * 304.
     */
    private static Data getData(byte[] buffer, int index) {
        Data s = new Data();
        int tag = buffer[index++] & 0xFF;

        long len;
        long headLen;

        int firstLenByte = buffer[index++] & 0xFF;
        if ((firstLenByte & 0x80 & 0xFF) != 0) {
            len = 0;
            int lenBits = firstLenByte & 0x7f;
            for (int i = 1; i <= lenBits; ++i) {
                len |= ((long) (buffer[index++] & 0xFF)) << ((lenBits - i) * 8);
            }
            headLen = 2 + lenBits;
        } else {
            len = firstLenByte;
            headLen = 2;
        }
        s.tag = tag;
        s.contentLen = len;
        s.len = len + headLen;
        s.headLen = headLen;
        return s;
    }

    private static void log(Object... args) {
    }

}
