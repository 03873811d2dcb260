/*
 * Public entry point for requests. create wraps a Retrofit call in a Builder that takes an
 * optional cache strategy and lifecycle owner, and then either call or async hands it to
 * HttpCore.request, or sync hands it to HttpCore.syncRequest. The static cancel methods forward to
 * the shared HttpCore. A Builder bound to a LifecycleOwner cancels its call and drops its callback
 * on ON_DESTROY.
 */
package com.meta.net.http.core;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.exception.HttpBaseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class HttpRequest {

    /**
     * 取消所有网络请求
     */
    public static void cancelAll() {
        HttpCore.get().cancelAll();
    }

    /**
     * 取消对应的网络请求
     */
    public static void cancel(Call call) {
        // Uses HttpCore's tag lookup, so it cancels the latest call stored under this call's tag.
        HttpCore.get().cancelWithTag(call);
    }

    /**
     * 取消对应的网络请求
     */
    public static void cancel(String tag) {
        HttpCore.get().cancelWithTag(tag);
    }

    private static String getTag(Call call) {
        String tag = call.request().tag(String.class);
        if (isEmpty(tag)) {
            tag = String.valueOf(call.request().tag());
        }
        return isEmpty(tag) ? "" : tag;
    }

    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    @NonNull
    public static <T> Builder<T> create(Call<T> call) {
        return new Builder<T>().call(call);
    }

    public static final class Builder<T> implements LifecycleObserver {

        private Call<T> call;
        private ICacheStrategy cacheStrategy;
        private OnRequestCallback<T> onRequestCallback;

        private Builder() {
        }

        private Builder<T> call(Call<T> call) {
            this.call = call;
            return this;
        }

        public Builder<T> bind(LifecycleOwner owner) {
            if (owner != null) {
                // The builder becomes a lifecycle observer so that onDestroy runs when the owner
                // is destroyed.
                owner.getLifecycle().addObserver(this);
            }
            return this;
        }

        public Builder<T> cacheStrategy(ICacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public void call(OnRequestCallback<T> onRequestCallback) {
            // The callback is stored before async runs, so the main-thread hop in async applies to
            // it.
            this.onRequestCallback = onRequestCallback;
            async();
        }

        public void async() {
            // Callbacks come on the main thread, as Retrofit delivers the answers: a request with a
            // callback made elsewhere starts there, so that cached data and early failures arrive
            // there too.
            if (onRequestCallback != null && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::async);
                return;
            }
            if (this.cacheStrategy == null) {
                // Without a strategy the request uses CacheStrategy.NONE.
                this.cacheStrategy = CacheStrategy.NONE();
            }
            try {
                HttpCore.get().request(call, cacheStrategy, onRequestCallback);
            } catch (Throwable e) {
                try {
                    if (onRequestCallback != null) {
                        onRequestCallback.onFailed(new HttpBaseException(e, HttpBaseException.ERROR_TYPE_OTHER));
                    }
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }

        }

        public Response<T> sync() throws IOException {
            // Skips the cache and the callback, and throws when called on the main thread.
            return HttpCore.get().syncRequest(call);
        }

        /**
         * 释放数据
         */
        private void release() {
            if (onRequestCallback != null) {
                onRequestCallback = null;
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy() {
            // A cancelled call reaches HttpCallback.onFailure with a cancellation error, which is
            // not reported.
            if (this.call != null && !this.call.isCanceled()) {
                this.call.cancel();
            }
            release();
        }

    }


}
