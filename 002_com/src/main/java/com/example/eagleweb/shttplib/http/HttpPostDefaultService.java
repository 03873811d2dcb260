/*
 * Declares Retrofit POST calls that return RxJava Observables, with the target URL given on each
 * call. One call sends a form-encoded field map and the other sends a body just as it is given.
 */
package com.example.eagleweb.shttplib.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface HttpPostDefaultService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> request(@Url String url, @FieldMap Map<String, String> map);

    /**
     * POST of a body sent as it is given (e.g. JSON).
     */
    @POST
    Observable<ResponseBody> requestBody(@Url String url, @Body RequestBody body);
}
