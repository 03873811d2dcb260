/*
 * Launches the app's screens by building explicit intents, adding extras and starting them from a
 * given context. Almost every method has the same shape: a PatchProxy check that may hand the
 * whole call to a patch and return, then intent construction, then a start call. Methods that take
 * a plain Context add FLAG_ACTIVITY_NEW_TASK when that context is not an Activity, because Android
 * needs that flag to start an activity from outside an activity. A few routes do more, such as
 * customer service (login check and a fallback to the current foreground activity), game detail
 * (permission check, then an asynchronous detail fetch), and expansion detail (skips launching a
 * screen onto itself).
 */
package com.meta.xyx.provider.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.Constants;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.bounty.LastMoneyListActivity;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.expansion.ActivityExpansionDetail;
import com.meta.xyx.expansion.ActivityExpansionReward;
import com.meta.xyx.feed.gamedetail.GameMediaDetailActivity;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.login.ForcePhoneLoginActivity;
import com.meta.xyx.login.onekey.OneKeyLogin;
import com.meta.xyx.login.ui.act.LoginChooseUserActivity;
import com.meta.xyx.login.v2.NewInviteLoginActivity;
import com.meta.xyx.login.ui.act.NewPhoneLoginActivity;
import com.meta.xyx.login.v2.NewThreeLoginActivity;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.scratchers.ScratcherGameActivity;
import com.meta.xyx.scratchers.lotto.activity.LottoActivity;
import com.meta.xyx.scratchers.prize.PrizeListActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.KFUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.WebActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplyDestroyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.ApplySuccessActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyConfirmActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.DestroyVerifyActivity;
import com.meta.xyx.viewimpl.accountdestroy.ui.act.NeedBindPhoneActivity;
import com.meta.xyx.viewimpl.other.msgbox.InboxActivity;
import com.meta.xyx.viewimpl.personalcenter.certification.IdentifyCertificationActivity;
import com.meta.xyx.wallet.WithDrawActivity;

import org.json.JSONObject;

/**
 * activity router
 */

public class ActivityRouter {
    /**
     * Shared by every method in the class: each method's first step passes its arguments and this
     * field to PatchProxy.isSupport, and if that returns true the call goes to
     * PatchProxy.accessDispatch or accessDispatchVoid instead of the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra key for the guest account passed to LoginChooseUserActivity by startLoginChoose; the
     * receiving screen must read it under this exact string.
     */
    public static final String CHOOSE_LOGIN_GUEST = "choose_login_guest";
    /**
     * Extra key for the registered user account that startLoginChoose passes next to the guest
     * account.
     */
    public static final String CHOOSE_LOGIN_USER = "choose_login_user";

    /**
     * Opens NewInviteLoginActivity with no action and no extras; startInviteLoginForce differs
     * only in the action it sets.
     */
    public static void startInviteLogin(Context context) {
        // When a patch is active for this method, the patched version runs with the same arguments
        // and the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7724, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7724, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NewInviteLoginActivity.class);

        // Starting an activity from a non-Activity context, such as the application context,
        // without FLAG_ACTIVITY_NEW_TASK makes startActivity throw, so the flag is added only in
        // that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Same as startInviteLogin, but marks the intent with the action "invite_login_action_force"
     * so the target screen can tell the two entry points apart.
     */
    public static void startInviteLoginForce(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7725, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7725, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NewInviteLoginActivity.class);
        intent.setAction("invite_login_action_force");

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * Convenience overload that delegates with a null action, so the analytics event and the
     * launch both happen in the two-argument version.
     */
    public static void startThreeLogin(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7726, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7726, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startThreeLogin(context, null);
    }


    /**
     * Records the "event_new_guest_login_show" count event on each call, before the screen starts,
     * then opens NewThreeLoginActivity.
     */
    public static void startThreeLogin(Context context, String action) {
        if (PatchProxy.isSupport(new Object[]{context, action}, null, changeQuickRedirect, true, 7727, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, action}, null, changeQuickRedirect, true, 7727, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        AnalyticsHelper.analyticsCountEvent("event_new_guest_login_show");
        Intent intent = new Intent(context, NewThreeLoginActivity.class);

        // A null or empty action leaves the intent with no action. Any other value is copied
        // as-is, for example "bind" becomes the intent's action.
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Counts "event_new_guest_login_choose_user", then puts both accounts into the intent under
     * CHOOSE_LOGIN_GUEST and CHOOSE_LOGIN_USER before opening LoginChooseUserActivity.
     */
    public static void startLoginChoose(Context context, MetaUserInfo guest, MetaUserInfo user) {
        if (PatchProxy.isSupport(new Object[]{context, guest, user}, null, changeQuickRedirect, true, 7728, new Class[]{Context.class, MetaUserInfo.class, MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, guest, user}, null, changeQuickRedirect, true, 7728, new Class[]{Context.class, MetaUserInfo.class, MetaUserInfo.class}, Void.TYPE);
            return;
        }
        AnalyticsHelper.analyticsCountEvent("event_new_guest_login_choose_user");
        Intent intent = new Intent(context, LoginChooseUserActivity.class);

        // MetaUserInfo must be a type that Intent.putExtra accepts (Parcelable or Serializable)
        // for this overload to compile. A null account is stored as a null extra.
        intent.putExtra(CHOOSE_LOGIN_GUEST, guest);
        intent.putExtra(CHOOSE_LOGIN_USER, user);


        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * Opens NewPhoneLoginActivity with no action. routerPhoneLogin opens the same screen with a
     * caller-chosen action.
     */
    public static void startPhoneLogin(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7729, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7729, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NewPhoneLoginActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Extra keys read by GameMediaDetailActivity. createMediaGameDetailIntent writes package name,
     * game name, video URL, placeholder and the recommend flag under these keys.
     */
    public static final String MEDIA_GAME_DETAIL_PACKAGE_NAME = "media_game_detail_package_name";
    public static final String MEDIA_GAME_DETAIL_CDN_URL = "media_game_detail_cdn_url";
    public static final String MEDIA_GAME_DETAIL_VIDEO_URL = "media_game_detail_video_url";
    public static final String MEDIA_GAME_DETAIL_IS_RECOMMEND = "media_game_detail_is_recommend";
    public static final String MEDIA_GAME_DETAIL_PLACEHOLDER = "media_game_detail_placeholder";
    public static final String MEDIA_GAME_DETAIL_ICON_URL = "media_game_detail_icon_url";
    public static final String MEDIA_GAME_DETAIL_GAME_NAME = "media_game_detail_game_name";

    /**
     * The public parameter order (video before placeholder, game name last) differs from the
     * helper's order, so the call below reorders the arguments explicitly.
     */
    public static void startMediaGameDetail(Context context,
                                            String packageName,
                                            String videoUrl,
                                            String placeholderUrl,
                                            String gameName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName, videoUrl, placeholderUrl, gameName}, null, changeQuickRedirect, true, 7730, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, packageName, videoUrl, placeholderUrl, gameName}, null, changeQuickRedirect, true, 7730, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Passes isRecommend as false, so every launch through this entry point is flagged as not
        // recommended.
        Intent intent = createMediaGameDetailIntent(context, packageName, gameName, videoUrl, placeholderUrl, false);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Builds the GameMediaDetailActivity intent without starting it or adding task flags. Callers
     * decide how to start it, and startMediaGameDetail adds FLAG_ACTIVITY_NEW_TASK itself.
     */
    private static Intent createMediaGameDetailIntent(Context context,
                                                      String packageName,
                                                      String gameName,
                                                      String videoUrl,
                                                      String placeholderUrl,
                                                      boolean isRecommend) {
        // Unlike the void methods, a patched version returns the Intent to use, so the cast result
        // is returned directly.
        if (PatchProxy.isSupport(new Object[]{context, packageName, gameName, videoUrl, placeholderUrl, new Boolean(isRecommend)}, null, changeQuickRedirect, true, 7731, new Class[]{Context.class, String.class, String.class, String.class, String.class, boolean.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, packageName, gameName, videoUrl, placeholderUrl, new Boolean(isRecommend)}, null, changeQuickRedirect, true, 7731, new Class[]{Context.class, String.class, String.class, String.class, String.class, boolean.class}, Intent.class);
        }
        Intent intent = new Intent(context, GameMediaDetailActivity.class);

        intent.putExtra(MEDIA_GAME_DETAIL_PACKAGE_NAME, packageName);
        intent.putExtra(MEDIA_GAME_DETAIL_GAME_NAME, gameName);
        intent.putExtra(MEDIA_GAME_DETAIL_VIDEO_URL, videoUrl);
        intent.putExtra(MEDIA_GAME_DETAIL_IS_RECOMMEND, isRecommend);
        intent.putExtra(MEDIA_GAME_DETAIL_PLACEHOLDER, placeholderUrl);

        return intent;
    }


    /**
     * Sets the force flag on the OneKeyLogin singleton before calling startLogin, so the flag is
     * in place when login begins. Because the value is stored on a shared instance, it remains set
     * for any later use of that instance.
     */
    public static void routerOneKeyLogin(Activity context, boolean isForceBind) {
        if (PatchProxy.isSupport(new Object[]{context, new Boolean(isForceBind)}, null, changeQuickRedirect, true, 7732, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, new Boolean(isForceBind)}, null, changeQuickRedirect, true, 7732, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        OneKeyLogin.getInstance().setForceLogin(isForceBind);
        OneKeyLogin.getInstance().startLogin(context);
    }

    /**
     * Sets the action unconditionally, unlike startThreeLogin. A null action simply leaves the
     * intent without one.
     */
    public static void routerPhoneLogin(Context context, String action) {
        if (PatchProxy.isSupport(new Object[]{context, action}, null, changeQuickRedirect, true, 7733, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, action}, null, changeQuickRedirect, true, 7733, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NewPhoneLoginActivity.class);
        intent.setAction(action);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * Builds a prefilled text that embeds pagePath through String.format and sends it through
     * startCustomerServicePreSendText. The image branch runs only when image is non-empty.
     */
    public static void startCustomerService(Activity context, String pagePath) {
        if (PatchProxy.isSupport(new Object[]{context, pagePath}, null, changeQuickRedirect, true, 7734, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, pagePath}, null, changeQuickRedirect, true, 7734, new Class[]{Activity.class, String.class}, Void.TYPE);
            return;
        }
        String image = "";

        if (TextUtils.isEmpty(image)) {
            // pagePath is substituted for the %s, so a null pagePath is formatted as the text
            // "null" rather than throwing.
            String pageName = String.format("我在%s界面遇到困难，需要客服的帮助~", pagePath);

            startCustomerServicePreSendText(context, pageName);
        } else {
            startCustomerServicePreSendImage(context, image);
        }
    }

    /**
     * Prefills the customer service session with an image URL. The text argument is passed as
     * null.
     */
    public static void startCustomerServicePreSendImage(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, 7735, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, url}, null, changeQuickRedirect, true, 7735, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        startCustomerService(context, url, null);
    }

    /**
     * Prefills the customer service session with text, passing an empty string rather than null
     * for the image URL.
     */
    public static void startCustomerServicePreSendText(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, null, changeQuickRedirect, true, 7736, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, text}, null, changeQuickRedirect, true, 7736, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        startCustomerService(context, "", text);
    }

    /**
     * Opens customer service with neither image nor text prefilled.
     */
    public static void startCustomerService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7737, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7737, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startCustomerService(context, null, null);
    }


    /**
     * Shared implementation behind the public customer service entry points. It does nothing
     * unless a user is logged in and a current user object exists.
     */
    private static void startCustomerService(Context context, String imageUrl, String text) {
        if (PatchProxy.isSupport(new Object[]{context, imageUrl, text}, null, changeQuickRedirect, true, 7738, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, imageUrl, text}, null, changeQuickRedirect, true, 7738, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // A fresh, empty JSON object is built on each call and handed to KFUtils.startKF with
            // the image URL and text.
            JSONObject customInfo = new JSONObject();


            if (MetaUserUtil.isLogin() && MetaUserUtil.getCurrentUser() != null) {
                // startKF needs an Activity. When given some other context, the method falls back
                // to the foreground activity tracked by ActivityCollector.
                if (context instanceof Activity) {
                    KFUtils.startKF((Activity) context, customInfo, imageUrl, text);
                } else {
                    Activity activity = ActivityCollector.getInstance().currentActivity();
                    // If no activity is currently tracked, the request is dropped silently with no
                    // error or retry.
                    if (activity != null) {
                        KFUtils.startKF(activity, customInfo, imageUrl, text);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from JSON construction, the user lookup or startKF is caught and
            // printed, so callers never see a failure.
            e.printStackTrace();
        }
    }

    /**
     * Opens WebActivity on the help page. The URL is Constants.BASE_WEB_URL followed by
     * "main/#/help", so BASE_WEB_URL must end with a slash for the path to join correctly.
     */
    public static void startCommonProblem(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7739, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7739, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        String url = Constants.BASE_WEB_URL + "main/#/help";
        context.startActivity(WebActivity.newIntent(context, "常见问题", url));

    }

    /**
     * Passes the caller's sourceType through unchanged under the "sourceType" extra. A null value
     * is stored as a null extra.
     */
    public static void startLottoActivity(Context context, String sourceType) {
        if (PatchProxy.isSupport(new Object[]{context, sourceType}, null, changeQuickRedirect, true, 7740, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, sourceType}, null, changeQuickRedirect, true, 7740, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, LottoActivity.class);
        intent.putExtra("sourceType", sourceType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a game's detail screen in three stages: an empty-package guard, a storage and
     * phone-state permission check, then an asynchronous detail fetch whose success callback
     * starts the screen.
     */
    public static void gotoDetailActivity(final Activity activity, final String packageName) {
        if (PatchProxy.isSupport(new Object[]{activity, packageName}, null, changeQuickRedirect, true, 7741, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, packageName}, null, changeQuickRedirect, true, 7741, new Class[]{Activity.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // A null or empty package name returns before any permission prompt or network
            // request.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            // The lambda runs only when MetaPermission calls it back, so the code inside runs
            // after this method has returned. The surrounding try block does not catch exceptions
            // thrown inside the lambda or the fetch callbacks.
            MetaPermission.checkStorageAndPhoneState(activity, "为了程序的正常运行", () -> {
                // The lambda has its own PatchProxy check, separate from the outer method's, so it
                // can be replaced independently.
                if (PatchProxy.isSupport(new Object[]{packageName, activity}, null, changeQuickRedirect, true, 7759, new Class[]{String.class, Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{packageName, activity}, null, changeQuickRedirect, true, 7759, new Class[]{String.class, Activity.class}, Void.TYPE);
                    return;
                }
                // getGameDetailFromCdn reports through the Callback: success receives the
                // MetaAppInfo, and failed receives an ErrorMessage.
                PublicInterfaceDataManager.getGameDetailFromCdn(packageName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                    @Override
                    public void success(MetaAppInfo bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 7760, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 7760, new Class[]{MetaAppInfo.class}, Void.TYPE);
                            return;
                        }
                        // Install state is worked out by converting the bean to its database
                        // model. It is used here only for the debug log below.
                        boolean isInstall = ConvertUtils.convertMetaAppInfoToAppInfoDb(bean).getIsInstall();
                        if (LogUtil.isLog()) {
                            LogUtil.d("-----------ALEXWANG-----------", "install==>" + isInstall);
                        }
                        // The intent comes from ActivityGotoUtil.getDetailActivity with three
                        // false flags and a final true, and is started from the same activity that
                        // requested the permission.
                        Intent intent = ActivityGotoUtil.getDetailActivity(activity, bean, false, false, false, true);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void failed(ErrorMessage msg) {


                    }
                });
            });


        } catch (Exception e) {
            // Only exceptions thrown before the permission callback are logged here. Errors in the
            // later callbacks are not caught by this block.
            LogUtil.s("erro============>" + e.getMessage());
        }
    }

    /**
     * Takes an Activity, so no NEW_TASK flag is needed. index is passed under "INDEX" for
     * InboxActivity to read.
     */
    public static void startInBoxActivity(Activity activity, int index) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(index)}, null, changeQuickRedirect, true, 7742, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, new Integer(index)}, null, changeQuickRedirect, true, 7742, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, InboxActivity.class);
        intent.putExtra("INDEX", index);
        activity.startActivity(intent);
    }

    /**
     * The id is stored under "expansion_data" and the from code under "expansion_from". Launching
     * goes through startActivityCheckRepeat rather than startActivity.
     */
    public static void startExpansionDetail(Context context, String id, int from) {
        if (PatchProxy.isSupport(new Object[]{context, id, new Integer(from)}, null, changeQuickRedirect, true, 7743, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, id, new Integer(from)}, null, changeQuickRedirect, true, 7743, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivityExpansionDetail.class);
        intent.putExtra("expansion_data", id);
        intent.putExtra("expansion_from", from);
        startActivityCheckRepeat(context, intent);
    }

    /**
     * Starts the intent unless the context is already an instance of the target activity class.
     * For example, an ActivityExpansionDetail context with an intent aimed at
     * ActivityExpansionDetail returns without launching.
     */
    private static void startActivityCheckRepeat(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, 7744, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, null, changeQuickRedirect, true, 7744, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        try {
            // A null context or null intent also returns quietly. An intent without a component
            // skips the same-screen comparison and is started normally.
            if (context == null || intent == null || (intent.getComponent() != null && TextUtils.equals(context.getClass().getName(), intent.getComponent().getClassName()))) {
                return;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without effect when the activity is null or already finishing. Starting from a
     * finishing activity would launch a screen the user has already left.
     */
    public static void startScratchCardActivity(boolean showGuide, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(showGuide), activity}, null, changeQuickRedirect, true, 7745, new Class[]{Boolean.TYPE, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showGuide), activity}, null, changeQuickRedirect, true, 7745, new Class[]{Boolean.TYPE, Activity.class}, Void.TYPE);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, ScratcherGameActivity.class);
        intent.putExtra("guide", showGuide);
        // Launches through IntentUtil.startActivityAlpha rather than plain startActivity, as the
        // bean-based overload below also does.
        IntentUtil.startActivityAlpha(activity, intent);
    }

    /**
     * bean is read before any null check, so callers must pass a non-null card. Its id always goes
     * under "cardId".
     */
    public static void startScratchCardActivity(Activity activity, ScratcherListBeanData bean) {
        if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, true, 7746, new Class[]{Activity.class, ScratcherListBeanData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, bean}, null, changeQuickRedirect, true, 7746, new Class[]{Activity.class, ScratcherListBeanData.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ScratcherGameActivity.class);
        if (LogUtil.isLog()) {
            LogUtil.d("MAXXX123123", bean.getId() + "   " + bean.getPrize() + "   " + bean.getPrizeType());
        }
        intent.putExtra("cardId", bean.getId());
        // Only the exact prize type "CASH" is treated as cash. A card with type "CASH" and prize 5
        // gets cashValue 5 and coinValue 0, while any other type, including null, gets cashValue 0
        // and coinValue 5.
        if (TextUtils.equals("CASH", bean.getPrizeType())) {
            intent.putExtra("cashValue", bean.getPrize());
            intent.putExtra("coinValue", 0);
        } else {
            intent.putExtra("cashValue", 0);
            intent.putExtra("coinValue", bean.getPrize());
        }
        IntentUtil.startActivityAlpha(activity, intent);
    }

    /**
     * cashType is forwarded under "cash_type" without validation, for WithDrawActivity to
     * interpret.
     */
    public static void routerToWithDrawPage(Context context, String cashType) {
        if (PatchProxy.isSupport(new Object[]{context, cashType}, null, changeQuickRedirect, true, 7747, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, cashType}, null, changeQuickRedirect, true, 7747, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra("cash_type", cashType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens ApplyDestroyActivity. This and the next four methods each open one account destruction
     * screen.
     */
    public static void startApplyDestroyActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7748, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7748, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ApplyDestroyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens DestroyConfirmActivity with no extras.
     */
    public static void startDestroyConfirmActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7749, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7749, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, DestroyConfirmActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens NeedBindPhoneActivity with no extras.
     */
    public static void startNeedBindPhoneActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7750, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7750, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, NeedBindPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The phone number is passed under "phone" for DestroyVerifyActivity. A null value is stored
     * as a null extra.
     */
    public static void startDestroyVerifyActivity(Context context, String phone) {
        if (PatchProxy.isSupport(new Object[]{context, phone}, null, changeQuickRedirect, true, 7751, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, phone}, null, changeQuickRedirect, true, 7751, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, DestroyVerifyActivity.class);
        intent.putExtra("phone", phone);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens ApplySuccessActivity with no extras.
     */
    public static void startApplySuccessActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7752, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7752, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens IdentifyCertificationActivity with no extras.
     */
    public static void startCertificationActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7753, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7753, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, IdentifyCertificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reuses ForcePhoneLoginActivity with the action "BINDING", so the same screen can tell
     * binding apart from other uses.
     */
    public static void startBindPhoneActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7754, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7754, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ForcePhoneLoginActivity.class);
        intent.setAction("BINDING");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The "event_prize_list" analytics event is sent after startActivity, so it is sent only if
     * starting the screen did not throw.
     */
    public static void startLargePrizeActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7755, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 7755, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PrizeListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Analytics.kind("event_prize_list").send();
    }

    /**
     * Hands a null title and a fixed web address to WebActivity.startActivity. The Activity
     * parameter means no task flag handling is needed here.
     */
    public static void startActivityCenter(Activity a) {
        if (PatchProxy.isSupport(new Object[]{a}, null, changeQuickRedirect, true, 7756, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{a}, null, changeQuickRedirect, true, 7756, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        WebActivity.startActivity(a, null, "https://app.gamehub.example/main/#/ActNews");
    }

    /**
     * The differentCurrency argument is stored under the extra key "key_can_fetch", so
     * LastMoneyListActivity reads it by that name.
     */
    public static void startLastMoneyActivity(boolean differentCurrency, Context context) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(differentCurrency), context}, null, changeQuickRedirect, true, 7757, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(differentCurrency), context}, null, changeQuickRedirect, true, 7757, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, LastMoneyListActivity.class);
        intent.putExtra("key_can_fetch", differentCurrency);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Maps the boolean to an integer extra: isShowRank true stores 0 under
     * "expansion_reward_type_item", and false stores 1.
     */
    public static void startActivityExpansionReward(boolean isShowRank, Context context) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isShowRank), context}, null, changeQuickRedirect, true, 7758, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isShowRank), context}, null, changeQuickRedirect, true, 7758, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivityExpansionReward.class);
        intent.putExtra("expansion_reward_type_item", isShowRank ? 0 : 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
