package com.meta.android.bobtail.stats.report;

import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.request.Request2;
import com.meta.android.bobtail.request.RequestFactory;
import com.meta.android.bobtail.util.AsyncExecutor;
import com.meta.android.bobtail.util.NetworkUtil2;
import com.meta.android.bobtail.util.PackageUtil;

import java.util.Map;
import java.util.Objects;

/**
 * Posts stats events to the ad server's log, one request per event, off the caller's thread.
 */
public final class StatsSender {

    /**
     * Params without a value are left out: the request's body holds no nulls.
     */
    public static void send(Map<String, String> params) {
        params.values().removeIf(Objects::isNull);
        Request2 request = new Request2.Builder().setUrl(AdManager2.getInstance().getServerUrl() + "bobtail/stats")
                .setLogMode(true).addParams(params).build();
        AsyncExecutor.execute(() -> RequestFactory.create().execute(request));
    }

    /**
     * The network state and the host app's version go with every event about an ad.
     */
    public static void appendCommonParams(Map<String, String> params) {
        params.put("networkState", String.valueOf(NetworkUtil2.getNetworkType()));
        params.put("appVersionCode", String.valueOf(PackageUtil.getAppVersionCode()));
    }
}
