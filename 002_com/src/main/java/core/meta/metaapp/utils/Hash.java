/*
 * Hex digest helpers built on MessageDigest. They take an algorithm name, such as the constants
 * here, and return lowercase hex or null. File input is streamed in chunks, not loaded at once.
 */
package core.meta.metaapp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
    public static final String MD5 = "MD5";
    public static final String SHA = "SHA";
    public static final String SHA1 = "SHA1";
    public static final String SHA_256 = "SHA-256";
    public static final String SHA_512 = "SHA-512";
    
    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    
    /**
     * Maps a signed byte to two lowercase hex digits. For example, -1 becomes 255 after adding
     * 256; 255/16 = 15 and 255%16 = 15 give "ff".
     */
    public static String byteToHexString(byte b){
        int n = b;
        if(n < 0){
            n = 256+n;
        }
        int d1 = n/16;
        int d2 = n%16;
        return hexDigits[d1]+hexDigits[d2];
    }
    
    public static String byteArrayToHexString(byte[] b){
        StringBuffer resultSb = new StringBuffer();
        for(int i = 0; i < b.length; i++){
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }
    
    /**
     * Returns null only when the algorithm name is unknown.
     */
    public static String hash(String algorithm, byte[] bts) {
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            ret = byteArrayToHexString(md.digest(bts));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    public static String hash(String algorithm, String text) {
        // Uses the platform default charset, so the same text can hash differently on other
        // platforms.
        return hash(algorithm, text.getBytes());
    }
    
    /**
     * Feeds the digest in 1 KB chunks and closes the stream even if reading fails. Any exception,
     * including a missing file or unknown algorithm, returns null.
     */
    public static String hash(String algorithm, File file) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            FileInputStream in = new FileInputStream(file);
            try {
                byte buffer[] = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            return byteArrayToHexString(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
