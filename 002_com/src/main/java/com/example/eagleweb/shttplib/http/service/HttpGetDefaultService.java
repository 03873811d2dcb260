package com.example.eagleweb.shttplib.http.service;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * GET of a full URL; each map entry becomes one query parameter.
 */
public interface HttpGetDefaultService {

    @GET
    Observable<ResponseBody> request(@Url String url, @QueryMap Map<String, String> map);
}
