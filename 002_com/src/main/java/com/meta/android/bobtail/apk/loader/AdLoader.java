package com.meta.android.bobtail.apk.loader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.info.collect.AppInfo2;
import com.meta.android.bobtail.info.collect.DeviceInfo;
import com.meta.android.bobtail.info.collect.LocationInfo;
import com.meta.android.bobtail.info.collect.NetInfo;
import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.request.Request2;
import com.meta.android.bobtail.request.RequestFactory;
import com.meta.android.bobtail.request.Response2;
import com.meta.android.bobtail.request.ResponseCallback;
import com.meta.android.bobtail.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad server for a video ad of one ad source and reads its answer.
 */
public final class AdLoader {

    /**
     * Posts the source key with what the SDK knows of the app, device, network and location. Runs on the calling
     * thread; the callback is posted to the main thread.
     */
    public static void request(String sourceKey, ResponseCallback<Response2> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceKey", sourceKey);
        params.put("app", new AppInfo2().toJson());
        params.put("device", new DeviceInfo().toJson());
        params.put("net", new NetInfo().toJson());
        params.put("location", new LocationInfo().toJson());
        Request2 request = new Request2.Builder().setUrl(AdManager2.getInstance().getServerUrl() + "bobtail/ad/video")
                .asJson().addParams(params).build();
        RequestFactory.create().executeAsync(request, callback);
    }

    /**
     * The ad in the response's data, or null when there is none or it has no video.
     */
    public static AdInfo parse(String sourceKey, String data) {
        try {
            AdInfo adInfo = new Gson().fromJson(data, AdInfo.class);
            if (adInfo == null || TextUtils.isEmpty(adInfo.getVideoUrl())) {
                return null;
            }
            adInfo.setSourceKey(sourceKey);
            return adInfo;
        } catch (Exception e) {
            LogUtil2.log("AdLoader", "parse", e);
            return null;
        }
    }
}
