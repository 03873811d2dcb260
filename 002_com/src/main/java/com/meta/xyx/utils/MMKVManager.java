package com.meta.xyx.utils;

import com.meta.xyx.MyApp;
import com.tencent.mmkv.MMKV;

/**
 * The separate MMKV stores of the host, one per feature.
 */
public class MMKVManager {

    private static MMKV get(String id) {
        MMKV.initialize(MyApp.mContext);
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getYoungstersMMKV() {
        return get("meta_youngsters");
    }

    public static MMKV getCertificationMMKV() {
        return get("meta_certification");
    }

    public static MMKV getHttpLogMMKV() {
        return get("meta_http_log");
    }

    public static MMKV getMarqueeMMKV() {
        return get("meta_marquee");
    }

    public static MMKV getHttpCacheMMKV() {
        return get("meta_http_cache");
    }

    public static MMKV getCpaListMMKV() {
        return get("meta_cpa_list");
    }
}
