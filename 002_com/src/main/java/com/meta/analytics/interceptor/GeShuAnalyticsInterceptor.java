/*
 * Interceptor that forwards an event's params to GeXiangUtils.sendToGeShu. It does so only when
 * the chain has non-empty params, the network is available and GeXiangUtils.isOpenGs(false)
 * returns true; in every other case it leaves the chain untouched.
 */
package com.meta.analytics.interceptor;

import com.meta.analytics.core.AnalyticsChain;
import com.meta.analytics.core.AnalyticsInterceptor;
import com.meta.xyx.LibCons;
import com.meta.xyx.utils.GeXiangUtils;
import com.meta.xyx.utils.NetworkUtil;

/**
 * 数据打点拦截器
 */
public class GeShuAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void Intercept(AnalyticsChain pAnalyticsChain) throws Exception {
        if (pAnalyticsChain != null) {
            if (pAnalyticsChain.params() != null && pAnalyticsChain.params().size() > 0) {
                if (!NetworkUtil.isNetworkAvailable(LibCons.mContext)) {
                    return;
                }
                if (!GeXiangUtils.isOpenGs(false)) {
                    return;
                }
                GeXiangUtils.sendToGeShu(pAnalyticsChain.params());
            }
        }
    }

}
