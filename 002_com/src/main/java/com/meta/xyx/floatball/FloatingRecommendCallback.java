/*
 * Carries the result of a recommended-games request back to its requester, as either a game list
 * or an error.
 */
package com.meta.xyx.floatball;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

public interface FloatingRecommendCallback {

    void recommendItems(List<MetaAppInfo> metaAppInfos);
    void fetchError(ErrorMessage errorMessage);
}
