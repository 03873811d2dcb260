/*
 * Fetches one byte range of the resource named by url_str over HttpURLConnection and returns it as
 * an array. get is the public entry point: it times the read, passes a Result to readRange, which
 * registers the stream and buffer it opens, and closes that Result afterwards. readRange resolves
 * the URL, opens a connection, sends a Range header and copies the body only when the server
 * answers 206. The url, urlStr and connection fields are static and shared by every call, and
 * responseCode and inputStream read connection from that field, so connect must have stored it
 * first.
 */
package core.meta.metaapp.http;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.Result;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ApkStreamingHttp {
    private static final String TAG = "ApkStreamingGetter";

    private static final int TRY_MAX = 2;
    private static final int RANGE_OK = 206;//Content-Range
    private static final int TIME_OUT = 3 * 1000;
    private static final String GET = "GET";
    private static final int BUFF_SIZE = 1024;

    private static String urlStr = null;
    private static URL url = null;
    private static HttpURLConnection connection = null;

    public static String url_str = null;

    /**
     * Returns null when url_str is unset or when readRange fails, and logs the URL, range and
     * Result description in the failure case.
     */
    public static byte[] get(int offset, int size) {
        byte[] ret = null;
        if (url_str == null) {
            Debug.logT(TAG, "url_str is null!");
        } else {
            long start = System.currentTimeMillis();
            Result ret2 = new Result(TAG);
            ret = readRange(url_str, offset, size, ret2);
            // Closed only after the bytes were copied into the array, so the stream and buffer
            // readRange registered are no longer needed.
            ret2.close();
            long delta = System.currentTimeMillis() - start;
            Debug.logT(TAG, "delta", delta, "bytes", ret, size);
            if (ret == null) {
                Debug.warningT(TAG, url_str, offset, size);
                Debug.warningT(TAG, ret2.description());
            }
        }
        return ret;
    }

    private static byte[] readRange(String urlStr, int offset, int size, Result ret) {
        byte[] bytes = null;
        // TRY_MAX of 2 allows up to three attempts in resolveUrl and in connect, because each call
        // decrements first and recurses while the count stays at zero or above.
        URL url = resolveUrl(urlStr, TRY_MAX);
        if (url != null) {
            connection = connect(url, TRY_MAX);
            if (connection != null) {
                try {
                    connection.setRequestMethod(GET);
                } catch (ProtocolException ignore) {
                    // A rejected request method ends the read with null rather than sending a
                    // request with the default method.
                    return bytes;
                }
                connection.setConnectTimeout(TIME_OUT);

                String start_str = "" + offset;
                // The Range end is inclusive, so offset 100 with size 50 sends "bytes=100-149".
                String end_str = "" + (offset + size - 1);
                connection.setRequestProperty("Range", "bytes=" + start_str + "-" + end_str);

                // Reading the status sends the request; a 200 full body, any other code, or -1
                // from a failed call all leave the result null.
                int code = responseCode();
                if (code == RANGE_OK) {
                    InputStream in = inputStream();
                    if (in != null) {
                        ret.add(in);
                        try {
                            byte[] buffer = new byte[BUFF_SIZE];
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            ret.add(baos);

                            // Copies in 1024-byte chunks until read returns -1; an IOException
                            // part way leaves bytes null, so partial data is dropped.
                            while (true) {
                                int len = in.read(buffer);
                                if (len == -1) {
                                    break;
                                }
                                baos.write(buffer, 0, len);
                            }

                            bytes = baos.toByteArray();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Reuses the cached URL object when the string matches the previous call. Otherwise it
     * disconnects the old connection, stores the new string and parses it. A MalformedURLException
     * returns null at once without retrying, while other failures retry while try_times stays at
     * zero or above.
     */
    private static URL resolveUrl(String _urlStr, int try_times) {
        URL ret = null;
        if ((urlStr != null) && urlStr.equals(_urlStr) && (url != null)) {
            ret = url;
        } else {
            if (connection != null) {
                connection.disconnect();
            }
            try_times--;
            url = null;
            urlStr = _urlStr;
            try {
                url = new URL(urlStr);
            } catch (MalformedURLException e) {
                return ret;
            } catch (Throwable e) {
            }
            if (url == null) {
                if (try_times >= 0) {
                    ret = resolveUrl(urlStr, try_times);
                }
            } else {
                ret = url;
            }
        }
        return ret;
    }

    /**
     * Stores each attempt in the static connection field, which responseCode and inputStream
     * depend on; a null result after the last attempt ends readRange.
     */
    private static HttpURLConnection connect(URL url, int try_times) {
        try_times--;
        connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (Throwable e) {
        }

        if (connection == null) {
            if (try_times >= 0) {
                return connect(url, try_times);
            } else {
                return null;
            }
        }

        return connection;
    }

    /**
     * Yields -1 when the call throws, which can never match RANGE_OK.
     */
    private static int responseCode() {
        int ret = -1;
        try {
            ret = connection.getResponseCode();
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Yields null when the body cannot be opened, which readRange treats as no data.
     */
    private static InputStream inputStream() {
        InputStream ret = null;
        try {
            ret = connection.getInputStream();
        } catch (Throwable e) {
        }
        return ret;
    }
}
