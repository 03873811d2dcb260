/*
 * Fetches a URL body as bytes, text, lines, a boolean or a deserialized object, each through a
 * fresh instance. Every read opens a stream through getInputStream with a 15000 ms timeout and
 * stops at once if the Result then carries a non-zero code. The body is read on
 * AsyncTask.THREAD_POOL_EXECUTOR while the calling thread sleeps in 10 ms steps until
 * result.complete() turns true. The worker hands its output back through result.value, a read
 * error makes the method return null, and the Result is closed after the read.
 */
package core.meta.metaapp.common.http;

import android.os.AsyncTask;
import android.os.SystemClock;

import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.Result;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HttpGetter extends Http {
    private static final String TAG = "HttpGetter";
    private static final int BUFF_SIZE = 1024 * 4;
    private static final String newLine = System.getProperty("line.separator");

    /**
     * Returns null only for missing arguments; a failed fetch returns the object unchanged and
     * undeserialized.
     */
    public static <T extends Ser> T deserialize(T serializable, String url) {
        if (serializable == null || url == null || url.length() == 0) {
            return null;
        }
        return new HttpGetter().deserializeFrom(serializable, url);
    }

    /**
     * Reads toLoadLen bytes starting at offsetInit; the inclusive end is worked out in
     * readBytesRange.
     */
    public static byte[] getBytes(String url, int offsetInit, int toLoadLen) {
        if (url == null || url.length() == 0) {
            return null;
        }
        return new HttpGetter().fetchBytesRange(url, offsetInit, toLoadLen);
    }

    public static byte[] getBytes(String url) {
        return new HttpGetter().fetchBytes(url);
    }

    /**
     * The caller's Result collects any error codes and is closed before the bytes are returned.
     */
    public static byte[] getBytes(String url, Result result) {
        return new HttpGetter().fetchBytesWithResult(url, result);
    }

    public static String getString(String url) {
        return new HttpGetter().fetchString(url);
    }

    public static String[] getStrings(String url) {
        return new HttpGetter().fetchStrings(url);
    }

    /**
     * Case-insensitive: true, t, 1, yes and y give true, while any other text or a failed fetch
     * gives false.
     */
    public static boolean getBoolean(String url) {
        String value = getString(url);
        if (value == null) {
            return false;
        }
        value = value.toLowerCase();
        return value.equals("true") || value.equals("t") || value.equals("1") || value.equals("yes") || value.equals("y");
    }

    private <T extends Ser> T deserializeFrom(T serializable, String url) {
        Result result = new Result(TAG);
        byte[] bytes = readBytes(url, result);
        if (bytes != null) {
            serializable.deserialize(bytes);
        }
        result.close();
        return serializable;
    }

    private String fetchString(String url) {
        Result result = new Result(TAG);
        String res = readString(url, result);
        result.close();

        return res;
    }

    private String[] fetchStrings(String url) {
        Result result = new Result(TAG);
        String[] res = readStrings(url, result);
        result.close();

        return res;
    }

    private byte[] fetchBytesRange(String url, long begin, long load) {
        Result result = new Result(TAG);
        byte[] res = readBytesRange(url, begin, load, result);
        result.close();

        return res;
    }

    private byte[] fetchBytesWithResult(String url, Result result) {
        byte[] bytes = readBytes(url, result);

        result.close();
        return bytes;
    }

    private byte[] fetchBytes(String url) {
        return fetchBytesWithResult(url, new Result(TAG));
    }

    private String readString(String url, final Result result) {
        final InputStream ins = getInputStream(url, result, 15000L);
        if (result.not(0L)) {
            return null;
        }

        // Resets the flag and value that the polling loop below and the return depend on.
        result.complete(false);
        result.value(null);

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    // The first line goes in without a separator, so "a\nb\n" becomes a, the
                    // platform separator, then b, with nothing trailing.
                    if ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    while ((line = reader.readLine()) != null) {
                        sb.append(newLine).append(line);
                    }
                    result.value(sb.toString());
                } catch (Throwable e) {
                    result.add(Result.EXCEPTION, e);
                }

                result.complete(true);
            }
        });

        // Has no timeout of its own; it ends because the worker sets complete after its try block
        // whether or not reading failed.
        while (!result.complete()) {
            SystemClock.sleep(10);
        }
        if (result.is(0L)) {
            return (String) result.value();
        } else {
            return null;
        }
    }

    private String[] readStrings(String url, final Result result) {
        final InputStream ins = getInputStream(url, result, 15000L);
        if (result.not(0L)) {
            return null;
        }

        result.complete(false);
        result.value(null);

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
                List<String> stringList = new ArrayList<>();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        stringList.add(line);
                    }
                } catch (Throwable e) {
                    result.add(Result.EXCEPTION, e);
                }

                // On a read error the partial lines are still stored, but the non-zero result
                // makes readStrings return null.
                String[] strings = new String[stringList.size()];
                stringList.toArray(strings);
                result.value(strings);
                result.complete(true);
            }
        });

        while (!result.complete()) {
            SystemClock.sleep(10);
        }
        if (result.is(0L)) {
            return (String[]) result.value();
        } else {
            return null;
        }
    }

    /**
     * loadLen counts bytes and the end is inclusive, so begin 100 with loadLen 50 asks for bytes
     * 100 to 149.
     */
    private byte[] readBytesRange(String url, long begin, long loadLen, Result result) {
        return readStreamBytes(getInputStream(url, begin, begin + loadLen - 1, result, 15000L), result);
    }

    private byte[] readBytes(String url, Result result) {
        return readStreamBytes(getInputStream(url, result, 15000L), result);
    }

    private byte[] readStreamBytes(final InputStream ins, final Result result) {
        // Also catches a failed getInputStream call from either caller, before anything is read.
        if (result.not(0L)) {
            return null;
        }
        result.complete(false);
        result.value(null);


        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                result.add(outStream);
                byte[] buffer = new byte[BUFF_SIZE];
                int len;
                try {
                    while ((len = ins.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    result.value(outStream.toByteArray());
                } catch (Throwable e) {
                    result.add(Result.EXCEPTION, e);
                }

                result.complete(true);
            }
        });

        while (!result.complete()) {
            SystemClock.sleep(10);
        }

        if (result.is(0L)) {
            return (byte[]) result.value();
        } else {
            return null;
        }
    }
}
