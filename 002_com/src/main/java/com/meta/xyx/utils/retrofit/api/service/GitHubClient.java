package com.meta.xyx.utils.retrofit.api.service;

import com.meta.xyx.provider.bean.AppStoreJson;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app store's search: the apps that match a keyword.
 */
public interface GitHubClient {

    @GET("search/appStore")
    Call<AppStoreJson> appsForKeyword(@Query("kw") String keyword);
}
