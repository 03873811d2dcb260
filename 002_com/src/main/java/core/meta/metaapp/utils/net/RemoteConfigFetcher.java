package core.meta.metaapp.utils.net;

import core.meta.metaapp.serialize.Ser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads settings files of the oldest core generation from a server. Each read gives null (false,
 * or the object unfilled) when the file cannot be had.
 */
public class RemoteConfigFetcher {
    private static final int TIMEOUT = 5000;

    public static byte[] readBytes(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buff = new byte[4096];
                int read;
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
            }
            return out.toByteArray();
        } catch (Throwable t) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The text without its surrounding blanks.
     */
    public static String readText(String url) {
        byte[] bytes = readBytes(url);
        return bytes == null ? null : new String(bytes).trim();
    }

    /**
     * True for "true", "1", "yes", "on" or "y" in any case.
     */
    public static boolean readBoolean(String url) {
        String text = readText(url);
        if (text == null) {
            return false;
        }
        text = text.toLowerCase();
        return text.equals("true") || text.equals("1") || text.equals("yes") || text.equals("on") || text.equals("y");
    }

    /**
     * Fills the object from the file at url and gives it back.
     */
    public static <T extends Ser> T fetch(T ser, String url) {
        ser.deserialize(readBytes(url));
        return ser;
    }
}
