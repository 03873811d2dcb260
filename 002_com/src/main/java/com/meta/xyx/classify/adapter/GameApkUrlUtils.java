package com.meta.xyx.classify.adapter;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;

/**
 * A game's info with its apk url, read from its CDN detail file.
 */
public class GameApkUrlUtils {

    public static void getGameApkUrl(String cdnUrl, PublicInterfaceDataManager.Callback<MetaAppInfo> callback) {
        PublicInterfaceDataManager.getGameDetailFromCdn(cdnUrl, callback);
    }
}
