/*
 * Pulls signing certificates out of an APK. readSignatureBlocks scans the zip for signature block
 * entries, readAll loads each one into memory, and extractSignature walks its DER structure with
 * readTlv to return the bytes of the first certificate. The tag checks only log mismatches through
 * LOG, so parsing always runs to the end or until an exception is caught.
 */
package com.meta.dexloader.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkSignatureParser {

    public static final Logger LOG = Logger.of("apk-sig-parser");

    /**
     * Returns one element per matching entry, in zip order, or null if opening or reading the
     * archive throws.
     */
    public static List<byte[]> readSignatureBlocks(File apk) {
        ZipFile zf = null;
        try {
            List<byte[]> signatures = new ArrayList<>();
            zf = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // 512: signature block files under META-INF
                if(!EntryFlagMatcher.isEnabledFor(entry.getName(), 512)) {
                    continue;
                }
                // extractSignature returns null for a block it cannot parse, so the list can hold
                // null elements alongside certificate bytes.
                signatures.add(extractSignature(zf.getInputStream(entry)));
            }
            return signatures;
        }catch (Throwable e) {
            e.printStackTrace();
            return null;
        }finally {
            // The zip is closed on both the success and the failure path, and a failed close is
            // only printed.
            if(null != zf) {
                try {
                    zf.close();
                }catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies each read into an exact-size chunk, then joins the chunks into one array sized by the
     * running total. A 2500-byte stream read as 1024, 1024 and 452 gives three chunks and a
     * 2500-byte result. An empty stream gives a zero-length array.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        int len = 0;
        int size = 0;
        List<byte[]> block = new ArrayList<>(2);
        while (-1 != (len = in.read(buf))) {
            byte[] buf1 = new byte[len];
            System.arraycopy(buf, 0, buf1, 0, len);
            size += len;
            block.add(buf1);
        }
        int offset = 0;
        byte[] out = new byte[size];
        for(byte[] b : block) {
            // offset advances by each chunk's length, so the chunks land back to back in read
            // order.
            System.arraycopy(b, 0, out, offset, b.length);
            offset += b.length;
        }
        return out;
    }

    /**
     * Walks the PKCS#7 layout: the outer SEQUENCE, the content-type OID, the [0] wrapper, the
     * SignedData SEQUENCE, the version INTEGER, the digest-algorithm SET, the inner content
     * SEQUENCE, the [0] certificates wrapper, and then the first certificate. Adding headerLength
     * steps into a container, and adding totalLength skips a whole element. Any exception, such as
     * reading past the end of the data, yields null.
     */
    public static byte[] extractSignature(InputStream in) {
        try {
            byte[] data = readAll(in);
            long index = 0;
            TlvHeader header = readTlv(data, (int)index);
            // A wrong tag is only logged, and parsing goes on from the same offset.
            checkTag(header.tag,(int)index, 0x30);
            index += header.headerLength;

            // oid
            header = readTlv(data,(int) index);
            checkTag(header.tag,(int) index, 0x06);
            index += header.totalLength;


            // body
            header = readTlv(data, (int)index);
            checkOptionalTag(header.tag, (int)index);
            index += header.headerLength;

            header = readTlv(data, (int)index);
            checkTag(header.tag,(int)index, 0x30);
            index += header.headerLength;

            header = readTlv(data,(int) index);
            checkTag(header.tag,(int) index, 0x2);
            index += header.totalLength;

            // digest algorithm
            header = readTlv(data,(int) index);
            checkTag(header.tag,(int) index, 0x31);
            index += header.totalLength;

            // content info
            header = readTlv(data, (int)index);
            checkTag(header.tag,(int) index, 0x30);
            index += header.totalLength;

            header = readTlv(data,(int) index);
            checkOptionalTag(header.tag,(int) index);
            index += header.headerLength;

            // get x509 data
            header = readTlv(data,(int) index);
            checkTag(header.tag,(int) index, 0x30);
            // The copy includes the certificate's own tag and length bytes, because it starts at
            // index and spans totalLength.
            byte[] x509raw = new byte[(int) header.totalLength];
            System.arraycopy(data, (int)index, x509raw, 0, x509raw.length);
            return x509raw;

        }catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes when bit 0x80 or bit 0x20 is set. 0xA0 passes, but so does 0x30, because 0x20 is set
     * in it. 0x02 fails and is logged.
     */
    public static void checkOptionalTag(int tag, int offset) {
        boolean optional = (tag & 0xa0) != 0;
        if(!optional) {
            LOG.error("unexpected tag", tag,"@", Integer.toHexString(offset),"need Optional tag");
        }
    }

    public static void checkTag(int tag, int offset, int target) {
        if(tag != target) {
            LOG.error("unexpected tag",tag,"@", Integer.toHexString(offset),"need",target);
        }
    }


    /**
     * Decodes one tag and length at offset. For the bytes 30 82 04 1A, the long form gives count
     * 2, a length of 0x041A (1050), a headerLength of 4 and a totalLength of 1054. For the short
     * form 06 09, the headerLength is 2 and the totalLength is 11.
     */
    public static TlvHeader readTlv(byte[] data, int offset) {
        TlvHeader header = new TlvHeader();
        int tag = data[offset] & 0xff;
        offset++;
        long len = data[offset] & 0xff;
        if((len & 0x80 & 0xff) != 0) {
            int count = (int) (len & 0x7f);
            len = 0;
            for(int i=1;i<=count;i++) {
                // The length bytes are big-endian: the first one is shifted highest, by
                // (count-1)*8 bits.
                len |= ((data[offset+i]&0xffL) << ((count-i)*8));
            }
            // The 2 adds the tag byte and the byte holding the count. A count of 0 (the byte 0x80)
            // gives a length of 0 and a header of 2.
            count += 2;
            header.headerLength = count;
        }else {
            header.headerLength = 2;
        }
        header.tag = tag;
        header.totalLength = header.headerLength + len;
        return header;
    }

    public static class TlvHeader{

        /**
         * The tag is the raw first byte, in the range 0 to 255.
         */
        public int tag = 0;
        /**
         * Header bytes plus content length, measured from the tag byte.
         */
        public long totalLength = 0;
        public long headerLength = 0;
    }
}
