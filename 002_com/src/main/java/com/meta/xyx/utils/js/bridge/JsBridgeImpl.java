/*
 * Implements the callbacks that a web page's JavaScript bridge invokes, turning each request into
 * native navigation, sharing, customer service, game lookups, downloads or install checks. Most
 * methods are a single hop: they route to a home tab, start an activity, or ask a helper and hand
 * back its answer. Every method, including the nested callbacks, first asks PatchProxy whether to
 * redirect the call; if it says yes, the redirected call runs and the body below is skipped. The
 * shared state is the static redirect handle plus the "currentUrl" preference, which onActiveJump
 * writes for code "5" and reads for code "4". onExec parses a JSON action and dispatches on it,
 * falling back to the home screen.
 */
package com.meta.xyx.utils.js.bridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.feed.RulesConfigsUtil;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.jump.helper.WebJsJumpClickHelper;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.share.ShareActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AppInfoUtil;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.download.ApkUtil;
import com.meta.xyx.utils.js.JsParamBean;
import com.meta.xyx.utils.js.JsParamBeanParam;
import com.meta.xyx.utils.step.StepUtils;
import com.meta.xyx.view.webview.jsbridge.JsBridgeCallback;
import com.meta.xyx.viewimpl.WebActivity;
import com.meta.xyx.viewimpl.personalcenter.PwdRedPacketActivity;
import com.meta.xyx.wallet.WithDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Js Bridge 公共调用方法汇总
 */
public class JsBridgeImpl implements JsBridgeCallback {
    /**
     * Static handle passed to every PatchProxy.isSupport and accessDispatch call in the class;
     * each method's guard reads it to decide whether that call is taken over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCampaignWebToLuck(Activity activity) {
        // Each method opens with this guard, passing its arguments, their types and its own
        // numeric id; when isSupport agrees, the dispatched call runs and the method returns
        // before its own body, so edits to a body have no effect while a redirect for that id is
        // active.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11702, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11702, new Class[]{Activity.class}, void.class);
            return;
        }
        // The string selects which home tab opens; the next four methods differ from this one only
        // in that key.
        HomeRouter.routeToHome(activity, "luckyFragment");
    }


    @Override
    public void onCampaignWebToGameLibrary(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11703, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11703, new Class[]{Activity.class}, void.class);
            return;
        }
        HomeRouter.routeToHome(activity, "GameLibFragment");
    }

    @Override
    public void onCampaignWebToChallenge(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11704, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11704, new Class[]{Activity.class}, void.class);
            return;
        }
        HomeRouter.routeToHome(activity, "YoujiFragment");
    }

    @Override
    public void onCampaignWebToTask(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11705, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11705, new Class[]{Activity.class}, void.class);
            return;
        }
        HomeRouter.routeToHome(activity, "TaskFragment");
    }

    @Override
    public void onCampaignWebToPersonal(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11706, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11706, new Class[]{Activity.class}, void.class);
            return;
        }
        HomeRouter.routeToHome(activity, "PersonalCenterFragment");
    }

    @Override
    public void onCampaignWebToPwdActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11707, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11707, new Class[]{Activity.class}, void.class);
            return;
        }
        // Starts PwdRedPacketActivity on top of the calling activity without finishing it, so the
        // web page stays in the back stack.
        activity.startActivity(new Intent(activity, PwdRedPacketActivity.class));
    }

    @Override
    public void onCampaignWebToWithDrawActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11708, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11708, new Class[]{Activity.class}, void.class);
            return;
        }
        // Opens WithDrawActivity the same way, with no extras.
        activity.startActivity(new Intent(activity, WithDrawActivity.class));
    }

    @Override
    public void onCampaignWebToWebActivity(Activity activity, String title, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, title, url}, this, changeQuickRedirect, false, 11709, new Class[]{Activity.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, title, url}, this, changeQuickRedirect, false, 11709, new Class[]{Activity.class, String.class, String.class}, void.class);
            return;
        }
        // Title and url pass through to WebActivity unchecked.
        WebActivity.startActivity(activity, title, url);
    }

    @Override
    public void onCampaignWebToLoginActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 11710, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 11710, new Class[]{Activity.class}, void.class);
            return;
        }
        // Login is delegated to LoginRouter, and no result comes back to the page from here.
        LoginRouter.login(activity);
    }

    @Override
    public void onCampaignWebToShareImage(Activity activity, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{activity, imageUrl}, this, changeQuickRedirect, false, 11711, new Class[]{Activity.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, imageUrl}, this, changeQuickRedirect, false, 11711, new Class[]{Activity.class, String.class}, void.class);
            return;
        }
        // Moves to the UI thread before starting the Glide load, so the request and the share
        // screen it leads to are set up on the main thread whatever thread invoked the bridge.
        activity.runOnUiThread(() -> {
            // Inside the lambda, this is still the JsBridgeImpl instance, so the lambda body has
            // its own guard with a separate id.
            if (PatchProxy.isSupport(new Object[]{activity, imageUrl}, this, changeQuickRedirect, false, 11724, new Class[]{Activity.class, String.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{activity, imageUrl}, this, changeQuickRedirect, false, 11724, new Class[]{Activity.class, String.class}, void.class);
                return;
            }
            // Loads the URL as a Bitmap; only a successful load reaches onResourceReady, so a
            // failed load opens nothing and reports nothing back to the page.
            Glide.with(activity)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Inside the anonymous target, this is the SimpleTarget itself, so
                            // that object, not the bridge, is what the guard receives.
                            if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 11725, new Class[]{Bitmap.class, Transition.class}, void.class)) {
                                PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 11725, new Class[]{Bitmap.class, Transition.class}, void.class);
                                return;
                            }
                            // Writes the bitmap to storage under the "campaign_web" tag and hands
                            // ShareActivity the returned path, not the bitmap, through the "image"
                            // extra, with opt_action set to "campaign_web".
                            String path = BitmapUtils.saveBitmap(resource, "campaign_web");
                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra("opt_action", "campaign_web");
                            intent.putExtra("image", path);
                            activity.startActivity(intent);
                        }
                    });
        });
    }

    @Override
    public void onOpenCustomerService(Activity activity, String content, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{activity, content, imageUrl}, this, changeQuickRedirect, false, 11712, new Class[]{Activity.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, content, imageUrl}, this, changeQuickRedirect, false, 11712, new Class[]{Activity.class, String.class, String.class}, void.class);
            return;
        }
        // Text wins over image, and image wins over neither: with content "hi" and an image URL
        // both set, only the text is pre-sent; with both empty or null, the service screen opens
        // with nothing queued.
        if (!TextUtils.isEmpty(content)) {
            ActivityRouter.startCustomerServicePreSendText(activity, content);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            ActivityRouter.startCustomerServicePreSendImage(activity, imageUrl);
        } else {
            ActivityRouter.startCustomerService(activity);
        }
    }

    @Override
    public boolean onActiveJump(Activity activity, String code, String data) {
        if (PatchProxy.isSupport(new Object[]{activity, code, data}, this, changeQuickRedirect, false, 11713, new Class[]{Activity.class, String.class, String.class}, boolean.class)) {
            // Methods with a return value hand back the dispatched result, cast to their return
            // type, in place of running the body.
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, code, data}, this, changeQuickRedirect, false, 11713, new Class[]{Activity.class, String.class, String.class}, boolean.class);
        }
        // TextUtils.equals is null-safe, so a null code matches neither branch and goes straight
        // to the click helper.
        if (TextUtils.equals(code, "5")) {
            // Code "5" stores data as the current URL in shared preferences, where a later code
            // "4" call will read it.
            SharedPrefUtil.saveString("currentUrl", data);
        }
        // Code "4" records analytics only if a URL was saved earlier; with nothing saved,
        // recording is skipped but the jump below still runs.
        if (TextUtils.equals(code, "4")) {
            String currentUrl = SharedPrefUtil.getString("currentUrl");
            if (!TextUtils.isEmpty(currentUrl)) {
                // Any exception from the analytics call is printed and dropped, so it cannot stop
                // the jump.
                try {
                    GameAnalyticsUtils.recordActivityMyGame(data, currentUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For every code, the click helper performs the jump and its boolean is returned to the
        // page.
        return WebJsJumpClickHelper.getInstance().click(activity, code, data);
    }

    @Override
    public void onOpenGameDetail(Activity activity, int gameId, int type) {
        if (PatchProxy.isSupport(new Object[]{activity, gameId, type}, this, changeQuickRedirect, false, 11714, new Class[]{Activity.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, gameId, type}, this, changeQuickRedirect, false, 11714, new Class[]{Activity.class, int.class, int.class}, void.class);
            return;
        }
        if (LogUtil.isLog()) {
            LogUtil.d("NANXUAN_RECORD", "openGameDetail");
        }


        // Only the CDN URL derived from gameId and type goes into a fresh MetaAppInfo; every other
        // field keeps its default value.
        String gameCdnUrl = RulesConfigsUtil.getGameCdnUrl(gameId, type);


        MetaAppInfo metaAppInfo = new MetaAppInfo();
        metaAppInfo.setCdnUrl(gameCdnUrl);

        ActivityGotoUtil.gotoDetailActivity(activity, metaAppInfo, false, false);
    }

    @Override
    public boolean onPlayGame(Activity activity, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{activity, pkgName}, this, changeQuickRedirect, false, 11715, new Class[]{Activity.class, String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, pkgName}, this, changeQuickRedirect, false, 11715, new Class[]{Activity.class, String.class}, boolean.class);
        }
        // Returns the boolean from MActivityManagerHelper.startActivity unchanged.
        return MActivityManagerHelper.startActivity(pkgName, activity);

    }

    @Override
    public List<String> onGetInternalInstalledApp(List<MetaAppInfo> allApp) {
        if (PatchProxy.isSupport(new Object[]{allApp}, this, changeQuickRedirect, false, 11716, new Class[]{List.class}, List.class)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{allApp}, this, changeQuickRedirect, false, 11716, new Class[]{List.class}, List.class);
        }
        // Reduces allApp to package names through AppInfoUtil; a null result becomes a new empty
        // list, so this body never returns null.
        ArrayList<String> installedApp = AppInfoUtil.getMetaAppPkgName(allApp);
        if (installedApp == null) {
            return new ArrayList<>();
        }
        return installedApp;
    }

    @Override
    public String onGetTodayStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11717, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11717, null, String.class);
        }
        // The int count is turned into text; a count of 0 becomes "0".
        int todayStep = StepUtils.getTodayStep();
        return String.valueOf(todayStep);
    }

    @Override
    public void onExec(Activity activity, String s) {
        if (PatchProxy.isSupport(new Object[]{activity, s}, this, changeQuickRedirect, false, 11718, new Class[]{Activity.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, s}, this, changeQuickRedirect, false, 11718, new Class[]{Activity.class, String.class}, void.class);
            return;
        }
        if (LogUtil.isLog()) {
            // The raw JSON is logged only when logging is enabled.
            LogUtil.s("收到js调用：" + s);
        }
        // Gson returns null for null or empty input, and a bean without an action yields null as
        // well; both become "" in the switch and so land in the default branch, which routes home.
        JsParamBean bean = new Gson().fromJson(s, JsParamBean.class);
        String action = bean == null ? null : bean.getAction();
        switch (action == null ? "" : action) {
            case "inviteApprentice":
                break;
            case "share":
                int shareType = 0;
                // shareType starts at 0 and stays 0 when there is no param list or no recognized
                // "type" value.
                if (bean.getParam() != null) {
                    JsParamBeanParam[] paramList = bean.getParam();
                    for (JsParamBeanParam param : paramList) {
                        String key = param.getKey();
                        String value = param.getValue();
                        // Only the key "type" matters. Each recognized value maps to a number from
                        // 1 to 5, and an unrecognized value leaves the previous number in place,
                        // so params "friend" followed by an unknown type end with 4.
                        if ("type".equals(key)) {
                            switch (value) {
                                case "qq":
                                    shareType = 1;
                                    break;
                                case "qqZ":
                                    shareType = 2;
                                    break;
                                case "weixin":
                                    shareType = 3;
                                    break;
                                case "friend":
                                    shareType = 4;
                                    break;
                                case "weibo":
                                    shareType = 5;
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
                // ShareActivity receives action "task" and the numeric type chosen above.
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("action", "task");
                intent.putExtra("type", shareType);
                activity.startActivity(intent);
                // overridePendingTransition has to follow startActivity directly for the fade
                // animations to apply to this transition.
                activity.overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                // A back press is then simulated on the calling activity, after the share screen
                // has been launched.
                activity.onBackPressed();
                break;
            case "newDetail":
                // Unlike "share", a null param list here does nothing at all: no lookup and no
                // home routing.
                JsParamBeanParam[] paramList = bean.getParam();
                if (paramList != null) {
                    String gameId = "";
                    for (JsParamBeanParam params : paramList) {
                        String key = params.getKey();
                        String value = params.getValue();
                        // The last "gameId" entry wins; with none, gameId stays "" and the lookup
                        // is still sent with that empty value.
                        if ("gameId".equals(key)) {
                            gameId = value;
                        }
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("gameId", gameId);
                    // The lookup is asynchronous, and the activity captured here is used by
                    // whichever callback fires later.
                    PublicInterfaceDataManager.getMetaAppInfo(map, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {


                        @Override
                        public void success(MetaAppInfo response) {
                            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 11726, new Class[]{MetaAppInfo.class}, void.class)) {
                                PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 11726, new Class[]{MetaAppInfo.class}, void.class);
                                return;
                            }
                            // Opens the detail screen for the returned app, then records
                            // "click_detail_recommend" against its package name.
                            ActivityGotoUtil.gotoDetailActivity(activity, response);
                            AnalyticsHelper.recordEvent(response.packageName, "click_detail_recommend");
                        }

                        @Override
                        public void failed(ErrorMessage error) {
                            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 11727, new Class[]{ErrorMessage.class}, void.class)) {
                                PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 11727, new Class[]{ErrorMessage.class}, void.class);
                                return;
                            }
                            // Both branches show a toast, so the user sees a message whether or
                            // not an ErrorMessage arrived; only the wording differs.
                            if (error != null) {
                                ToastUtil.showToast("该游戏可能正在安全检查中，请稍后试试！");
                            } else {
                                ToastUtil.showToast("该游戏可能正在安全检查中，请稍后");
                            }
                        }
                    });
                }
                break;
            // "gotoHome" and every unknown or missing action share this branch, which opens the
            // home screen without a tab key.
            case "gotoHome":
            default:
                HomeRouter.routeToHome(activity);
                break;
        }
    }

    @Override
    public void onDownloadApkByPkg(MetaAppInfo metaAppInfo) {
        if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 11719, new Class[]{MetaAppInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 11719, new Class[]{MetaAppInfo.class}, void.class);
            return;
        }
        try {
            //开始下载
            DownloadHelper.getInstance().downloadStart(metaAppInfo, Priority.Download.USER_REQUEST(), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopDownload(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 11720, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 11720, new Class[]{String.class}, void.class);
            return;
        }
        // The package name is first resolved to a MetaAppInfo asynchronously, because downloadStop
        // below takes the app info rather than the name.
        PublicInterfaceDataManager.getMetaAppInfo(pkgName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {


            @Override
            public void success(MetaAppInfo response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 11728, new Class[]{MetaAppInfo.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 11728, new Class[]{MetaAppInfo.class}, void.class);
                    return;
                }
                try {
                    DownloadHelper.getInstance().downloadStop(response);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // A failed lookup is ignored, so in that case no stop is issued and nothing is
            // reported.
            @Override
            public void failed(ErrorMessage error) {
            }
        });
    }

    @Override
    public boolean onIsInstalledPkg(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 11721, new Class[]{String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pkgName}, this, changeQuickRedirect, false, 11721, new Class[]{String.class}, boolean.class);
        }
        // Packages that ApkUtil counts as outside APKs are checked with ApkUtil.isInstall; all
        // others are checked through MetaCore, and any Throwable there counts as not installed.
        if (ApkUtil.isOutsideApk(pkgName)) {
            return ApkUtil.isInstall(pkgName);
        } else {
            try {
                return MetaCore.isAppInstalled(pkgName);
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onOpenApp(Activity activity, String packName) {
        if (PatchProxy.isSupport(new Object[]{activity, packName}, this, changeQuickRedirect, false, 11722, new Class[]{Activity.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, packName}, this, changeQuickRedirect, false, 11722, new Class[]{Activity.class, String.class}, void.class);
            return;
        }
        // Uses the same split as onIsInstalledPkg: outside APKs launch through ApkUtil and others
        // through MActivityManagerHelper, whose boolean is discarded here, unlike in onPlayGame.
        if (ApkUtil.isOutsideApk(packName)) {
            ApkUtil.launchAppByPkgName(activity, packName);
        } else {
            MActivityManagerHelper.startActivity(packName, activity);
        }

    }

    @Override
    public boolean onFetchPkgPlayTime(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 11723, new Class[]{String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pkgName}, this, changeQuickRedirect, false, 11723, new Class[]{String.class}, boolean.class);
        }
        // Returns only whether ApkUtil counts the package as an outside APK; no play-time value is
        // read here.
        return ApkUtil.isOutsideApk(pkgName);
    }
}
