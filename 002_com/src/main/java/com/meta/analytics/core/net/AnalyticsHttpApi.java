package com.meta.analytics.core.net;

import com.meta.xyx.http.HttpApi;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The analytics upload: form field "log" holds a JSON array of events.
 */
public interface AnalyticsHttpApi {

    static AnalyticsHttpApi API() {
        return HttpApi.create(AnalyticsHttpApi.class);
    }

    @FormUrlEncoded
    @Headers("URL:ANALYTICS_BASE")
    @POST("analytics/push")
    Call<String> pushAnalytics(@FieldMap Map<String, String> params);
}
