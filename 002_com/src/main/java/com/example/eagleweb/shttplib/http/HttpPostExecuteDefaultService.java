/*
 * Declares a form-encoded POST to a URL given by the caller that returns a Retrofit Call, so the
 * caller decides when and how to run it, with execute() or enqueue().
 */
package com.example.eagleweb.shttplib.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpPostExecuteDefaultService {

    @FormUrlEncoded
    @POST
    Call<ResponseBody> request(@Url String url, @FieldMap Map<String, String> map);
}
