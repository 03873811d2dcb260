/*
 * Routes the identity-verification task: a user without a usable account is sent to login, and any
 * other user goes to the certification page with an analytics event sent. Both paths return true.
 */
package com.meta.xyx.task.model.router;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.utils.EmptyUtils;
import com.meta.xyx.utils.MetaUserUtil;

public class IdentifyCertificationTaskRouterCall extends TaskRouterCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected boolean routerActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9859,
                new Class[]{Context.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, 9859, new Class[]{Context.class}, boolean.class);
        }


        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        // Three cases count as not logged in: no current user, an empty uuid, or a guest account.
        if (metaUserInfo == null || EmptyUtils.isEmpty(metaUserInfo.getUuId()) || metaUserInfo
                .isGuest()) {
            // 匿名用户|未登录用户
            LoginRouter.login(context);
            // Reports success although only the login page was opened; the certification page is
            // not shown afterwards by this code.
            return true;
        }
        // 跳转到认证页面
        ActivityRouter.startCertificationActivity(context);
        // Sent only on the certification path, after that page's start has been requested.
        Analytics.kind("event_task_start_identify_button").send();
        return true;
    }
}
