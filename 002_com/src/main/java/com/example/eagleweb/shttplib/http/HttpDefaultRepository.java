/*
 * Turns Retrofit services and RxJava streams into callback-style HTTP calls. It covers form or
 * JSON-body POSTs, GETs against the main or CDN Retrofit, blocking requests for one POST and the
 * hotfix endpoints, and multipart uploads. When caching is requested, the code first reads
 * HttpCache and hands any hit to callback.cache, then makes the network request. Each network
 * response is read once as text. The caller gets that raw text when the class is null or String,
 * or Gson's parse of it otherwise. With caching on, the same text is written back to HttpCache
 * under the url and params. Request errors go through HttpUtils.parseException into
 * callback.failed.
 */
package com.example.eagleweb.shttplib.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.service.DownloadOKService;
import com.example.eagleweb.shttplib.http.service.HttpGetDefaultService;
import com.example.eagleweb.shttplib.http.service.HttpGetOKService;
import com.example.eagleweb.shttplib.http.utils.FileUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * T is the type each callback receives; every result is reached by an unchecked cast, so a T that
 * does not match clazz fails only where the caller uses the value.
 */
public class HttpDefaultRepository<T> {

    /**
     * Set in onSubscribe of each observer built by getRequestObserver. Each new request overwrites
     * it, so only the latest such request can be cancelled; the two upload methods never set it.
     */
    private Disposable mDisposable;
    /**
     * Holds the Call created by the most recent postExecute.
     */
    private Call<ResponseBody> mExecutePost;

    public HttpDefaultRepository(){

    }

    /**
     * Disposing stops further onNext or onError delivery, so neither success nor failed runs for
     * that request. A null field means no observer from getRequestObserver has subscribed yet.
     */
    public void cancelRequest() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * The string is sent unchanged as the JSON body. Params are null and caching is off, so
     * nothing is read from or written to HttpCache.
     */
    public void postBody(String url, String body, Class clazz, final HttpDefaultCallback<T> callback) {
        post(url, true, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body), null,
                clazz, false, callback);
    }

    /**
     * mapToJson builds the body, for example {"id":"5"} becomes the text {"id":"5"}. The original
     * map is still passed on, so HttpCache reads and writes for this call are keyed by url plus
     * these params.
     */
    public void postBody(String url, Map params, Class clazz, boolean isCache, final HttpDefaultCallback<T> callback) {
        post(url, true, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapToJson(params)), params,
                clazz, isCache, callback);
    }

    /**
     * Shared by the POST and GET paths. The url and params given here are only used as the
     * HttpCache key for the save after a successful parse.
     */
    private Observer<ResponseBody> getRequestObserver(final String url, final Map<String, String> params,
                                                      final Class clazz, final boolean isCache, final HttpDefaultCallback<T> callback) {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it is read exactly once, and the same text
                    // feeds both the callback and the cache.
                    String response = responseBody.string();
                    // Only null or String.class skips Gson and passes the raw text; any other
                    // class is parsed. A JSON syntax error jumps to the catch below.
                    if (clazz == null || clazz == String.class) {
                        if (callback != null) {
                            callback.success((T) response);
                        }
                    } else {
                        Gson gson = new Gson();
                        T result = (T) gson.fromJson(response, clazz);
                        if (callback != null) {
                            callback.success(result);
                        }
                    }
                    // Runs only if reading, parsing and the success callback all returned
                    // normally, so a parse failure or a throwing callback leaves the cache
                    // unchanged.
                    if (isCache) {
                        HttpCache.getInstance().saveData(url, params, response);
                    }
                } catch (Exception e) {
                    // The inner try keeps an exception thrown by callback.failed from escaping
                    // onNext.
                    try {
                        if (callback != null) {
                            callback.failed(HttpUtils.parseException(e));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and HTTP-status errors arrive here, not in onNext; without a callback
                // they are dropped.
                if (callback == null) {
                    return;
                }
                callback.failed(HttpUtils.parseException(e));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Form-field POST: isPostBody is false, so params go through service.request and no request
     * body is built.
     */
    public void post(final String url, Map<String, String> params, Class clazz, boolean isCache, final HttpDefaultCallback<T> callback) {
        post(url, false, null, params, clazz, isCache, callback);
    }

    /**
     * Same as the full overload with no lifecycle binding, so the request lives until it ends or
     * cancelRequest is called.
     */
    public void post(final @NonNull String url, boolean isPostBody, RequestBody requestBody, final Map<String, String> params, final Class clazz, final boolean isCache, final HttpDefaultCallback<T> callback) {
        post(url, isPostBody, requestBody, params, clazz, isCache, callback, null);
    }

    /**
     * With isCache, the order is cache callback (cache or noCache), then the network request. A
     * caller with a cache hit can therefore receive cache followed by success, or cache followed
     * by failed.
     */
    @SuppressLint("CheckResult")
    public void post(final @NonNull String url, boolean isPostBody, RequestBody requestBody, final Map<String, String> params, final Class clazz, final boolean isCache, final HttpDefaultCallback<T> callback, @Nullable final LifecycleProvider lifecycleProvider) {
        try {
            if (isCache) {
                // just(0) only triggers the chain. Because observeOn comes before map, getCache
                // and both consumers run on the main thread, and subscribeOn only affects emitting
                // the 0.
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer integer) throws Exception {
                                return HttpCache.getInstance().getCache(url, params);
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                Gson gson = new Gson();
                                // A null clazz or String.class takes the raw text. An empty cached
                                // string gives null, which is reported as noCache.
                                T result = (clazz == null || clazz == String.class)
                                        ? (TextUtils.isEmpty(response) ? null : (T) response)
                                        : (T) gson.fromJson(response, clazz);
                                // A parsed hit calls cache and a null result calls noCache. Either
                                // way postFromNet follows, so the cache never replaces the network
                                // call.
                                if (result != null && callback != null) {
                                    callback.cache(result);
                                } else if (result == null) {
                                    if (callback != null) {
                                        callback.noCache();
                                    }
                                }
                                postFromNet(url, isPostBody, requestBody, params, clazz, isCache, callback, lifecycleProvider);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // RxJava sends an exception thrown from the success consumer here
                                // as well, for example a Gson failure on cached text. It is
                                // treated as a miss: noCache, then the network request.
                                throwable.printStackTrace();
                                try {
                                    callback.noCache();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                postFromNet(url, isPostBody, requestBody, params, clazz, isCache, callback, lifecycleProvider);
                            }
                        });
            } else {
                postFromNet(url, isPostBody, requestBody, params, clazz, isCache, callback, lifecycleProvider);
            }
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    private void postFromNet(final @NonNull String url, boolean isPostBody, RequestBody requestBody, Map<String, String> params, Class clazz, boolean isCache, HttpDefaultCallback<T> callback, @Nullable LifecycleProvider lifecycleProvider) {
        // Null params become an empty map, so the service and the observer's cache write both get
        // a non-null map.
        Map<String, String> paramsTemp = params;
        if (params == null) {
            paramsTemp = new HashMap<>();
        }
        HttpPostDefaultService service = InterfaceRetrofit.getRetrofit().create(HttpPostDefaultService.class);
        Observable<ResponseBody> observable = null;
        // The JSON-body path ignores params in the request itself; params then matter only for the
        // cache key.
        if (isPostBody) {
            observable = service.requestBody(url, requestBody);
        } else {
            observable = service.request(url, paramsTemp);
        }
        // Lifecycle binding is applied before the thread operators, so disposal on DESTROY cancels
        // the whole upstream request.
        observable = bindLifeCycle(lifecycleProvider, observable);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRequestObserver(url, paramsTemp, clazz, isCache, callback));
    }

    /**
     * Activity providers stop at ActivityEvent.DESTROY, and support or platform Fragments at
     * FragmentEvent.DESTROY. A null provider or any other provider type returns the observable
     * unchanged.
     */
    private Observable<ResponseBody> bindLifeCycle(@Nullable LifecycleProvider lifecycleProvider, Observable<ResponseBody> observable) {
        if (lifecycleProvider != null) {
            if (lifecycleProvider instanceof Activity) {
                observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (lifecycleProvider instanceof Fragment || lifecycleProvider instanceof android.app.Fragment) {
                observable = observable.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
            }
        }
        return observable;
    }

    /**
     * Blocks the calling thread on execute(). Any exception, including a null body or a parse
     * error, is printed and the method returns null. Only a null clazz returns the raw text;
     * String.class still goes through Gson.
     */
    public T postExecute(@NonNull String url, Map<String, String> params, Class clazz) {
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            mExecutePost = InterfaceRetrofit.getRetrofit().create(HttpPostExecuteDefaultService.class).request(url, params);
            String response = mExecutePost.execute().body().string();
            Gson gson = new Gson();
            if (clazz == null) {
                return (T) response;
            }
            return (T) gson.fromJson(response, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same cache-then-network flow as post, but the request goes through the CDN Retrofit with no
     * query params, and the cache is read by url with null params.
     */
    @SuppressLint("CheckResult")
    public void cdnGetReq(final @NonNull String url, final Class clazz, final boolean isCache, final HttpDefaultCallback<T> callback, LifecycleProvider lifecycleProvider) {
        try {
            if (isCache) {
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer integer) throws Exception {
                                return HttpCache.getInstance().getCache(url, null);
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                Gson gson = new Gson();
                                // Unlike post, only String.class bypasses Gson here, and the
                                // cached text is passed to cache without an emptiness check. No
                                // branch in this method calls noCache.
                                if (clazz == String.class) {
                                    if (callback != null) {
                                        callback.cache((T) response);
                                    }
                                } else {
                                    T result = (T) gson.fromJson(response, clazz);
                                    if (result != null && callback != null) {
                                        callback.cache(result);
                                    }
                                }
                                getCdnFromNet(url, clazz, isCache, callback, lifecycleProvider);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A cache read or parse failure still leads to the network
                                // request, with the stack trace printed after it has been started.
                                getCdnFromNet(url, clazz, isCache, callback, lifecycleProvider);
                                throwable.printStackTrace();
                            }
                        });
            } else {
                getCdnFromNet(url, clazz, isCache, callback, lifecycleProvider);
            }
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    private void getCdnFromNet(final @NonNull String url, Class clazz, boolean isCache, HttpDefaultCallback<T> callback, LifecycleProvider lifecycleProvider) {
        try {
            // An empty map is sent, so the CDN request carries no query params. The observer's
            // cache write is keyed by url plus this empty map.
            Map<String, String> params = new HashMap<>();
            HttpGetDefaultService service = InterfaceRetrofit.getCdnRetrofit().create(HttpGetDefaultService.class);
            Observable<ResponseBody> observable = service.request(url, params);
            observable = bindLifeCycle(lifecycleProvider, observable);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getRequestObserver(url, params, clazz, isCache, callback));
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Blocking call on the hotfix API Retrofit. Exceptions propagate to the caller, and the
     * deserialized body is returned as it is, possibly null.
     */
    public Object hotfixGetReqSyn(@NonNull String url, Map<String, String> params) throws Exception {
        HttpGetOKService get = InterfaceRetrofit.getHotfixAPIRetrofit().create(HttpGetOKService.class);
        return get.request(url, params).execute().body();
    }

    /**
     * Blocking download. The Retrofit Response goes whole to FileUtils.writeFile, whose result
     * becomes the return value, and exceptions propagate to the caller.
     */
    public boolean hotfixReqDownSyn(String url, File file) throws Exception {
        DownloadOKService downloadOKService = InterfaceRetrofit.getHotfixDownRetrofit().create(DownloadOKService.class);

        return FileUtils.writeFile(downloadOKService.downloadFile(url).execute(), file);

    }

    /**
     * Cache-then-network GET on the main Retrofit. Cached text is handled as in cdnGetReq:
     * String.class passes it straight through and other classes go through Gson.
     */
    @SuppressLint("CheckResult")
    public void get(final @NonNull String url, final Map<String, String> params, final Class clazz, final boolean isCache, final HttpDefaultCallback<T> callback, LifecycleProvider lifecycleProvider) {
        try {
            if (isCache) {
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer integer) throws Exception {
                                return HttpCache.getInstance().getCache(url, params);
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                Gson gson = new Gson();
                                if (clazz == String.class) {
                                    if (callback != null) {
                                        callback.cache((T) response);
                                    }
                                } else {
                                    T result = (T) gson.fromJson(response, clazz);
                                    if (result != null && callback != null) {
                                        callback.cache(result);
                                    }
                                }
                                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
                                throwable.printStackTrace();
                            }
                        });
            } else {
                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
            }
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * The isList variant skips empty or null cached text with no callback at all. Any non-empty
     * text is parsed as an object of clazz or, when isList is set, as a JSON array.
     */
    @SuppressLint("CheckResult")
    public void get(final @NonNull String url, final Map<String, String> params, final Class clazz, final boolean isCache
            , final boolean isList, final HttpDefaultCallback<T> callback, LifecycleProvider lifecycleProvider) {
        try {
            if (isCache) {
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer integer) throws Exception {
                                return HttpCache.getInstance().getCache(url, params);
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                if (!TextUtils.isEmpty(response)) {
                                    Gson gson = new Gson();
                                    if (!isList) {
                                        T result = (T) gson.fromJson(response, clazz);
                                        if (result != null && callback != null) {
                                            callback.cache(result);
                                        }
                                    } else {
                                        // A non-array cached string throws JSONException here,
                                        // which routes to the error consumer; the network request
                                        // still follows. On success the callback gets the array's
                                        // JSON text cast to T.
                                        JSONArray jsonArray = new JSONArray(response);
                                        if (callback != null) {
                                            callback.cache((T) jsonArray.toString());
                                        }
                                    }
                                }
                                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
                                throwable.printStackTrace();
                            }
                        });
            } else {
                getFromNet(url, params, clazz, isCache, callback, lifecycleProvider);
            }
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * GET counterpart of postFromNet. Unlike postFromNet, setup exceptions are caught here and
     * reported through failed.
     */
    private void getFromNet(final @NonNull String url, Map<String, String> params, Class clazz, boolean isCache, HttpDefaultCallback<T> callback, LifecycleProvider lifecycleProvider) {
        try {
            Map<String, String> paramsTemp = params;
            if (params == null) {
                paramsTemp = new HashMap<>();
            }
            HttpGetDefaultService service = InterfaceRetrofit.getRetrofit().create(HttpGetDefaultService.class);
            Observable<ResponseBody> observable = service.request(url, paramsTemp);
            observable = bindLifeCycle(lifecycleProvider, observable);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getRequestObserver(url, paramsTemp, clazz, isCache, callback));
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.failed(HttpUtils.parseException(e));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Each params entry becomes a text part, and each pathMap entry maps a part name to a file
     * path whose file is sent under that name. The response is handled like getRequestObserver,
     * but with no caching and no Disposable kept.
     */
    private void uploadFiles(String url, Map<String, String> params, Map<String, String> pathMap, Class clazz, final HttpDefaultCallback callback) {
        try {
            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
            HashMap<String, MultipartBody.Part> partHashMap = new HashMap<>();
            if (params != null) {
                Set<String> keys = params.keySet();
                RequestBody requestBody;
                for (String key : keys) {
                    // All text values share the multipart/form-data media type, and the map key
                    // becomes the part name.
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key));
                    requestBodyMap.put(key, requestBody);
                }
            }
            if (pathMap != null) {
                File file;
                RequestBody requestBody;
                Set<String> keys = pathMap.keySet();
                for (String key : keys) {
                    file = new File(pathMap.get(key));
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part name is the map key and the file name sent is the last path
                    // segment, e.g. key "avatar" with path /a/b/pic.png gives part avatar with
                    // filename pic.png.
                    partHashMap.put(key, MultipartBody.Part.createFormData(key, file.getName(), requestBody));
                }
            }
            HttpPostUploadFileService service = InterfaceRetrofit.getRetrofit().create(HttpPostUploadFileService.class);
            service.uploadFiles(url, requestBodyMap, partHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String response = responseBody.string();
                                if (clazz == null || clazz == String.class) {
                                    if (callback != null) {
                                        callback.success(response);
                                    }
                                } else {
                                    Gson gson = new Gson();
                                    T result = (T) gson.fromJson(response, clazz);
                                    if (callback != null) {
                                        callback.success(result);
                                    }
                                }
                            } catch (Exception e) {
                                if (callback != null)
                                    callback.failed(HttpUtils.parseException(e));
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null)
                                callback.failed(HttpUtils.parseException(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.failed(HttpUtils.parseException(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file under the fixed form field "file", alongside optional text fields built as
     * in uploadFiles.
     */
    public void uploadFile(final @NonNull String url, final @NonNull String filePath, final Map<String, String> params, final Class clazz, final HttpDefaultCallback callback) {
        try {
            HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
            Set<String> keys = null;
            if (params != null) {
                keys = params.keySet();
                RequestBody requestBody;
                for (String key : keys) {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key));
                    requestBodyHashMap.put(key, requestBody);
                }
            }
            // The file is opened only when OkHttp writes the request. A missing path therefore
            // shows up through onError on the io thread, not in the catch at the end of this
            // method.
            File file = new File(filePath);
            MultipartBody.Part part;
            RequestBody requestBody;
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            HttpPostUploadFileService service = InterfaceRetrofit.getRetrofit().create(HttpPostUploadFileService.class);
            // No lifecycle binding and no stored Disposable, so this upload cannot be stopped
            // through cancelRequest.
            service.uploadFile(url, part, requestBodyHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String response = responseBody.string();
                                if (clazz == null || clazz == String.class) {
                                    if (callback != null) {
                                        callback.success(response);
                                    }
                                } else {
                                    Gson gson = new Gson();
                                    T result = (T) gson.fromJson(response, clazz);
                                    if (callback != null) {
                                        callback.success(result);
                                    }
                                }
                            } catch (Exception e) {
                                if (callback != null)
                                    callback.failed(HttpUtils.parseException(e));
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null)
                                callback.failed(HttpUtils.parseException(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.failed(HttpUtils.parseException(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Copies each entry into a JSONObject, so a map {"a":"1","b":2} yields {"a":"1","b":2} with
     * key order following the map's iteration. A null map or a failing put is caught: the text
     * built so far is returned, which is "{}" for a null map.
     */
    private String mapToJson(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : params.keySet()) {
                jsonObject.put(key, params.get(key));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject.toString();
    }
}
