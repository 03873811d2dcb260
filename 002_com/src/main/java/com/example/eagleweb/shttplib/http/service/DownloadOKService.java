package com.example.eagleweb.shttplib.http.service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file; the body is streamed rather than read into memory.
 */
public interface DownloadOKService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
