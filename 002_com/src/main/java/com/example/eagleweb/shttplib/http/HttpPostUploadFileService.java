/*
 * Declares multipart POST uploads to a URL given by the caller, each returned as an RxJava
 * Observable of the raw response body.
 */
package com.example.eagleweb.shttplib.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface HttpPostUploadFileService {

    /**
     * Sends one prebuilt file part together with the named parts taken from the params map.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * Takes all its parts from two maps instead of a single file part.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params, @PartMap Map<String, MultipartBody.Part> parts);

}
