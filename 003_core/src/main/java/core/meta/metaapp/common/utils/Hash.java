package core.meta.metaapp.common.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

/**
 * Digests as lower-case hex text.
 */
public class Hash {

    public static final Digest SHA1 = new Digest("SHA-1");

    public static class Digest {
        private final String algorithm;

        Digest(String algorithm) {
            this.algorithm = algorithm;
        }

        public String get(String text) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                return hex(md.digest(text.getBytes("UTF-8")));
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        public String get(File file) {
            return get(file, new Seg(0, file.length()));
        }

        /**
         * The digest of the bytes of the file in that range; null when they can not be read.
         */
        public String get(File file, Seg seg) {
            if (seg == null) return null;
            RandomAccessFile raf = null;
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                raf = new RandomAccessFile(file, "r");
                raf.seek(seg.getBegin());
                byte[] buff = new byte[16384];
                long left = seg.getSize();
                while (left > 0) {
                    int len = raf.read(buff, 0, (int) Math.min(buff.length, left));
                    if (len < 0) return null;
                    md.update(buff, 0, len);
                    left -= len;
                }
                return hex(md.digest());
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                Lazy.close(raf);
            }
        }

        private static String hex(byte[] bytes) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        }
    }
}
