/*
 * Exposes methods that JavaScript in a WebView page can call, each bound to one host Activity
 * given at construction. Most methods check the host's concrete type and forward to it, so one
 * bridge object serves detail, campaign, split, task-answer and shortcut screens, and a call made
 * from the wrong screen does nothing. Calls that start screens or touch views are usually posted
 * to the main thread through runOnMainThread. The remaining calls run directly on the thread that
 * invoked them. Query methods return strings such as JSON, a version or a channel to the page, and
 * exec is a single JSON-driven entry that dispatches on an action name.
 */
package com.meta.xyx.utils.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import bridge.call.MetaCore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.MyRankDetail;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.view.viewimpl.TaskAnswerActivity;
import com.meta.xyx.dao.PointRankDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.detail.AppDetailActivity;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.login.LoginFromThreeActivity;
import com.meta.xyx.newdetail.AppNewDetailActivity;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.share.ShareActivity;
import com.meta.xyx.shortcut.ShortCutStatusActivity;
import com.meta.xyx.split.SplitActivity;
import com.meta.xyx.split.SplitShare;
import com.meta.xyx.split.SplitWebPageActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.ChannelUtil;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.CampaignWebActivity;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;
import com.meta.xyx.viewimpl.personalcenter.PwdRedPacketActivity;
import com.meta.xyx.viewimpl.webview.WebviewActivity;
import com.meta.xyx.wallet.WithDrawActivity;
import com.meta.xyx.youji.AchieveWebActivity;
import com.meta.xyx.youji.YoujiActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class JsHelper {

    /**
     * Host screen that every bridge call dispatches to or starts new screens from; instanceof
     * checks against it decide which forwarding branch, if any, runs.
     */
    private Activity mActivity;
    private SplitShare mSplitShare;
    private String mPackageName;

    /**
     * Bridge for a host that needs no package name; mPackageName stays null with this constructor.
     */
    public JsHelper(Activity activity) {
        mActivity = activity;
    }

    public JsHelper(Activity activity, String packageName) {
        mActivity = activity;
        mPackageName = packageName;
    }

    /**
     * The methods ending in Legacy target AppDetailActivity. The same-named methods without the
     * suffix do the same work for AppNewDetailActivity.
     */
    @JavascriptInterface
    public void showBottomBarLegacy() {
        if (mActivity instanceof AppDetailActivity) {
            ((AppDetailActivity) mActivity).toggleBottomButton(true);
        }
    }

    @JavascriptInterface
    public void hideBottomBarLegacy() {
        if (mActivity instanceof AppDetailActivity) {
            ((AppDetailActivity) mActivity).toggleBottomButton(false);
        }
    }

    /**
     * Reports a box reward by hiding the bottom bar, the same call hideBottomBarLegacy makes.
     */
    @JavascriptInterface
    public void getBoxRewardLegacy() {
        if (mActivity instanceof AppDetailActivity) {
            ((AppDetailActivity) mActivity).toggleBottomButton(false);
        }
    }

    @JavascriptInterface
    public void gotoRankingLegacy(String packageName, String gameName) {
        if (mActivity instanceof AppDetailActivity) {
            // Stays empty when nobody is logged in, so the URL then ends in "uuid=".
            String uuid = "";
            if (MetaUserUtil.getCurrentUser() != null) {
                uuid = MetaUserUtil.getCurrentUser().getUuId();
            }
            // Example: packageName "a.b" and uuid "u1" give BASE_WEB_URL +
            // "hong/#/travelstop?packName=a.b&uuid=u1". The arguments are appended exactly as
            // received.
            String url = Constants.BASE_WEB_URL + "hong/#/travelstop" + "?packName=" + packageName + "&uuid=" + uuid;
            String name = "";
            // The page title is the game name plus the ranking suffix, or the suffix alone when
            // the name is null or empty.
            if (!TextUtils.isEmpty(gameName)) {
                name = gameName + "排行榜";
            } else {
                name = "排行榜";
            }
            // The intent is built from the application context but started from the host activity,
            // so it runs in the host's task with the slide transition applied just after.
            mActivity.startActivity(WebviewActivity.newIntent(MyApp.mContext, name, url));
            mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
        }
    }

    /**
     * 新手问答页面
     */
    @JavascriptInterface
    public void getTaskAnswerRes(String data) {
        // Logs the raw answer payload only when logging is enabled, then forwards it unchanged to
        // the task-answer screen.
        if(LogUtil.isLog()){
            LogUtil.d("JsHelper", "收到的新手问答："+data);
        }
        if (mActivity instanceof TaskAnswerActivity) {
            ((TaskAnswerActivity)mActivity).getTaskAnswerRes(data);
        }
    }

    @JavascriptInterface
    public void updateTitle(String title) {
        if (mActivity instanceof TaskAnswerActivity) {
            ((TaskAnswerActivity)mActivity).updateTitle(title);
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Always returns a JSON object string; with no current user it stays empty and the page
        // receives "{}".
        JSONObject obj = new JSONObject();
        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        if (metaUserInfo != null) {
            try {
                obj.put("uuid", metaUserInfo.getUuId());
                obj.put("sessionId", metaUserInfo.getSessionId());
                obj.put("onlyId", DeviceUtil.getOnlyYou());
            } catch (Exception ex) {
                LogUtil.e(ex);
                PublicInterfaceDataManager.sendException(ex, getClass().getSimpleName());
                ex.printStackTrace();
            }
        }
        return obj.toString();
    }

    /**
     * Both checks are independent, so exactly one of the two dialogs opens, depending on which of
     * the two screen types hosts the page.
     */
    @JavascriptInterface
    public void getAchieveMsgLegacy(String achieveMsg) {
        if (mActivity instanceof AchieveWebActivity) {
            ((AchieveWebActivity) mActivity).showAchieveDialog(achieveMsg);
        }
        if (mActivity instanceof AppDetailActivity) {
            ((AppDetailActivity) mActivity).showCareerDialog(achieveMsg);
        }
    }

    @JavascriptInterface
    public void achieveToShare() {
        if (mActivity instanceof AchieveWebActivity) {
            ((AchieveWebActivity) mActivity).achieveShare();
        }
    }

    /**
     * 返回成就结果
     *
     * @param achieveId 成就id
     */
    @JavascriptInterface
    public String returnAchieveResult(String achieveId, String res) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("achievementId", achieveId);
            obj.put("result", res);
        } catch (Exception ex) {
            LogUtil.e(ex);
            PublicInterfaceDataManager.sendException(ex, getClass().getSimpleName());
            ex.printStackTrace();
        }
        return obj.toString();
    }

    @JavascriptInterface
    public void getCareerBoxValueLegacy(String value) {
        if (mActivity instanceof AppDetailActivity) {
            ((AppDetailActivity) mActivity).setCareerBoxValue(value);
        }
    }

    @JavascriptInterface
    public void gotoLocalDetailLegacy() {
        // Reuses the host's own intent with all its extras and only swaps the target class.
        // Finishing afterwards takes the current screen off the back stack, so Back does not
        // return to it.
        Intent intent = mActivity.getIntent();
        intent.setClass(mActivity, AppDetailActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Single JSON entry point: the payload is parsed into an action plus an optional array of
     * key/value params, and the action name picks the branch.
     */
    @JavascriptInterface
    public void exec(String json) {
        if (LogUtil.isLog()) {
            LogUtil.s("收到js调用：" + json);
        }

        // A payload that is not valid JSON for JsParamBean makes Gson throw here. The exception
        // propagates back to the JavaScript call.
        JsParamBean js = new Gson().fromJson(json, JsParamBean.class);
        String action = js.getAction();
        switch (action) {
            // "gotoHome" shares its body with default, so every unrecognised action name also
            // routes to the home screen.
            case "gotoHome":
            default:
                HomeRouter.routeToHome(mActivity);
                break;
            case "newDetail":
                // Only runs a lookup when a param array is present; a "newDetail" call without
                // params does nothing.
                JsParamBeanParam[] param = js.getParam();
                String gameId = "";
                if (param != null) {
                    // Every param is scanned and a later "gameId" overwrites an earlier one. When
                    // none is present, the lookup is sent with an empty gameId.
                    for (JsParamBeanParam paramBean : param) {
                        String key = paramBean.getKey();
                        String value = paramBean.getValue();
                        if ("gameId".equals(key)) {
                            gameId = value;
                        }
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("gameId", gameId);
                    // The app-info lookup completes asynchronously. On success the detail screen
                    // opens and a recommendation-click analytics event is recorded for the
                    // returned package; on failure only a toast appears, whose text differs
                    // slightly depending on whether an error message came back.
                    PublicInterfaceDataManager.getMetaAppInfo(params, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                        @Override
                        public void success(MetaAppInfo data) {
                            ActivityGotoUtil.gotoDetailActivity(mActivity, data);
                            AnalyticsHelper.recordEvent(data.packageName, "click_detail_recommend");
                        }

                        @Override
                        public void failed(ErrorMessage errorMessage) {
                            if (errorMessage != null) {
                                ToastUtil.showToast("该游戏可能正在安全检查中，请稍后试试！");
                            } else {
                                ToastUtil.showToast("该游戏可能正在安全检查中，请稍后");
                            }
                        }
                    });
                }
                break;
            case "share":
                // share channel code passed to ShareActivity
                int type = 0;
                JsParamBeanParam[] jsp = js.getParam();
                if (jsp != null) {
                    for (JsParamBeanParam paramBean : jsp) {
                        String key = paramBean.getKey();
                        String v = paramBean.getValue();
                        if ("type".equals(key)) {
                            switch (v) {
                                case "qq":
                                    type = 1;
                                    break;
                                case "qqZ":
                                    type = 2;
                                    break;
                                case "weixin":
                                    type = 3;
                                    break;
                                case "friend":
                                    type = 4;
                                    break;
                                case "weibo":
                                    type = 5;
                                    break;
                            }
                        }
                    }
                }
                // Marks the share as coming from a task, and the numeric channel code travels as
                // the "type" extra.
                Intent intent = new Intent(mActivity, ShareActivity.class);
                intent.putExtra("action", "task");
                intent.putExtra("type", type);
                startAc(intent);
                break;
            // Accepted but intentionally has no effect.
            case "inviteApprentice":
                break;
        }
    }

    /**
     * Starts the target with a fade, then triggers back handling on the host. The new screen thus
     * takes the host's place instead of stacking above it.
     */
    private void startAc(Intent intent) {
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
        mActivity.onBackPressed();
    }

    @JavascriptInterface
    public void showBottomBar() {
        if (mActivity instanceof AppNewDetailActivity) {
            ((AppNewDetailActivity) mActivity).toggleBottomButton(true);
        }
    }

    @JavascriptInterface
    public void hideBottomBar() {
        if (mActivity instanceof AppNewDetailActivity) {
            ((AppNewDetailActivity) mActivity).toggleBottomButton(false);
        }
    }

    @JavascriptInterface
    public void getBoxReward() {
        if (mActivity instanceof AppNewDetailActivity) {
            ((AppNewDetailActivity) mActivity).toggleBottomButton(false);
        }
    }

    /**
     * Same URL as gotoRankingLegacy. The title is built inline, and a null or empty game name
     * yields the bare suffix.
     */
    @JavascriptInterface
    public void gotoRanking(String packageName, String gameName) {
        if (mActivity instanceof AppNewDetailActivity) {
            String uuid = "";
            if (MetaUserUtil.getCurrentUser() != null) {
                uuid = MetaUserUtil.getCurrentUser().getUuId();
            }
            String url = Constants.BASE_WEB_URL + "hong/#/travelstop" + "?packName=" + packageName + "&uuid=" + uuid;
            Intent intent = WebviewActivity.newIntent(MyApp.mContext, (TextUtils.isEmpty(gameName) ? "" : gameName) + "排行榜", url);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
        }
    }

    @JavascriptInterface
    public void getAchieveMsg(String achieveMsg) {
        if (mActivity instanceof AchieveWebActivity) {
            ((AchieveWebActivity) mActivity).showAchieveDialog(achieveMsg);
        }
        if (mActivity instanceof AppNewDetailActivity) {
            ((AppNewDetailActivity) mActivity).showCareerDialog(achieveMsg);
        }
    }

    @JavascriptInterface
    public void getCareerBoxValue(String value) {
        if (mActivity instanceof AppNewDetailActivity) {
            ((AppNewDetailActivity) mActivity).setCareerBoxValue(value);
        }
    }

    /**
     * Like gotoLocalDetailLegacy, this redirects to AppDetailActivity, not AppNewDetailActivity,
     * carrying the host intent's extras.
     */
    @JavascriptInterface
    public void gotoLocalDetail() {
        Intent intent = mActivity.getIntent();
        intent.setClass(mActivity, AppDetailActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * The title and URL reach the new screen as the "web_page_title" and "web_page_url" extras.
     * The screen starts only when the host is a SplitActivity.
     */
    @JavascriptInterface
    public void splitGotoWebPage(String pageTitle, String pageUrl) {
        if (mActivity instanceof SplitActivity) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("web_page_title", pageTitle);
                    intent.putExtra("web_page_url", pageUrl);
                    intent.setClass(mActivity, SplitWebPageActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Each split method below only forwards its argument to the SplitActivity on the main thread.
     * On any other host it does nothing.
     */
    @JavascriptInterface
    public void splitCopyCode(String code) {
        if (mActivity instanceof SplitActivity) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((SplitActivity) mActivity).copyRedPacketCode(code);
                }
            });

        }
    }

    @JavascriptInterface
    public void splitShareDialog(String shareUrl) {
        if (mActivity instanceof SplitActivity) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((SplitActivity) mActivity).webShareUrl(shareUrl);
                }
            });
        }
    }

    @JavascriptInterface
    public void splitWakeUp(String prenticeId) {
        if (mActivity instanceof SplitActivity) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((SplitActivity) mActivity).wakeUp(prenticeId);
                }
            });

        }
    }

    /**
     * Clears the activity stack except one entry before exiting the game process. Both happen in
     * that order inside one main-thread task.
     */
    @JavascriptInterface
    public void closeApp() {
        if (mActivity instanceof ShortCutStatusActivity) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((ShortCutStatusActivity) mActivity).popAllActivityExceptOne();
                    MyApp.exitGameProcess(MetaCore.getContext());
                }
            });
        }
    }

    /**
     * Returns the package name held by a WebviewActivity host. Returns null for an empty name or
     * any other host.
     */
    @JavascriptInterface
    public String getRaiseMoneyFromH5() {
        if (mActivity instanceof WebviewActivity) {
            String pkgName = ((WebviewActivity) mActivity).getPkgName();
            if (!TextUtils.isEmpty(pkgName)) {
                return pkgName;
            }
        }
        return null;
    }

    /**
     * The four campaignWebTo methods that open YoujiActivity differ only in the intent action
     * string that names the target section.
     */
    @JavascriptInterface
    public void campaignWebToLuck() {
        runOnMainThread(() -> {
            Intent intent = new Intent(mActivity, YoujiActivity.class);
            intent.setAction("luckyFragment");
            mActivity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void campaignWebToGameLibrary() {
        runOnMainThread(() -> {
            Intent intent = new Intent(mActivity, YoujiActivity.class);
            intent.setAction("GameLibFragment");
            mActivity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void campaignWebToChallenge() {
        runOnMainThread(() -> {
            Intent intent = new Intent(mActivity, YoujiActivity.class);
            intent.setAction("YoujiFragment");
            mActivity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void campaignWebToTask() {
        runOnMainThread(() -> {
            Intent intent = new Intent(mActivity, YoujiActivity.class);
            intent.setAction("TaskFragment");
            mActivity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void campaignWebToPersonal() {
        runOnMainThread(() -> {
            mActivity.startActivity(new Intent(mActivity, PersonalCenterActivity.class));
        });
    }

    /**
     * Looks the game up by package name asynchronously, then opens its detail screen from the
     * application context with the extra flag set. A failed lookup is silently ignored.
     */
    @JavascriptInterface
    public void campaignWebToGameDetail(final String packageName) {
        runOnMainThread(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("packageName", packageName);
            PublicInterfaceDataManager.getMetaAppInfo(params, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                @Override
                public void success(MetaAppInfo appInfo) {
                    ActivityGotoUtil.gotoDetailActivity(MyApp.mContext, appInfo, true);
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                }
            });
        });
    }

    @JavascriptInterface
    public void campaignWebToPwdActivity() {
        runOnMainThread(() -> {
            mActivity.startActivity(new Intent(mActivity, PwdRedPacketActivity.class));
        });
    }

    @JavascriptInterface
    public void campaignWebToWithDrawActivity() {
        runOnMainThread(() -> {
            mActivity.startActivity(new Intent(mActivity, WithDrawActivity.class));
        });
    }

    @JavascriptInterface
    public void campaignWebToWebActivity(String title, String url) {
        runOnMainThread(() -> {
            CampaignWebActivity.startActivity(mActivity, title, url);
        });
    }

    @JavascriptInterface
    public void campaignWebToLoginActivity() {
        runOnMainThread(() -> {
            mActivity.startActivity(new Intent(mActivity, LoginFromThreeActivity.class));
        });
    }

    /**
     * Glide downloads the image as a bitmap. Only when loading succeeds does the callback save it
     * to a file tagged "campaign_web" and pass that path to the share screen in the "image" extra.
     */
    @JavascriptInterface
    public void campaignWebToShareImage(String imageUrl) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(mActivity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String imagePath = BitmapUtils.saveBitmap(resource, "campaign_web");
                        Intent iShareActivity = new Intent(mActivity, ShareActivity.class);
                        iShareActivity.putExtra("opt_action", "campaign_web");
                        iShareActivity.putExtra("image", imagePath);
                        mActivity.startActivity(iShareActivity);
                    }
                });
            }
        });
    }

    /**
     * Link sharing passes the four values through as extras, all tagged with the same
     * "campaign_web" opt_action as image sharing.
     */
    @JavascriptInterface
    public void campaignWebToShareLink(String title, String desc, String iconUrl, String shareUrl) {
        runOnMainThread(() -> {
            Intent iShareActivity = new Intent(mActivity, ShareActivity.class);
            iShareActivity.putExtra("opt_action", "campaign_web");
            iShareActivity.putExtra("title", title);
            iShareActivity.putExtra("desc", desc);
            iShareActivity.putExtra("icon_urlget", iconUrl);
            iShareActivity.putExtra("url", shareUrl);
            mActivity.startActivity(iShareActivity);
        });
    }

    @JavascriptInterface
    public void campaignWebToSplitShare() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof CampaignWebActivity) {
                    ((CampaignWebActivity) mActivity).splitShare();
                }
            }
        });

    }

    /**
     * Null or empty text is ignored. The confirmation toast appears only when the clipboard
     * service exists and the clip has been set.
     */
    @JavascriptInterface
    public void copyCampaignWebText(final String text) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("CampaignWebLabel", text);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                        ToastUtil.showLong(mActivity, "内容已复制");
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void campaignWebUploadFile() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof CampaignWebActivity) {
                    ((CampaignWebActivity) mActivity).uploadCampaignImage();
                }
            }
        });
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mActivity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void openThirdApp(String uri) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!uri.toLowerCase().startsWith("http://") && !uri.toLowerCase().startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        mActivity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * No-argument form that opens plain customer service through the two-argument overload.
     */
    @JavascriptInterface
    public void openCustomerService() {
        openCustomerService("", "");
    }

    @JavascriptInterface
    public void openCustomerService(String message, String imagePath) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A message takes priority over an image path. The image is pre-sent only when the
                // message is empty, and plain customer service opens when both are empty.
                if (!TextUtils.isEmpty(message)) {
                    ActivityRouter.startCustomerServicePreSendText(mActivity, message);
                } else if (!TextUtils.isEmpty(imagePath)) {
                    ActivityRouter.startCustomerServicePreSendImage(mActivity, imagePath);
                } else {
                    ActivityRouter.startCustomerService(mActivity);
                }
            }
        });
    }

    /**
     * Default form: starts the screen without FLAG_ACTIVITY_NEW_TASK.
     */
    @JavascriptInterface
    public void campaignWebToOtherActivity(String intentUri) {
        campaignWebToOtherActivity(intentUri, 0);
    }

    @JavascriptInterface
    public void campaignWebToOtherActivity(final String intentUri, final int newTask) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a screen of the app itself, a class in its package
                    if (!intentUri.startsWith("com.meta.xyx.")) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClassName("com.meta.xyx", intentUri);
                    // Any positive newTask value adds FLAG_ACTIVITY_NEW_TASK; zero or negative
                    // leaves the flags unset.
                    if (newTask > 0) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mActivity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (LogUtil.isLog()) {
                        ToastUtil.show(mActivity, "跳转失败:" + ex.toString());
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public String getAppVersionCode() {
        // Concatenating with "" turns the build's version code into the string that is returned to
        // the page.
        return LibBuildConfig.VERSION_CODE + "";
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return LibBuildConfig.VERSION_NAME;
    }

    @JavascriptInterface
    public String getAppChannel() {
        return ChannelUtil.getChannel(mActivity);
    }

    @JavascriptInterface
    public void campaignShowAdVideo() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof CampaignWebActivity) {
                    ((CampaignWebActivity) mActivity).showAdVideo();
                }
            }
        });
    }

    /**
     * All five dialog texts are forwarded unchanged, and only a CampaignWebActivity host shows the
     * dialog.
     */
    @JavascriptInterface
    public void showCampaignMessageDialog(String title, String message, String icon, String confirm, String cancel) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof CampaignWebActivity) {
                    ((CampaignWebActivity) mActivity).showCampaignMessageDialog(title, message, icon, confirm, cancel);
                }
            }
        });
    }

    @JavascriptInterface
    public void dismissCampaignMessageDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof CampaignWebActivity) {
                    ((CampaignWebActivity) mActivity).dismissCampaignMessageDialog();
                }
            }
        });
    }

    /**
     * A new Handler bound to the main looper is created per call and the task is queued. The
     * bridge method therefore returns to JavaScript before the task runs.
     */
    private void runOnMainThread(Runnable task) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(task);
    }

    @JavascriptInterface
    public String getRankInfo(String rankId) {
        // Returns null to the page when no user is logged in; otherwise the current user's id
        // selects the rank detail.
        if (MetaUserUtil.isLogin()) {
            String uid = MetaUserUtil.getCurrentUser().getUuId();
            // Fixed size passed to the rank lookup together with the rank id and user id.
            int size = 50;
            MyRankDetail myRankDetail = PointRankDaoUtil.getInstance().getMyRankDetail(rankId, uid, size);
            // The stored rank detail is completed with the current user's name and icon before
            // being serialized to JSON with Gson.
            myRankDetail.setMyNickname(MetaUserUtil.getCurrentUser().getUserName());
            myRankDetail.setMyPortrait(MetaUserUtil.getCurrentUser().getUserIcon());
            return new Gson().toJson(myRankDetail);
        } else {
            return null;
        }
    }

    /**
     * Callable from the page but intentionally does nothing.
     */
    @JavascriptInterface
    public void changeState() {

    }
}
