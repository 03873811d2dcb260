/*
 * Wraps OkHttp for the rest of the download code: three shared Client profiles that differ only in
 * timeouts, a HEAD probe, a retrying length lookup, and whole or ranged GET streams. Each Client
 * builds its OkHttpClient on first use, and on a reset cancels every call in flight, widens its
 * timeouts and builds a new one. The instance helpers derive a per-call client from
 * DOWNLOAD_CLIENT with millisecond timeouts and register every Response and stream in the caller's
 * Result, which then records failures and owns closing them.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Lazy;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {
    private static final String TAG = "Http";

    static final ChildListener IGNORE_LISTENER = new ChildListener(0f, "ignore");

    /**
     * Connect and read/write timeouts in seconds; each reset while a client exists adds one second
     * to both, so DOWNLOAD_CLIENT goes 8, 9, 10 and stops at 30.
     */
    public static Client DOWNLOAD_CLIENT = new Client(8, 8, 30, 30);
    public static Client LONG_WAIT_CLIENT = new Client(30, 30, 60, 60);
    public static Client SHORT_WAIT_CLIENT = new Client(15, 15, 30, 30);

    /**
     * Whether the URL answers a HEAD request with success.
     */
    public static boolean isUrlExist(String url) {
        // Any failure, a malformed URL included, is caught and reported as false; the try block
        // closes the response either way.
        try (Response response = SHORT_WAIT_CLIENT.execute(new Request.Builder().url(url).head().build())) {
            return response.isSuccessful();
        } catch (Throwable e) {
            return false;
        }
    }

    public static class Client {
        /**
         * Built on the first get() and replaced by each resetClient() that is not throttled.
         */
        private volatile OkHttpClient client = null;
        private long connectTimeout;
        /**
         * Used for both the read and the write timeout.
         */
        private long IOTimeout;

        private long connectTimeoutMax;
        private long IOTimeoutMax;

        /**
         * Starts at 0, so the first reset is throttled only while Lazy.time() is still under 100.
         */
        private volatile long lastResetTime = 0;

        public Client(long connectTimeout, long readTimeout, long connectTimeoutMax, long IOTimeoutMax) {
            this.connectTimeout = connectTimeout;
            this.IOTimeout = readTimeout;
            this.connectTimeoutMax = connectTimeoutMax;
            this.IOTimeoutMax = IOTimeoutMax;
        }

        /**
         * Blocking call; the caller owns the returned Response and must close it.
         */
        public Response execute(Request request ) throws IOException {
            return get().newCall(request).execute();
        }

        /**
         * Shares the lock with resetClient, so the field is never read mid-rebuild; the first
         * build keeps the initial timeouts because no old client exists yet.
         */
        public synchronized OkHttpClient get() {
            if (client == null) {
                resetClient();
            }
            return client;
        }

        public synchronized void resetClient() {
            long currTime = Lazy.time();
            // Resets that come less than 100 Lazy.time() units after the previous one are dropped,
            // so a burst of failing calls rebuilds the client only once.
            if ((currTime - lastResetTime) < 100) {
                return; // 如果时间很短，就暂时不重置客户端
            }
            lastResetTime = currTime;

            // 每次重置都会取消当前请求，并在上限内逐步放宽超时
            if (client != null) {
                client.dispatcher().cancelAll();
                // Example: SHORT_WAIT_CLIENT at 15/15 becomes 16/16 after one reset and stays at
                // 30/30 once it gets there.
                if (connectTimeout < connectTimeoutMax) {
                    connectTimeout++;
                }
                if (IOTimeout < IOTimeoutMax) {
                    IOTimeout++;
                }
            }
            // Timeouts here are in seconds; the pool keeps up to 16 idle connections for 60
            // seconds.
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)    //设置连接超时时间
                    .writeTimeout(IOTimeout, TimeUnit.SECONDS)    //设置写超时时间
                    .readTimeout(IOTimeout, TimeUnit.SECONDS)    // 设置读超时时间
                    .connectionPool(new ConnectionPool(16, 60L, TimeUnit.SECONDS)) // 设置连接连接池
                    .build();
        }
    }


    /**
     * Runs the 3.1.1 downloaders, whose jobs wait on workers of the same pool, so it grows as needed.
     */
    public static final Executor BIG_FILE_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Builds the download client if needed; the instance helpers derive their per-call clients
     * from it.
     */
    public static OkHttpClient getClient() {
        return DOWNLOAD_CLIENT.get();
    }

    static void resetClient() {
        DOWNLOAD_CLIENT.resetClient();
    }

    /**
     * The length of the file at the URL, asked up to MAX_GET_FILE_SIZE_RETRY_TIMES times; 0, with
     * the last failure in result, when no answer gives it.
     */
    long getFileSize(String url, Result result, long timeout) {
        // result.reset() before each attempt leaves only the last attempt's failure in result.
        // Example: with a limit of 3 the loop makes three attempts and sleeps RETRY_INTERVAL
        // between them, never after the last.
        for (int count = 1; ; count++) {
            Response response = null;
            try {
                response = execute(new Request.Builder().url(url).build(), result.reset(), timeout);
                // contentLength() is -1 when the server sends no length, which lands in the
                // size-zero branch just like an actual 0.
                long length = response.body().contentLength();
                if (response.code() != HttpConst.OK) {
                    result.add(Result.RESPONSE_CODE_ERROR, "[get file length] response code:" + response.code()).code(response.code());
                } else if (length > 0) {
                    return length;
                } else {
                    result.add(Result.FILE_SIZE_ZERO, "[get file length] file size zero");
                }
            } catch (Throwable e) {
                result.add(Result.EXCEPTION, e);
            } finally {
                // Closed on every path, success included, since only the header was needed.
                Lazy.close(response);
            }
            if (count >= HttpConst.MAX_GET_FILE_SIZE_RETRY_TIMES) return 0;
            SystemClock.sleep(HttpConst.RETRY_INTERVAL);
        }
    }

    /**
     * The body of the answer to a GET; null, with the failure in result, when there is none. The
     * response stays open until result.close().
     */
    InputStream getInputStream(String url, Result result, long timeout) {
        return getInputStream(new Request.Builder().url(url).build(), result, timeout);
    }

    InputStream getInputStream(String url, long begin, long end, Result result, long timeout) {
        // HTTP ranges include both ends, so begin=0 and end=99 ask for 100 bytes.
        return getInputStream(new Request.Builder().header("RANGE", "bytes=" + begin + "-" + end).url(url).build(), result, timeout);
    }

    private InputStream getInputStream(Request request, Result result, long timeout) {
        try {
            Response response = execute(request, result, timeout);
            // Both OK and RANGE_OK are accepted, whether or not a range was sent.
            if (response.code() != HttpConst.OK && response.code() != HttpConst.RANGE_OK) {
                result.add(Result.RESPONSE_CODE_ERROR).code(response.code());
                return null;
            }
            InputStream in = response.body().byteStream();
            // The stream goes into result too, so result.close() releases it together with the
            // response.
            result.add(in);
            return in;
        } catch (Throwable e) {
            result.add(Result.EXCEPTION, e);
            return null;
        }
    }

    /**
     * Connecting and each read may take at most timeout ms; the response is added to result.
     */
    private static Response execute(Request request, Result result, long timeout) throws IOException {
        // newBuilder() keeps the download client's pool and dispatcher and overrides only the
        // connect and read timeouts, here in milliseconds; the write timeout stays at the base
        // value in seconds.
        Response response = getClient().newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).build().newCall(request).execute();
        // Registered before any status check, so result can close it even when the caller gets
        // null back.
        result.add(response);
        return response;
    }
}
