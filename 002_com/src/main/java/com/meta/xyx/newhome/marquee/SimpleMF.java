/*
 * Builds the marquee item views for MarqueeView and handles taps on them. generateMarqueeItemView
 * inflates the configured layout for each MarqueeEvent.EventList, fills in its HTML text and a
 * button label chosen from its template type, and wires a debounced click to
 * gotoDetailActivityById. That method turns the template type string into a numeric case, then the
 * case into an action. The actions open a screen, route the home page to a fragment, show a
 * dialog, or look up app info by package name before opening a detail page. Most actions also
 * record an analytics event.
 */
package com.meta.xyx.newhome.marquee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.MarqueeEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.campaign.view.viewimpl.CampaignRadiesActivity;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.galgame.GalShanyiActivity;
import com.meta.xyx.gametrace.target.GameTraceTargetActivity;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.newhome.NewHomeDialogHelper;
import com.meta.xyx.promotion.ChallengeInvitationPromotionActivity;
import com.meta.xyx.promotion.PromotionWith1640;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.split.SplitActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.wallet.MyIncomeActivity;
import com.meta.xyx.youji.AchieveWebActivity;
import com.meta.xyx.youji.YoujiActivity;
import com.meta.xyx.youji.event.UnLoginClickYouJiItemEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Data items must be MarqueeEvent.EventList instances, because generateMarqueeItemView casts each
 * one to that type.
 */
public class SimpleMF<T extends View, E> extends MarqueeFactory {
    private int layoutId;
    private RelativeLayout rlMarquee;
    /**
     * Root view of the host screen, passed to NewHomeDialogHelper when the red-packet dialog is
     * shown.
     */
    View rootView;
    /**
     * Replaced with a new helper on every red-packet tap.
     */
    private NewHomeDialogHelper mDialogHelper;

    public SimpleMF(Activity mContext, int layoutId, View rootView) {
        super(mContext);
        this.layoutId = layoutId;
        this.rootView = rootView;
    }

    /**
     * Two-step dispatch: the first switch maps the template type to an index and the second acts
     * on it. A type not listed leaves pos at -1, which matches no case, so the tap does nothing.
     * For example, "rankReward" gives 3, which records the bounty event and routes home to
     * "YoujiFragment"; "31" gives 11.
     */
    private void gotoDetailActivityById(String adBean, String packageName) {
        int pos = -1;
        // Nearly every branch starts screens from mContext, so a missing context ends the tap
        // here.
        if (mContext == null) return;
        switch (adBean) {
            case "score":
                pos = 0;
                break;
            case "achievement":
                pos = 1;
                break;
            case "rankUpdate":
                pos = 2;
                break;
            case "rankReward":
                pos = 3;
                break;
            case "mission":
                pos = 4;
                break;
            case "sign":
                pos = 5;
                break;
            case "wallet":
                pos = 6;
                break;
            case "userInfo":
                pos = 7;
                break;
            case "mentorShip":
                pos = 8;
                break;
            case "luckRed":
                pos = 9;
                break;
            case "gameRed":
                pos = 10;
                break;
            case "31":
                pos = 11;
                break;
            case "rec":
                pos = 12;
                break;
        }
        switch (pos) {
            case 0:
                // 挑战
                if (MetaUserUtil.isLogin()) {
                    AnalyticsHelper.recordEvent("event_marquee_target");
                    mContext.startActivity(new Intent(mContext, GameTraceTargetActivity.class));
                } else {
                    EventBus.getDefault().post(new UnLoginClickYouJiItemEvent());
                }
                break;
            case 1:
                // 圆梦
                if (MetaUserUtil.isLogin()) {
                    AnalyticsHelper.recordEvent("event_marquee_achievement");
                    mContext.startActivity(new Intent(mContext, AchieveWebActivity.class));
                } else {
                    EventBus.getDefault().post(new UnLoginClickYouJiItemEvent());
                }
                break;
            case 2: {
                // The app lookup is keyed by package name, so an empty name stops here; the toast
                // appears only when logging is enabled.
                if (TextUtils.isEmpty(packageName)) {
                    if (LogUtil.isLog())
                        ToastUtil.showToast("包名是空的");
                    return;
                }
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("packageName", packageName);
                // The lookup is asynchronous. success checks mContext again before opening the
                // detail page, while failed only logs the message and shows a try-again toast.
                PublicInterfaceDataManager.getMetaAppInfo(paramMap, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                    @Override
                    public void success(MetaAppInfo metaAppInfo) {

                        if (mContext == null) return;
                        AnalyticsHelper.recordEvent("event_marquee_shengya");
                        ActivityGotoUtil.gotoDetailActivity(mContext, metaAppInfo);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("XYZ", errorMessage.getMsg());
                        }
                        ToastUtil.showToast("服务器开会儿小差，请稍后再试");
                    }
                });
                break;
            }
            case 3:
                // 排名赏金
                AnalyticsHelper.recordEvent("event_marquee_tiaozhan");
                HomeRouter.routeToHome(mContext, "YoujiFragment");
                break;
            // Mission and sign share the task screen, opened through the "TaskFragment" action.
            // Guests get hideUnLoginHint and are recorded as heading to login; logged-in users get
            // hideLoginHint.
            case 4:
            case 5:
                // 赚钱
                AnalyticsHelper.recordEvent("event_marquee_task");
                Intent taskIntent = new Intent(mContext, YoujiActivity.class);
                taskIntent.setAction("TaskFragment");
                if (!MetaUserUtil.isLogin()) {
                    taskIntent.putExtra("hideUnLoginHint", true);
                    AnalyticsHelper.recordTaskViewEvent("click_task_to_login");
                } else {
                    taskIntent.putExtra("hideLoginHint", true);
                }
                mContext.startActivity(taskIntent);
                break;
            case 6:
                // 钱包
                if (MetaUserUtil.isLogin()) {
                    Intent incomeIntent = new Intent();
                    incomeIntent.setClass(mContext, MyIncomeActivity.class);
                    mContext.startActivity(incomeIntent);
                    AnalyticsHelper.recordEvent("event_marquee_tixian");
                } else {
                    ToastUtil.showToast("你还未登录，请先登录！");
                    AnalyticsHelper.recordEventCheckUserLoginState("click_user_center_amount", false);
                }
                break;
            case 7:
                // 我的
                HomeRouter.routeToHome(mContext, "PersonalCenterFragment");
                Analytics.kind("event_marquee_mine").put("event_status", "success").put("packageName", Constants.DEFAULT_PACKAGE_NAME).send();
                break;
            case 8:
                AnalyticsHelper.recordEvent("event_marquee_split");
                // PromotionWith1640.isChangeSplit chooses between the challenge-invitation
                // promotion screen and the split screen.
                if (PromotionWith1640.isChangeSplit()) {
                    mContext.startActivity(new Intent(mContext, ChallengeInvitationPromotionActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, SplitActivity.class));
                }
                break;
            case 9:
                AnalyticsHelper.click_collar_red_icon();
                // 领红包
                AnalyticsHelper.recordEvent("event_marquee_eight_redpacket");
                // The cast requires the factory to be built with a FragmentActivity; any other
                // Activity throws ClassCastException here.
                mDialogHelper = new NewHomeDialogHelper((FragmentActivity) this.mContext, null, rootView);
                mDialogHelper.showCollarRedDialog();
                break;
            case 10:
                AnalyticsHelper.recordEvent("event_marquee_redpacket_active");
                mContext.startActivity(new Intent(mContext, CampaignRadiesActivity.class));
                break;
            case 11:
                AnalyticsHelper.recordEvent("event_marquee_shanyi");
                // Started from the application context, which is not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work.
                Intent intent = new Intent(MyApp.mContext, GalShanyiActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.mContext.startActivity(intent);
                break;
            case 12:
                // Follows the same package-name rule as the rank-update case, but success opens
                // the detail page through the home-activity variant with both boolean arguments
                // true.
                if (TextUtils.isEmpty(packageName)) {
                    if (LogUtil.isLog())
                        ToastUtil.showToast("大哥，包名是空的啊，跳个屁,找小明");
                    return;
                }
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("packageName", packageName);
                PublicInterfaceDataManager.getMetaAppInfo(paramMap, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                    @Override
                    public void success(MetaAppInfo metaAppInfo) {

                        AnalyticsHelper.recordEvent("event_marquee_detail");
                        ActivityGotoUtil.gotoDetailActivityFromHomeActivity(mContext, metaAppInfo, true, true);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("XYZ", errorMessage.getMsg());
                        }
                        ToastUtil.showToast("服务器开会儿小差，请稍后再试");
                    }
                });
                break;
        }
    }

    // 按模板类型返回按钮文字
    private String pickUpByType(String bean) {
        // Types not listed, such as "wallet", "sign" or "rec", keep this default label. score,
        // achievement and rankUpdate get the challenge label, while rankReward, luckRed and
        // mission get the earn label.
        String result = "去看看>";
        switch (bean) {
            case "score":
            case "achievement":
            case "rankUpdate":
                result = "去挑战>";
                break;
            case "rankReward":
            case "luckRed":
            case "mission":
                result = "去赚钱>";
                break;
        }
        return result;
    }

    //点击按钮之后的跳转都写在这里
    @Override
    protected View generateMarqueeItemView(Context context, Object info, int position) {
        // Inflated with no parent, so the layout root's own layout params are not applied until
        // MarqueeView adds the view.
        View root = View.inflate(context, layoutId, null);
        // The tag records the item's data index on its view.
        root.setTag(position);
        // This field is overwritten on each call, so it refers only to the most recently generated
        // item; the listener below is attached at that moment.
        rlMarquee = root.findViewById(R.id.rl_marquee);
        final TextView tvMarquee = root.findViewById(R.id.tv_marquee);
        TextView tvGo = root.findViewById(R.id.tv_go);

        MarqueeEvent.EventList eventList = (MarqueeEvent.EventList) info;

        // An empty rendering leaves the layout's default text in place; otherwise the HTML markup
        // is rendered into styled text.
        if (!TextUtils.isEmpty(eventList.getRendering())) {
            tvMarquee.setText(Html.fromHtml(eventList.getRendering()));
        }
        tvGo.setText(pickUpByType(eventList.getTemplateType()));

        rlMarquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which OneClickUtil.checkQuikClickInTime(800) returns true are ignored,
                // so a rapid second tap does not dispatch again.
                if (OneClickUtil.checkQuikClickInTime(800)) return;

                // The type and package name come from the item bound to this view when it was
                // generated.
                gotoDetailActivityById(eventList.getTemplateType(), eventList.getPackName());
            }

        });

        return root;

    }

    public void setBgColor(int color) {

    }
}
