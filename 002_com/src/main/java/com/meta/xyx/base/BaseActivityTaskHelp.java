/*
 * Shows a one-time withdrawal-status banner over the activity that last called getInstatnce.
 * getInstatnce stores that BaseActivity in a static field and registers the shared singleton as
 * its lifecycle observer, so the field is cleared when that activity is destroyed.
 * getWithdrawNotice makes a request only while a preference flag is true. getWithDrawNoticeFromNet
 * then hands any notice whose id differs from the last stored id to createWidthDrawView on the UI
 * thread. That method adds a window view that closes on a button tap or after five seconds.
 * Closing stores the notice id, and showing the banner clears the flag.
 */
package com.meta.xyx.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.WithDrawNotice;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.FloatBallUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.VibratorUtil;
import com.meta.xyx.wallet.WithDrawActivity;
import com.meta.xyx.youji.YoujiActivity;

/**
 * Single LifecycleObserver instance shared by every calling activity, while the static mActivity
 * tracks only the most recent caller.
 */
public class BaseActivityTaskHelp implements LifecycleObserver {

    /**
     * Holds the activity last passed to getInstatnce. It is cleared on ON_DESTROY of that
     * activity, so every use checks for null first.
     */
    private static BaseActivity mActivity;
    /**
     * Created lazily with double-checked locking in getInstatnce; volatile so another thread never
     * sees a partly built instance.
     */
    public static volatile BaseActivityTaskHelp instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key for the flag that gates the network request; createWidthDrawView sets it back
     * to false once a banner is shown.
     */
    public static final String WITH_DRAW_KEY = "with_draw_key";

    /**
     * Preference key for the id of the last closed notice; reads default to -1 when nothing has
     * been stored.
     */
    public static final String WITH_DRAW_ID = "with_draw_id";

    /**
     * Returns the shared instance and points mActivity at the given activity, replacing any
     * earlier one. The argument must not be null, because its lifecycle is read right after the
     * assignment.
     */
    public static BaseActivityTaskHelp getInstatnce(BaseActivity mActivity) {
        // When PatchProxy reports a replacement for this method, the call is handed to it and its
        // result is returned instead of running the body.
        if (PatchProxy.isSupport(new Object[]{mActivity}, null, changeQuickRedirect, true, 495, new Class[]{BaseActivity.class}, BaseActivityTaskHelp.class)) {
            return (BaseActivityTaskHelp) PatchProxy.accessDispatch(new Object[]{mActivity}, null, changeQuickRedirect, true, 495, new Class[]{BaseActivity.class}, BaseActivityTaskHelp.class);
        }
        // Assigned before the singleton check, so every call updates the target activity, not only
        // the first call.
        BaseActivityTaskHelp.mActivity = mActivity;
        if (instance == null) {
            synchronized (BaseActivityTaskHelp.class) {
                if (instance == null) {
                    instance = new BaseActivityTaskHelp();
                }
            }
        }
        // Registers with each caller's lifecycle so that mActivity is cleared when the activity it
        // holds is destroyed.
        BaseActivityTaskHelp.mActivity.getLifecycle().addObserver(instance);
        return instance;
    }

    /**
     * Fires for every activity this observer was added to. The state check clears mActivity only
     * when the held activity is the one being destroyed. Example: if A is destroyed after B became
     * mActivity, B is not DESTROYED, so B stays held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            mActivity = null;
        }
    }


    /**
     * Entry point. The flag defaults to false when unset, so no request is made until something
     * stores true under WITH_DRAW_KEY.
     */
    public void getWithdrawNotice() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 496, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 496, null, Void.TYPE);
            return;
        }
        boolean isShowWithDrawTips = SharedPrefUtil.getBoolean(MetaCore.getContext(), WITH_DRAW_KEY, false);
        if (LogUtil.isLog()) {
            LogUtil.d("WITHDRAW_NOTICE", "isShowWithDrawTips==>" + isShowWithDrawTips);
        }
        if (isShowWithDrawTips) {
            getWithDrawNoticeFromNet();
        }
    }

    /**
     * Requests the notice from Constants.BASE_NEW_URL plus mail/pay/info and decides in the
     * callback whether to show it.
     */
    public synchronized void getWithDrawNoticeFromNet() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 497, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 497, null, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getWithDrawNoticeFromNet(Constants.BASE_NEW_URL + "mail/pay/info"))
                .call(new OnRequestCallback<WithDrawNotice>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 503, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 503, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        // A failure is only logged. The flag stays true, so the next
                        // getWithdrawNotice call requests again.
                        if (LogUtil.isLog()) {
                            LogUtil.d("WITHDRAW_NOTICE", "提现的接口挂了");
                        }
                    }

                    @Override
                    public void onSuccess(WithDrawNotice result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 502, new Class[]{WithDrawNotice.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 502, new Class[]{WithDrawNotice.class}, Void.TYPE);
                            return;
                        }
                        // Only a return_code of 200 with non-null data counts as a notice.
                        // Anything else is logged and dropped, leaving the flag set.
                        if (result.getReturn_code() == 200 && result.getData() != null) {
                            int withDrawId = SharedPrefUtil.getInt(MetaCore.getContext(), WITH_DRAW_ID, -1);
                            if (LogUtil.isLog()) {
                                LogUtil.d("WITHDRAW_NOTICE", "提现的id是=》" + withDrawId);
                            }
                            // Example: stored id 7 and response id 7 skip the banner; stored 7
                            // with response 8, or no stored id (-1), show it. The skip path does
                            // not clear the flag.
                            if (withDrawId != -1 && withDrawId == result.getData().getId()) {
                                if (LogUtil.isLog()) {
                                    LogUtil.d("WITHDRAW_NOTICE", "提现通知已经展示过了，就不用再展示了");
                                }
                            } else {
                                if (LogUtil.isLog()) {
                                    LogUtil.d("WITHDRAW_NOTICE", "是时候展示提现通知了");
                                }
                                // The held activity may have been destroyed and cleared while the
                                // request was running.
                                if (mActivity == null) {
                                    return;
                                }
                                // The view is built and added to the window on the activity's UI
                                // thread.
                                mActivity.runOnUiThread(() -> {
                                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 504, new Class[]{WithDrawNotice.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 504, new Class[]{WithDrawNotice.class}, Void.TYPE);
                                        return;
                                    }
                                    createWidthDrawView(result.getData());
                                });

                            }
                        } else {
                            if (LogUtil.isLog()) {
                                LogUtil.d("WITHDRAW_NOTICE", "提现状态的接口挂了");
                            }
                        }
                    }
                });
    }


    /**
     * Builds the banner as a full-width, 68dp-high window view offset 16dp on y. It schedules
     * automatic removal, records a show event for the type, and clears the gate flag.
     */
    public void createWidthDrawView(WithDrawNotice.WithDrawNoticeBean bean) {

        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 498, new Class[]{WithDrawNotice.WithDrawNoticeBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 498, new Class[]{WithDrawNotice.WithDrawNoticeBean.class}, Void.TYPE);
            return;
        }
        if (mActivity == null) {
            return;
        }
        VibratorUtil.vibrateOnce(mActivity, 500);
        // Captured for the click handler along with the bean; the same content is rendered as HTML
        // in tvTips.
        String buttonUrl = bean.getContent();
        // Inflated with no parent, so the window size comes from the params set below, not from
        // the layout root.
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_withdraw_notice, null);

        TextView tvTips = (TextView) layout.findViewById(R.id.tv_tips);
        TextView tvRetry = (TextView) layout.findViewById(R.id.tv_retry);
        // Starts from FloatBallUtil's window params and overrides only height, width and y; the
        // other fields keep that helper's values.
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.height = DensityUtil.dip2px(mActivity, 68);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int distance = DensityUtil.dip2px(mActivity, 16);
        params.y = distance;
        // The view is attached before its text, listener and button label are set.
        mActivity.getWindowManager().addView(layout, params);
        // A null or empty content gives an empty label instead of being passed to Html.fromHtml.
        tvTips.setText(TextUtils.isEmpty(bean.getContent()) ? "" : Html.fromHtml(bean.getContent()));
        // A tap closes the banner, stores its id, then opens a screen by type. If the timer fires
        // afterwards, removing the already detached view throws, and removeWithDrawNoticeView
        // catches that.
        tvRetry.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{layout, bean, buttonUrl, view}, this, changeQuickRedirect, false, 501, new Class[]{View.class, WithDrawNotice.WithDrawNoticeBean.class, String.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{layout, bean, buttonUrl, view}, this, changeQuickRedirect, false, 501, new Class[]{View.class, WithDrawNotice.WithDrawNoticeBean.class, String.class, View.class}, Void.TYPE);
                return;
            }
            removeWithDrawNoticeView(layout, bean.getId());
            onClickToJumpByType(bean.getType(), buttonUrl);

        });

        // Auto-dismisses after 5000 ms. This path also stores the id, so an ignored banner counts
        // as seen.
        layout.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 505, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 505, null, Void.TYPE);
                    return;
                }
                removeWithDrawNoticeView(layout, bean.getId());
            }
        }, 5000);
        // Each known type records a show event and sets the button label. Any other type keeps the
        // layout's default label and records nothing; a null type throws NullPointerException, as
        // with any String switch.
        switch (bean.getType()) {
            //没有实名
            case "1":
                AnalyticsHelper.recordEvent("withdraw_not_real_name_dialog_show");
                tvRetry.setText("重试");
                break;
            //实名验证失败
            case "2":
                AnalyticsHelper.recordEvent("withdraw_error_real_name_dialog_show");
                tvRetry.setText("重试");
                break;
            //提现成功
            case "3":
                AnalyticsHelper.recordEvent("withdraw_success_dialog_show");
                tvRetry.setText("赚钱");
                break;
        }
        // Clears the gate so getWithdrawNotice makes no request until the flag is set true again.
        SharedPrefUtil.saveBoolean(MyApp.mContext, WITH_DRAW_KEY, false);
    }

    /**
     * @param withDrawId 提现的id
     */
    private void removeWithDrawNoticeView(View layout, int withDrawId) {

        if (PatchProxy.isSupport(new Object[]{layout, withDrawId}, this, changeQuickRedirect, false, 499, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{layout, withDrawId}, this, changeQuickRedirect, false, 499, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The id is saved before removal, so it is stored even when removeView throws, for example
        // on a second removal of the same view.
        try {
            SharedPrefUtil.saveInt(MetaCore.getContext(), WITH_DRAW_ID, withDrawId);
            ((WindowManager) layout.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Types 1 and 2 open WithDrawActivity. Type 3 opens YoujiActivity with action YoujiFragment.
     * Each known type records a click event.
     */
    public void onClickToJumpByType(String type, String buttonUrl) {

        if (PatchProxy.isSupport(new Object[]{type, buttonUrl}, this, changeQuickRedirect, false, 500, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, buttonUrl}, this, changeQuickRedirect, false, 500, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Runs after the banner is removed; returns without navigating if the held activity was
        // destroyed meanwhile.
        if (mActivity == null) {
            return;
        }

        Intent intent = null;
        switch (type) {
            //没有实名
            case "1":
                intent = new Intent(mActivity, WithDrawActivity.class);
                AnalyticsHelper.recordEvent("withdraw_not_real_name_dialog_click");
                break;
            //实名验证失败
            case "2":
                AnalyticsHelper.recordEvent("withdraw_error_real_name_dialog_click");
                intent = new Intent(mActivity, WithDrawActivity.class);
                break;
            //提现成功
            case "3":
                intent = new Intent(mActivity, YoujiActivity.class);
                intent.setAction("YoujiFragment");
                AnalyticsHelper.recordEvent("withdraw_success_dialog_click");
                break;
        }
        // intent stays null for an unknown type, so no activity is started.
        if (intent != null) {
            mActivity.startActivity(intent);
        }
    }

}
