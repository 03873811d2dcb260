/*
 * Forwards an analytics event's params to GeXiangUtils.sendToGeShu only when the chain and a
 * non-empty param map are present, the network is available and isOpenGs(false) reports true. In
 * any other case it returns without sending.
 */
package com.meta.xyx.analytics.interceptor;

import com.meta.analytics.core.AnalyticsChain;
import com.meta.analytics.core.AnalyticsInterceptor;
import com.meta.xyx.LibCons;
import com.meta.xyx.utils.GeXiangUtils;
import com.meta.xyx.utils.NetworkUtil;

public class GeShuAnalyticsInterceptor implements AnalyticsInterceptor {
    @Override
    public void Intercept(AnalyticsChain chain) throws Exception {
        if (chain == null || chain.params() == null || chain.params().size() <= 0) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(LibCons.mContext)) {
            return;
        }
        if(!GeXiangUtils.isOpenGs(false)){
            return;
        }
        GeXiangUtils.sendToGeShu(chain.params());
    }
}
