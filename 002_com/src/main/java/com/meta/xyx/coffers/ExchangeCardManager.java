/*
 * Carries out the navigation actions of the exchange-card screen for the Activity passed in:
 * opening account binding, routing to the home screen with a fragment name, and opening the share
 * screen after a permission check. Each of these three actions sends an analytics event before it
 * navigates, and each first lets PatchProxy take the call through the class's static redirect
 * hook. share also saves the invite count to shared preferences before asking for permissions.
 */
package com.meta.xyx.coffers;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.coffers.callback.ExchangeCallBack;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.share.NewShareActivity;
import com.meta.xyx.viewimpl.personalcenter.AccountManageActivity;

public class ExchangeCardManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves as the Context for every Intent, for the preference write, and for the permission
     * check. jumpToBindThirdAccount and goToYouji check it for null; share does not.
     */
    private Activity mActivity;

    private ExchangeCallBack mCallBack;


    public ExchangeCardManager(Activity activity, ExchangeCallBack mCallBack) {
        this.mActivity = activity;
        this.mCallBack = mCallBack;
    }

    public void getExchangeInfo() {
    }

    public void exchangeByCoin(long count, long cardIndex, long coinNums) {
    }


    public void exchangeByKey(long count, long cardIndex) {
    }

    /**
     * 绑定三方账号
     */
    public void jumpToBindThirdAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1207, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1207, null, Void.TYPE);
        } else {
            // A null activity returns before the analytics event, so no event is sent for an
            // action that cannot navigate.
            if (mActivity == null) return;
            Analytics.kind("event_coffers_to_bind_wechat")
                    .send();
            mActivity.startActivity(new Intent(mActivity, AccountManageActivity.class));
        }
    }

    /**
     * 跳转到游吉
     */
    public void goToYouji() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1208, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1208, null, Void.TYPE);
        } else {
            // Same guard as above: without an activity, nothing is logged and no routing happens.
            if (mActivity == null) return;
            Analytics.kind("event_coffers_get_coin")
                    .send();
            HomeRouter.routeToHome(mActivity, "YoujiFragment");
        }
    }

    /**
     * 分享
     */
    public void share(int invite_to_award_keys_count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(invite_to_award_keys_count)}, this, changeQuickRedirect, false, 1209, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(invite_to_award_keys_count)}, this, changeQuickRedirect, false, 1209, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The event is sent before the count is saved and before any permission prompt. So it is
        // sent even if the share screen never opens.
        Analytics.kind("event_coffers_get_key")
                .send();
        // The count is stored before the permission check, so it is saved even if the callback
        // below never starts the share screen.
        SharedPrefUtil.saveInt(mActivity, "key_invite_to_award_keys_count", invite_to_award_keys_count);

        String persmissionTip = "为了分享功能的正常运行";
        // The share screen is opened from the callback given to MetaPermission along with the tip
        // text, rather than straight away. The launch therefore depends on the outcome of that
        // check.
        MetaPermission.checkStorageAndPhoneState(mActivity, persmissionTip, () -> {
            // The lambda makes its own PatchProxy check with separate constants, so the deferred
            // launch can be redirected independently of share itself.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1210, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1210, null, Void.TYPE);
            } else {
                Intent intent = new Intent(mActivity, NewShareActivity.class);
                intent.putExtra("share_location", 14);
                mActivity.startActivity(intent);
            }
        });
    }
}
