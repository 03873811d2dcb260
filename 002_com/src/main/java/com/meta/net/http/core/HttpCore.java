/*
 * Sends the app's Retrofit requests through one shared OkHttp client and Retrofit instance, adding
 * cache handling and cancellation by tag. The constructor prepares the client builder and
 * addInterceptor may extend it. initialize must then build the client and Retrofit once, and
 * createService and the request methods depend on that. request reads the cache strategy's type to
 * decide whether cached data is served before, instead of or after the network call, and
 * realRequest enqueues the call with an HttpCallback. cancelCallMap maps a request tag to its
 * latest call, so callers can cancel it until the callback removes the entry.
 */
package com.meta.net.http.core;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meta.blockcanary.OkClient;
import com.meta.net.cache.CacheManager;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.OnHttpInitializeCall;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.config.HttpConstant;
import com.meta.net.http.convert.HttpConverterFactory;
import com.meta.net.http.exception.ExceptionParser;
import com.meta.net.http.exception.HttpBaseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpCore {

    /**
     * volatile so that the double-checked locking in get() sees a fully constructed instance.
     */
    private static volatile HttpCore instance;
    private Retrofit retrofit;
    /**
     * Kept after initialize, but only interceptors added before initialize reach the client,
     * because OkHttpClient.Builder.build copies the builder's settings at that moment.
     */
    private OkHttpClient.Builder okHttpClientBuilder;
    /**
     * Maps a tag to the most recently enqueued call with that tag; a second request with the same
     * tag replaces the first entry, so cancelWithTag then reaches only the newer call.
     */
    private Map<String, Call> cancelCallMap = new HashMap<>();
    /**
     * Optional check that realRequest runs before each enqueue; a false result fails the request
     * without sending it.
     */
    private OnHttpInitializeCall<Boolean> checkNetworkAvailable;
    /**
     * Null until initialize builds it, so cancelAll does nothing before then.
     */
    private OkHttpClient okHttpClient;

    public static HttpCore get() {
        if (instance == null) {
            synchronized (HttpCore.class) {
                if (instance == null) {
                    instance = new HttpCore();
                }
            }
        }
        return instance;
    }

    private HttpCore() {
        // Each timeout is 10 seconds; callTimeout caps the whole call, and the others cap a single
        // connect, read or write step.
        okHttpClientBuilder = new OkHttpClient.Builder()
                .callTimeout(
                        10000L, TimeUnit.MILLISECONDS)
                .connectTimeout(
                        10000L, TimeUnit.MILLISECONDS)
                .readTimeout(
                        10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(
                        10000L, TimeUnit.MILLISECONDS);
        // The interceptor arrives as an Object and is cast, and it is added only when one is
        // supplied.
        Object networkInterceptor = OkClient.getNetworkInterceptor();
        if (networkInterceptor != null) {
            okHttpClientBuilder.addNetworkInterceptor((Interceptor) networkInterceptor);
        }

        // Outside debug builds the client connects directly and ignores any proxy configured on
        // the device.
        if (!HttpConstant.DEBUG) {
            okHttpClientBuilder.proxy(Proxy.NO_PROXY);
        }
    }

    public void addInterceptor(Interceptor interceptor) {
        if (okHttpClientBuilder != null) {
            okHttpClientBuilder.addInterceptor(interceptor);
        }
    }

    /**
     * Only the first call has an effect; a later call with a different baseUrl is ignored.
     */
    public void initialize(String baseUrl) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(HttpConverterFactory.create());
            if (okHttpClientBuilder != null) {
                okHttpClient = okHttpClientBuilder.build();
                builder.client(okHttpClient);
            }
            retrofit = builder.build();
        }
    }

    /**
     * 创建服务
     *
     * @param service 服务类
     * @param <T>     服务泛型
     */
    public <T> T createService(Class<T> service) {
        // Returns null before initialize, so callers must initialize first.
        if (retrofit != null) {
            return retrofit.create(service);
        }
        return null;
    }

    public String getBaseUrl() {
        if (retrofit != null) {
            return retrofit.baseUrl().toString();
        }
        return null;
    }

    public void setCheckNetworkAvailable(OnHttpInitializeCall<Boolean> checkNetworkAvailable) {
        this.checkNetworkAvailable = checkNetworkAvailable;
    }

    /**
     * 取消所有网络请求
     */
    void cancelAll() {
        if (okHttpClient != null) {
            // Cancels queued and running calls of the shared client; Retrofit then reports them to
            // HttpCallback.onFailure, which removes their map entries.
            okHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 取消对应的网络请求
     */
    void cancelWithTag(Call call) {
        cancelWithTag(getTag(call));
    }

    /**
     * 取消对应的网络请求
     */
    void cancelWithTag(String requestTag) {
        // The entry is removed after cancelling so the tag can be used again.
        if (cancelCallMap.containsKey(requestTag)) {
            cancel(cancelCallMap.get(requestTag));
            cancelCallMap.remove(requestTag);
        }
    }

    /**
     * 取消对应的网络请求
     */
    private void cancel(Call call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * 获得请求的数据类型
     */
    @Nullable
    private <T> Type getRequestDataType(@NonNull Class<T> clz) {
        // Reads the first type argument of the callback's direct generic superclass, e.g. an
        // anonymous subclass of a generic class declared with User yields User; a plain class or a
        // lambda yields null, and request then skips the cache step.
        Type superclass = clz.getGenericSuperclass();
        if (superclass != null && superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            Type[] typeArguments = parameterized.getActualTypeArguments();
            int argumentLen = typeArguments.length;
            if (argumentLen > 0) {
                return typeArguments[0];
            }
        }
        return null;
    }

    /**
     * 同步请求,请不要在主线程请求此方法
     *
     * @throws IOException
     */
    <T> Response<T> syncRequest(@NonNull Call<T> call) throws IOException {
        // Throws IllegalThreadStateException on the main thread; elsewhere it blocks until the
        // response arrives.
        checkMainThread("syncRequest");
        return call.execute();
    }

    /**
     * 检查是否是主线程，是的话抛出异常
     */
    private void checkMainThread(String methodName) {
        // Compares thread names rather than Thread objects.
        if (TextUtils.equals(Thread.currentThread().getName(), Looper.getMainLooper().getThread().getName())) {
            throw new IllegalThreadStateException("[" + methodName + "] Must call release on the main thread");
        }
    }

    /**
     * 请求接口
     *
     * @param call              网络请求对象
     * @param cacheStrategy     数据缓存策略
     * @param onRequestCallback 请求回调
     */
    <T> void request(@NonNull Call<T> call,
                     @NonNull ICacheStrategy cacheStrategy,
                     @Nullable OnRequestCallback<T> onRequestCallback) {
        // The strategy type sets when the cache is used; types not listed here, including 4, go
        // straight to the network, and type 4 reads the cache only in onFailure.
        int strategyType = cacheStrategy.getStrategyType();
        Type requestDataType;
        switch (strategyType) {
            case 1:
            case 2:
                // For types 1 and 2, a true result from CacheManager.requestCache means the cache
                // answered, and the network call is skipped.
                if (onRequestCallback != null) {
                    requestDataType = getRequestDataType(onRequestCallback.getClass());
                    if (requestDataType != null &&
                            CacheManager.requestCache(call, cacheStrategy, onRequestCallback, requestDataType)) {
                        return;
                    }
                }
                break;
            case 3:
                // For type 3 any cached data is delivered first, and the network call is still
                // made afterwards.
                if (onRequestCallback != null) {
                    requestDataType = getRequestDataType(onRequestCallback.getClass());
                    if (requestDataType != null) {
                        CacheManager.requestCache(call, cacheStrategy, onRequestCallback, requestDataType);
                    }
                }
                break;
        }
        realRequest(call, cacheStrategy, onRequestCallback);
    }

    /**
     * 网络请求
     *
     * @param call          请求方式
     * @param cacheStrategy 缓存策略
     * @param callback      请求回调
     */
    private <T> void realRequest(@NonNull Call<T> call,
                                 @NonNull ICacheStrategy cacheStrategy,
                                 @Nullable OnRequestCallback<T> callback) {
        // The network check runs before anything is enqueued, and it fails with type 0,
        // ERROR_TYPE_NETWORK.
        if (checkNetworkAvailable != null && !checkNetworkAvailable.onCall()) {
            if (callback != null) {
                callback.onFailed(new HttpBaseException(0, "您的网络不可用，请检查网络后再试"));
            }
            return;
        }

        // A Retrofit call can run only once, so a reused call throws here instead of being
        // enqueued.
        if (call.isExecuted()) {
            throw new RuntimeException("HttpCore request call already requested, please do not repeat!");
        }
        String requestTag = getTag(call);
        //存储请求，一个请求只能生效一次哦
        if (!isEmpty(requestTag)) {
            // Only calls with a non-empty tag can later be cancelled by tag.
            cancelCallMap.put(requestTag, call);
        }
        // HttpCallback keeps the strategy so that it can save successful bodies and, for type 4,
        // fall back to the cache.
        call.enqueue(new HttpCallback<>(cacheStrategy, callback));
    }

    private static String getTag(Call call) {
        // A String tag comes first; otherwise the Invocation tag that Retrofit attaches to the
        // calls it creates is turned into a string.
        String tag = call.request().tag(String.class);
        if (isEmpty(tag)) {
            tag = String.valueOf(call.request().tag(Invocation.class));
        }
        return isEmpty(tag) ? "" : tag;
    }

    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Receives Retrofit's result for one enqueued call, turns it into onSuccess or onFailed, saves
     * successful bodies to the cache, and clears the call's tag entry.
     */
    final class HttpCallback<T> implements Callback<T> {

        private OnRequestCallback<T> callback;
        private ICacheStrategy cacheStrategy;

        HttpCallback(@NonNull ICacheStrategy cacheStrategy, @Nullable OnRequestCallback<T> callback) {
            this.callback = callback;
            this.cacheStrategy = cacheStrategy;
        }

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            if (callback == null) {
                // Returning here also skips cache saving and leaves the call's entry in
                // cancelCallMap.
                return;
            }
            try {
                if (response.isSuccessful()) {
                    T body = response.body();
                    // A 2xx response with a null body still reaches onSuccess with null, but it is
                    // not cached.
                    callback.onSuccess(body);
                    if (body != null) {
                        CacheManager.saveCache(call, cacheStrategy, body);
                    }
                } else {
                    // A non-2xx status becomes the error type itself, e.g. 404 gives errorType 404
                    // and a message ending in "errorCode: 404".
                    int code = response.code();
                    HttpBaseException e = new HttpBaseException();
                    e.setErrorType(code);
                    e.setErrorMsg("系统异常，请稍后再试. errorCode: " + code);
                    callback.onFailed(e);
                }
            } catch (Throwable t) {
                // Exceptions thrown while handling the response, including those from onSuccess,
                // are parsed and passed to onFailed.
                callback.onFailed(ExceptionParser.parser(t));
            }
            // The entry is cleared only if it still points at this call, so a newer call that
            // reused the tag stays cancellable.
            if (cancelCallMap.get(getTag(call)) == call) {
                cancelWithTag(call);
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            try {
                // For type 4 a network failure falls back to the cache, and a true result means
                // the cache answered, so no failure is reported.
                if (cacheStrategy.getStrategyType() == 4
                        && callback != null) {
                    Type requestDataType = getRequestDataType(callback.getClass());
                    if (requestDataType != null && CacheManager.requestCache(call, cacheStrategy, callback, requestDataType)) {
                        return;
                    }
                }
                // Failures whose text contains "Canceled" or "closed", such as a cancelled call's
                // IOException, are not reported.
                if (callback != null && !t.toString().contains("Canceled") && !t.toString().contains("closed")) {
                    callback.onFailed(ExceptionParser.parser(t));
                }
            } catch (Throwable e) {
                // Exceptions here, including any thrown by onFailed, are swallowed and printed
                // only in debug builds.
                if (HttpConstant.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (cancelCallMap.get(getTag(call)) == call) {
                cancelWithTag(call);
            }
        }

    }

}
