/*
 * Issues HTTP requests through one shared OkHttp client and turns its asynchronous calls into
 * blocking ones. Each request method marks a Result as incomplete and enqueues the call. The
 * callback records error codes, the status, a value and any opened response or stream on that
 * Result before marking it complete, while waitFor polls every 10 ms until completion or the
 * Result's timeout. getFileSize retries up to four times and discards the client after the third
 * failed attempt, isUrlExist checks for a 200 answer, and getInputStream hands back the body
 * stream of a full or ranged GET.
 */
package core.meta.metaapp.http;

import android.support.annotation.Nullable;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.utils.Lazy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {
    private static final String TAG = "Http";

    protected static final int MAX_RETRY_TIMES = 256;
    protected static final int MAX_GET_FILE_SIZE_RETRY_TIMES = 4;
    protected static final long RETRY_INTERVAL = 1000L;

    protected static final long CONNECT_TIMEOUT = 15000L;
    protected static final long WRITE_TIMEOUT = 10000L;
    protected static final long READ_TIMEOUT = 10000L;
    protected static final long GET_FILE_LENGTH_TIMEOUT = READ_TIMEOUT;
    protected static final long GET_LENGTH_TIMEOUT = 4 * 1000L;
    protected static final long GET_URL_EXIST_TIMEOUT = 5 * 1000L;

    protected static final long KEEP_ALIVE_DURATION = 60000L;
    protected static final int MAX_IDLE_CONNECTIONS = 10;
    volatile static protected OkHttpClient _client_ = null;

    /**
     * Built lazily and shared. getFileSize sets _client_ to null to force a new client on the next call.
     */
    synchronized static protected OkHttpClient getClient() {//create internal
        if (_client_ == null) {
            _client_ = (new OkHttpClient.Builder())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.MILLISECONDS))
                    .build();
        }
        return _client_;
    }

    public static long getFileSize(@Nullable String url) {
        // A null or empty URL returns 0 without any network call.
        return (url == null || url.length() == 0) ? 0 : (new Http()).getFileSize(url, GET_FILE_LENGTH_TIMEOUT);
    }

    public static boolean isUrlExist(@Nullable String url) {
        return (url == null || url.length() == 0) ? false : (new Http()).iue(url);
    }

    /**
     * Only the status matters; the response and its body are closed in the callback, and success
     * is read as result.is(0L) after the wait.
     */
    protected boolean iue(String url) {
        Request request = (new Request.Builder()).url(url).build();
        Result result = new Result(TAG);

        // Set before enqueue so that only the callback's complete(true), or the timeout, ends
        // waitFor.
        result.complete(false);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.add(2199023255554L, e);
                result.complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                result.code(code);
                if (code != HttpURLConnection.HTTP_OK) {
                    result.add(2199023255553L, "response code not OK");
                }
                Lazy.close(response, response.body());
                result.complete(true);
            }
        });

        // Applied after enqueue but before waitFor, which is where the timeout is read.
        result.timeout(GET_URL_EXIST_TIMEOUT);
        waitFor(result);

        return result.is(0L);
    }

    protected long getFileSize(String url, long timeout) {
        return getFileSize(url, new Result(TAG), timeout);
    }

    /**
     * With four attempts, success needs an error-free Result and a positive size. After a failed
     * attempt it pauses one second unless that attempt timed out, including after the last
     * attempt, and 0 is returned when all attempts fail.
     */
    protected long getFileSize(String url, Result result, long timeout) {
        long ret;
        for (int i = 0; i < MAX_GET_FILE_SIZE_RETRY_TIMES; i++) {
            // The same Result is reset and given the timeout again for every attempt.
            ret = requestFileSize(url, result.reset().timeout(timeout));
            if (result.is(0L) && ret > 0) {
                return ret;
            }
            // no extra pause after a timeout
            if (!result.is(2199023255556L)) {
                sleep(RETRY_INTERVAL);
            }
            // Within four attempts this fires only after the third one (i = 2), so the fourth
            // attempt runs on a newly built client.
            if (((i + 1) % 3) == 0) {
                synchronized (Http.class) { _client_ = null; }//refresh http client
            }
        }
        return 0;
    }

    /**
     * The value starts at 0, so a failure, a non-200 status or a timeout yields 0. OkHttp reports
     * an unknown content length as -1, which also ends in the zero-size error added below.
     */
    private long requestFileSize(String url, final Result result) {
        result.value((long) 0);
        Request request = (new Request.Builder()).url(url).build();
        result.complete(false);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                result.add(2199023255554L, ex);
                result.complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.add(response);
                try {
                    int code = response.code();
                    if (code != HttpURLConnection.HTTP_OK) {
                        result.add(2199023255553L, "[get file length] response code:" + code)
                                .code(code);
                        result.complete(true);
                        return;
                    }
                    result.value(response.body().contentLength());
                } catch (Throwable ex) {
                    result.add(2199023255554L, ex);
                }
                result.complete(true);
            }
        });
        waitFor(result);
        long ret = (Long) result.value();
        if (ret <= 0) {
            result.add(4398046511105L, "[get file length] file size zero");
        }

        return ret;
    }

    protected InputStream getInputStream(String url, Result result, long timeout) {
        Request request = (new Request.Builder()).url(url).build();
        return requestStream(request, result.timeout(timeout));
    }

    /**
     * The range is inclusive, so start 0 and end 1023 asks for 1024 bytes; header names are
     * case-insensitive in HTTP.
     */
    protected InputStream getInputStream(String url, long start, long end, Result result, long timeout) {
        Request request = (new Request.Builder())
                .header("RANGE", "bytes=" + start + "-" + end)
                .url(url)
                .build();
        return requestStream(request, result.timeout(timeout));
    }

    /**
     * Returns the body stream for status 200 or 206, so a server that ignores the Range header and
     * sends the whole body is accepted too. The result is null on failure, timeout or any other
     * status.
     */
    private InputStream requestStream(Request request, final Result result) {
        result.complete(false);
        result.value(null);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.add(2199023255554L, e);
                result.complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.add(response);
                try {
                    int code = response.code();
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        result.add(2199023255553L).code(code);
                    } else {
                        // The stream stays open after the callback returns and is registered on
                        // the Result along with the response.
                        InputStream stream = response.body().byteStream();
                        result.add(stream);
                        result.value(stream);
                    }
                } catch (Throwable e) {
                    result.add(2199023255554L, e);
                }
                result.complete(true);
            }
        });

        waitFor(result);
        return (InputStream) result.value();
    }


    private static final long LOOP_WAIT_TIME = 10L;

    /**
     * The timeout counts from the start of the wait rather than from enqueue; with a 4000 ms
     * timeout that is roughly 400 polls of 10 ms. After the timeout is recorded, the callback may
     * still complete the Result later.
     */
    protected void waitFor(Result result) {
        long start = System.currentTimeMillis();
        while (!result.complete()) {
            sleep(LOOP_WAIT_TIME);
            if (System.currentTimeMillis() - start > result.timeout()) {
                result.add(2199023255556L, "timeout");
                break;
            }
        }
        if (result.is(2199023255556L)) {
            Debug.logT(TAG, result.tag(), "timeout:", System.currentTimeMillis() - start);
        }
    }

    /**
     * Every pause in this class goes through this method, which calls Lazy.sleep.
     */
    protected void sleep(long ms) {
        Lazy.sleep(ms);
    }
}
