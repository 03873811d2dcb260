/*
 * Turns OkHttp's asynchronous calls into blocking calls with a timeout. Each request is enqueued,
 * its callback fills a shared Result and marks it complete, and waitFor polls from the calling
 * thread until that flag is set or the Result's timeout has elapsed. One lazily built client is
 * shared by all calls and can be dropped so the next getClient builds a fresh one. On top of this
 * sit the file-size lookup with retries, the URL existence check and plain or byte-range input
 * streams.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Async;
import core.meta.metaapp.common.utils.Lazy;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {
    private static final String TAG = "Http";

    /**
     * Volatile and null until first use; it is also set to null inside the retry loop so that
     * getClient rebuilds it.
     */
    private static volatile OkHttpClient _client_;
    public static final Executor BIG_FILE_EXECUTOR = Async.genExecutor(900, "Http");
    static final ChildListener IGNORE_LISTENER = new ChildListener(0f);

    /**
     * Synchronized on the class, as is the reset inside the retry loop, so a rebuild cannot
     * interleave with a read.
     */
    public static synchronized OkHttpClient getClient(){
        if(_client_ == null)
            resetClient();
        return _client_;
    }

    /**
     * Every timeout and the keep-alive duration come from HttpConst in milliseconds.
     */
    static synchronized void resetClient(){
        _client_ = new OkHttpClient.Builder()
                .connectTimeout(HttpConst.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConst.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConst.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(HttpConst.MAX_IDLE_CONNECTIONS, HttpConst.KEEP_ALIVE_DURATION, TimeUnit.MILLISECONDS))
                .build();
    }

    /**
     * Returns 0 for a null or empty URL without touching the network, and also returns 0 when
     * every attempt fails.
     */
    public static long getFileSize(String url){
        if(url == null || url.length() == 0)
            return 0;
        return new Http().getFileSize(url, HttpConst.GET_LENGTH_TIMEOUT);
    }

    public static boolean isUrlExist(String url){
        if(url == null || url.length() == 0)
            return false;
        return new Http().iue(url);
    }

    /**
     * True only when the request completes without an exception or a non-200 code within
     * GET_URL_EXIST_TIMEOUT.
     */
    boolean iue(String url){
        final Request request = new Request.Builder().url(url).build();
        final Result result = new Result(TAG);
        // Cleared before the call is enqueued, so waitFor cannot see a completion flag left from
        // earlier use.
        result.complete(false);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.add(Result.EXCEPTION, e).complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                result.code(code);
                if(code != HttpConst.OK)
                    result.add(Result.RESPONSE_CODE_ERROR, "response code not OK");
                // Only the status code matters here, so the response and its body are closed
                // straight away.
                Lazy.close(response, response.body());
                result.complete(true);
            }
        });
        // Set after enqueuing but before waiting, which is early enough because waitFor reads the
        // timeout when it compares the elapsed time.
        result.timeout(HttpConst.GET_URL_EXIST_TIMEOUT);
        waitFor(result);
        return result.is(0L);
    }

    long getFileSize(final String url, final long timeout){
        return getFileSize(url, new Result(TAG), timeout);
    }

    /**
     * Makes up to MAX_GET_FILE_SIZE_RETRY_TIMES attempts (4), resetting the Result each time, and
     * returns the first positive length from an attempt that leaves result.is(0L) true.
     */
    long getFileSize(final String url, final Result result, final long timeout){
        long length;
        int count = 0;
        while (count++ < HttpConst.MAX_GET_FILE_SIZE_RETRY_TIMES){
            length = _gfs_(url, result.reset().timeout(timeout));
            if(result.is(0L) && length > 0)
                return length;
            // After a timeout the full wait has already passed, so the short pause is only taken
            // after other failures.
            if(!result.is(Result.TIMEOUT))
                SystemClock.sleep(HttpConst.RETRY_INTERVAL);
            // drop the client every third attempt so a fresh one is built
            if((count % 3) == 0)
                synchronized (Http.class) { _client_ = null; }
        }
        return 0;
    }

    long _gfs_(String url, final Result result){
        // Starts at 0L so the Long cast after waiting still works when the call fails, errors or
        // times out.
        result.value(0L);
        final Request request = new Request.Builder().url(url).build();
        result.complete(false);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.add(Result.EXCEPTION, e).complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.add(response);
                try {
                    final int code = response.code();
                    if(code != HttpConst.OK)
                        result.add(Result.RESPONSE_CODE_ERROR, "[get file length] response code:" + code).code(code);
                    else
                        result.value(response.body().contentLength());
                }catch (Throwable t){
                    result.add(Result.EXCEPTION, t);
                }finally {
                    if(response != null)
                        Lazy.close(response, response.body());
                }
                result.complete(true);
            }
        });

        waitFor(result);

        // For example, a server that answers 200 without a length leaves -1 here; FILE_SIZE_ZERO
        // is then recorded and the retry loop tries again.
        long length = (Long) result.value();
        if(length <= 0)
            result.add(Result.FILE_SIZE_ZERO, "[get file length] file size zero");
        return length;
    }

    InputStream getInputStream(String url, final Result result, final long timeout){
        final Request request = new Request.Builder().url(url).build();
        return _gis_(request, result.timeout(timeout));
    }

    InputStream getInputStream(String url, final long begin, final long end, final Result result, final long timeout){
        // HTTP ranges include both ends, so begin 0 and end 1023 ask for the first 1024 bytes.
        final Request request = new Request.Builder().header("RANGE", "bytes=" + begin + "-" + end).url(url).build();
        return _gis_(request, result.timeout(timeout));
    }

    InputStream _gis_(Request request, final Result result){
        result.complete(false);
        // Cleared so the method returns null on failure or timeout rather than a stream left from
        // earlier use.
        result.value(null);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.add(Result.EXCEPTION, e).complete(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.add(response);
                try {
                    final int code = response.code();
                    // A full body answers with 200 and a ranged one with 206; both are accepted.
                    if(code != HttpConst.OK && code != HttpConst.RANGE_OK){
                        result.add(Result.RESPONSE_CODE_ERROR).code(code);
                    } else {
                        // The response is not closed on this path because the returned stream
                        // reads from its body; the caller receives the open stream.
                        final InputStream in = response.body().byteStream();
                        result.add(in).value(in);
                    }
                }catch (Throwable t){
                    result.add(Result.EXCEPTION, t);
                }
                result.complete(true);
            }
        });
        waitFor(result);
        return (InputStream) result.value();
    }

    /**
     * Busy-waits in LOOP_WAIT_TIME steps (10 ms) and only marks TIMEOUT; the enqueued call is not
     * cancelled and may still complete afterwards.
     */
    void waitFor(final Result result){
        final long start = System.currentTimeMillis();
        while (!result.complete()){
            SystemClock.sleep(HttpConst.LOOP_WAIT_TIME);
            if(System.currentTimeMillis() - start > result.timeout()){
                result.add(Result.TIMEOUT, "timeout");
                break;
            }
        }
        if(result.is(Result.TIMEOUT))
            Debug.logT(TAG, result.tag(), "timeout:", System.currentTimeMillis() - start);
    }
}
