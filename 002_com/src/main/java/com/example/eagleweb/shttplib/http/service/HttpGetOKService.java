package com.example.eagleweb.shttplib.http.service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The same GET, returned as a Call so callers can execute it synchronously.
 */
public interface HttpGetOKService {

    @GET
    Call<ResponseBody> request(@Url String url, @QueryMap Map<String, String> map);
}
