/*
 * Exposes native app operations to JavaScript running in a MetaWebView. Pages call the
 * @JavascriptInterface methods to read user, device, install and ranking data, open screens,
 * share, pay, show ads and dialogs, and download or launch games, and results go back by calling
 * named page functions through loadJs. Most screen-specific work is delegated to a
 * JsBridgeCallback built in the constructor and a JsBridgeHelperCallback built on first use, both
 * from statically registered classes, so those classes must be set before a bridge needs them.
 * Work that touches views or dialogs is routed through runOnMainThread. The bridge also observes
 * the host activity's lifecycle, reporting each event to the page and receiving EventBus download
 * progress only between resume and pause.
 */
package com.meta.xyx.view.webview.jsbridge;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.MyRankDetail;
import com.meta.xyx.bean.WxPayBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PointRankDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.dialog.base.BaseStyledDialogFragment;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.lib.R;
import com.meta.xyx.pay.PayUtil;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.event.UpdateUserInfoEvent;
import com.meta.xyx.share.NewShareActivity;
import com.meta.xyx.share.ShareActivity;
import com.meta.xyx.share.SystemBitmapUtil;
import com.meta.xyx.share.SystemShareUtil;
import com.meta.xyx.share.bean.NewShareInfo;
import com.meta.xyx.share.control.QQShareUtil;
import com.meta.xyx.share.control.WechatShareUtil;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.ChannelUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.StringUtils;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.UsageUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.meta.xyx.view.webview.JSBridgeUIHandler;
import com.meta.xyx.view.webview.MetaWebView;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 提供网页调用app原生方法的js接口类。
 */

public class JsBridge<T extends Activity> implements LifecycleObserver, IJs4Download {
    /**
     * Consulted by the PatchProxy check at the top of most methods; whenever PatchProxy.isSupport
     * answers false, the method falls through to its own body, and when it answers true the call
     * is dispatched through PatchProxy and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Suffix appended to a package name to build the SharedPrefUtil key that isDownloaded reads;
     * for package "a.b" the key is "a.bweb_download_progress".
     */
    public final static String WEB_DOWNLOAD_PROGRESS = "web_download_progress";
    /**
     * Static, so one registration serves every bridge in the process; the constructor reads it
     * once and calls newInstance, which needs an accessible no-argument constructor on the
     * registered class.
     */
    private static Class<? extends JsBridgeCallback> mJsBridgeCallbackClazz;
    /**
     * Also static and shared by all bridges, but read lazily by getJsBridgeHelper, so it may be
     * registered after a bridge is built as long as it is set before the first helper use.
     */
    private static Class<? extends JsBridgeHelperCallback> mJsBridgeHelperCallbackClazz;
    /**
     * Protected so subclasses can reach the host; it is passed as the context to every callback
     * and used to start activities, read the clipboard and show dialogs.
     */
    protected T mActivity;
    private MetaWebView mWebView;
    /**
     * Stays null when no callback class was registered or instantiation threw; each use in this
     * class tests it for null first and then ignores the request or returns a neutral value.
     */
    private JsBridgeCallback mJsBridgeCallback;
    /**
     * Null until getJsBridgeHelper first succeeds; onDestroy reads this field directly so that
     * destroying the bridge never creates a helper just to destroy it.
     */
    private JsBridgeHelperCallback<T> mJsBridgeHelper;
    /**
     * Used by runOnMainThread to hand work from a background thread to the main thread with the
     * activity as argument.
     */
    private JSBridgeUIHandler<T> mUIHandler;
    /**
     * Non-null exactly while the usage-permission dialog built by showFetchTimeDialog exists; its
     * onDismiss listener resets it so the dialog can be shown again later.
     */
    private SimpleDialogFragment fetchTimeDialog;
    /**
     * Created on first use inside getInternalInstalledApp and then reused for later queries from
     * the same bridge.
     */
    private AppInfoDaoUtil mAppInfoDaoUtil;

    /**
     * Affects only bridges constructed after the call, because the constructor instantiates the
     * class once and keeps that instance.
     */
    public static void setJsBridgeCallbackClazz(Class<? extends JsBridgeCallback> jsBridgeCallbackClazz) {
        mJsBridgeCallbackClazz = jsBridgeCallbackClazz;
    }

    /**
     * The helper is built from this class on first use, so changing it after a bridge has built
     * its helper has no effect on that bridge.
     */
    public static void setJsBridgeHelperCallbackClazz(Class<? extends JsBridgeHelperCallback> jsBridgeHelperCallbackClazz) {
        mJsBridgeHelperCallbackClazz = jsBridgeHelperCallbackClazz;
    }

    /**
     * The activity and web view are kept for the bridge's lifetime; the UI handler is created
     * before anything else so runOnMainThread works even if the callback or lifecycle setup below
     * fails.
     */
    public JsBridge(T activity, MetaWebView webView) {
        mActivity = activity;
        mWebView = webView;
        mUIHandler = new JSBridgeUIHandler<>(mActivity);
        try {
            // If no callback class has been registered, the null class throws here; the Throwable
            // catch leaves mJsBridgeCallback null instead of failing construction.
            mJsBridgeCallback = mJsBridgeCallbackClazz.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Adding the observer replays lifecycle events up to the activity's current state, so
            // if the activity is already resumed, onCreate, onStart and onResume run right here,
            // including the EventBus registration. Activities that are not AppCompatActivity get
            // no lifecycle callbacks, so their pages receive no AndroidLife calls and no download
            // events.
            if (mActivity instanceof AppCompatActivity) {
                ((AppCompatActivity) mActivity).getLifecycle().addObserver(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView calls interface methods on a thread of its own, so view and dialog work is funnelled
     * through here: on the main thread the runnable runs at once with mActivity, otherwise it is
     * handed to mUIHandler.
     */
    public void runOnMainThread(JSBridgeUIHandler.onJsRunOnUiCall<T> runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 12250, new Class[]{JSBridgeUIHandler.onJsRunOnUiCall.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{runnable}, this, changeQuickRedirect, false, 12250, new Class[]{JSBridgeUIHandler.onJsRunOnUiCall.class}, Void.TYPE);
            return;
        }

        if (isMainThread()) {
            // On the main thread with no activity the runnable is silently dropped, so callers
            // must not rely on it running in that case.
            if (mActivity != null) {
                runnable.onRunUiCall(mActivity);
            }
        } else {
            // Off the main thread the runnable is queued through the handler, so it runs later and
            // after this method has returned.
            mUIHandler.runOnUiThread(runnable);
        }
    }

    /**
     * Calls a page function by name on the web view; nothing happens when the bridge was built
     * without a web view.
     */
    public void loadJs(String function, Object... params) {
        if (PatchProxy.isSupport(new Object[]{function, params}, this, changeQuickRedirect, false, 12251, new Class[]{String.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{function, params}, this, changeQuickRedirect, false, 12251, new Class[]{String.class, Object[].class}, Void.TYPE);
            return;
        }

        if (mWebView != null) {
            // A null or empty params array is routed to the one-argument overload so the function
            // is called with no arguments; a single empty string still counts as one argument.
            if (null != params && params.length > 0) {
                mWebView.loadJs(function, params);
            } else {
                mWebView.loadJs(function);
            }
        }
    }

    /**
     * Builds the helper on demand by reflection, passing the activity and web view, and caches it
     * for all later calls.
     */
    private JsBridgeHelperCallback<T> getJsBridgeHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12252, null, JsBridgeHelperCallback.class)) {
            return (JsBridgeHelperCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12252, null, JsBridgeHelperCallback.class);
        }

        // While construction keeps failing the field stays null, so every call retries it and
        // callers must handle a null result.
        if (null == mJsBridgeHelper) {
            try {
                // getConstructor matches exact parameter types, so the registered class must
                // declare a public constructor taking Activity and MetaWebView, not a subtype such
                // as the activity's own class; a missing constructor or an unregistered class is
                // caught below and yields null.
                Constructor constructor = mJsBridgeHelperCallbackClazz.getConstructor(Activity.class, MetaWebView.class);
                mJsBridgeHelper = (JsBridgeHelperCallback<T>) constructor.newInstance(mActivity, mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mJsBridgeHelper;
    }

    /**
     * Decides the current thread is the main one by comparing thread names with the main looper's
     * thread, so any thread carrying the same name is treated as main.
     */
    private boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12253, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12253, null, Boolean.TYPE)).booleanValue();
        }

        return TextUtils.equals(Looper.getMainLooper().getThread().getName(), Thread.currentThread().getName());
    }

    @JavascriptInterface
    public String getUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12254, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12254, null, String.class);
        }

        // Returns a JSON text with uuid, sessionId, onlyId and unionId; with no signed-in user
        // nothing is added and the page receives "{}".
        JSONObject object = new JSONObject();
        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        if (userInfo != null) {
            try {
                object.put("uuid", userInfo.getUuId());
                object.put("sessionId", userInfo.getSessionId());
                object.put("onlyId", DeviceUtil.getOnlyYou());
                object.put("unionId", userInfo.getUnionId());
            } catch (Exception e) {
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    /**
     * This and the following campaignWeb navigation methods only forward the request with the
     * activity to the registered callback; without a callback the page's call does nothing and
     * gets no reply.
     */
    @JavascriptInterface
    public void campaignWebToLuck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12255, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12255, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToLuck(mActivity);

    }

    @JavascriptInterface
    public void campaignWebToGameLibrary() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12256, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12256, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToGameLibrary(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToChallenge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12257, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12257, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToChallenge(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12258, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12258, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToTask(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToPersonal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12259, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12259, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToPersonal(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToGameDetail(String pkgName) {
        // Looks the game up by package name over the network and opens its detail screen when the
        // lookup succeeds.
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12260, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12260, new Class[]{String.class}, Void.TYPE);
            return;
        }
        //通过包名去获取游戏bean

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packageName", pkgName);

        PublicInterfaceDataManager.getMetaAppInfo(hashMap, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            // A failed lookup is ignored, so the page gets no reply and no screen opens.
            @Override
            public void failed(ErrorMessage errorMessage) {

            }

            @Override
            public void success(MetaAppInfo metaAppInfo) {
                if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12352, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12352, new Class[]{MetaAppInfo.class}, Void.TYPE);
                    return;
                }
                // Runs from the data manager's callback with the bridge's activity; the boolean
                // third argument is passed through unchanged to ActivityGotoUtil.
                ActivityGotoUtil.gotoDetailActivity(mActivity, metaAppInfo, true);

            }
        });
    }

    @JavascriptInterface
    public void campaignWebToPwdActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12261, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12261, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToPwdActivity(mActivity);
    }


    @JavascriptInterface
    public void campaignWebToWithDrawActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12262, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12262, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToWithDrawActivity(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToWebActivity(String title, String url) {
        if (PatchProxy.isSupport(new Object[]{title, url}, this, changeQuickRedirect, false, 12263, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{title, url}, this, changeQuickRedirect, false, 12263, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToWebActivity(mActivity, title, url);
    }

    @JavascriptInterface
    public void campaignWebToLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12264, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12264, null, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onCampaignWebToLoginActivity(mActivity);
    }

    @JavascriptInterface
    public void campaignWebToShareImage(String imgUrl) {
        // Unlike most methods this one uses an else branch instead of an early return, but the
        // effect is the same: the body runs only when no patch handles the call.
        if (PatchProxy.isSupport(new Object[]{imgUrl}, this, changeQuickRedirect, false, 12265, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{imgUrl}, this, changeQuickRedirect, false, 12265, new Class[]{String.class}, Void.TYPE);
        } else {
            if (mJsBridgeCallback == null) {
                return;
            }
            mJsBridgeCallback.onCampaignWebToShareImage(mActivity, imgUrl);
        }
    }

    @JavascriptInterface
    public void campaignWebToShareLink(String title, String desc, String icoUrl, String url) {
        if (PatchProxy.isSupport(new Object[]{title, desc, icoUrl, url}, this, changeQuickRedirect, false, 12266, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{title, desc, icoUrl, url}, this, changeQuickRedirect, false, 12266, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // Opens the app's share screen with the link fields as extras; the extra keys,
            // including "icon_urlget" for the icon address, are the ones ShareActivity reads under
            // the "campaign_web" action.
            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("opt_action", "campaign_web");
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            intent.putExtra("icon_urlget", icoUrl);
            intent.putExtra("url", url);
            mActivity.startActivity(intent);

        }
    }

    @JavascriptInterface
    public void copyCampaignWebText(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 12267, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{content}, this, changeQuickRedirect, false, 12267, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null or empty text is ignored without any message; the confirmation toast appears only
        // when the clipboard service was found and the text was set.
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("CampaignWebLabel", content);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showLong(mActivity, "内容已复制");
            }
        }
    }

    /**
     * 打开系统浏览器
     *
     * @param url 网址
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 12268, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 12268, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开第三方app
     *
     * @param url 网址
     */
    @JavascriptInterface
    public void openThirdApp(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 12269, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 12269, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // The mirror of openBrowser: web addresses are refused here and everything else is
            // sent as a VIEW intent, so a custom scheme reaches the app that registered it; when
            // no app handles it the start fails and the exception is caught.
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openCustomerService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12270, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12270, null, Void.TYPE);
            return;
        }
        // The no-argument form passes empty strings for the description and address, leaving
        // defaults to the callback.
        openCustomerService("", "");
    }

    @JavascriptInterface
    public void openCustomerService(String des, String url) {
        if (PatchProxy.isSupport(new Object[]{des, url}, this, changeQuickRedirect, false, 12271, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{des, url}, this, changeQuickRedirect, false, 12271, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onOpenCustomerService(mActivity, des, url);
    }

    @JavascriptInterface
    public void campaignWebToOtherActivity(String className) {
        if (PatchProxy.isSupport(new Object[]{className}, this, changeQuickRedirect, false, 12272, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{className}, this, changeQuickRedirect, false, 12272, new Class[]{String.class}, Void.TYPE);
        } else {
            // The one-argument form passes 0 flags, so the screen starts in the current task.
            campaignWebToOtherActivity(className, 0);
        }
    }

    @JavascriptInterface
    public void campaignWebToOtherActivity(String className, int flags) {
        if (PatchProxy.isSupport(new Object[]{className, flags}, this, changeQuickRedirect, false, 12273, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{className, flags}, this, changeQuickRedirect, false, 12273, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null className throws inside the try and is caught like any other failure to start the
        // screen.
        try {
            // Only a screen of the app itself, a class in its package
            if (!className.startsWith("com.meta.xyx.")) {
                return;
            }
            Intent intent = new Intent();
            // The target component is always placed in the app's own package; for className
            // "com.meta.xyx.X" the intent names that class there.
            intent.setClassName("com.meta.xyx", className);
            // Any positive flags value selects only FLAG_ACTIVITY_NEW_TASK, so 1 and 268435456 act
            // alike, while 0 or a negative value adds no flags; the page's value is not passed
            // through.
            if (flags > 0) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure toast with the exception text appears only when LogUtil logging is on;
            // otherwise the page gets no sign that nothing opened.
            if (LogUtil.isLog()) {
                ToastUtil.show(mActivity, "跳转失败:" + e.toString());
            }
        }
    }

    @JavascriptInterface
    public String getAppVersionCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12274, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12274, null, String.class);
        } else {
            // The version code is turned into a String by concatenation so the page receives text
            // rather than a number.
            return LibBuildConfig.VERSION_CODE + "";
        }
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return LibBuildConfig.VERSION_NAME;
    }

    @JavascriptInterface
    public String getAppChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12275, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12275, null, String.class);
        } else {
            // Reads the channel with the activity as context.
            return ChannelUtil.getChannel(mActivity);
        }
    }

    @JavascriptInterface
    public String getRankInfo(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 12276, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 12276, new Class[]{String.class}, String.class);
        } else {
            // Only a signed-in user gets rank data; the page receives null otherwise.
            boolean isLogin = MetaUserUtil.isLogin();
            if (isLogin) {
                String uuid = MetaUserUtil.getCurrentUser().getUuId();
                //查询该用户积分信息
                MyRankDetail myRankDetail = PointRankDaoUtil.getInstance().getMyRankDetail(type, uuid, 50);
                myRankDetail.setMyNickname(MetaUserUtil.getCurrentUser().getUserName());
                myRankDetail.setMyPortrait(MetaUserUtil.getCurrentUser().getUserIcon());
                return new Gson().toJson(myRankDetail);
            } else {
                return null;
            }
        }
    }

    @JavascriptInterface
    public void shareWebByType(int platFormType, String content, String url, String imgUrl, String viewUrl, String type, String title, String qqContext, String miniProgram, boolean isDown, int postType, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, title, qqContext, miniProgram, new Boolean(isDown), new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12277, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, title, qqContext, miniProgram, new Boolean(isDown), new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12277, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Boolean form of the share entry point: isDown true maps to platform flag 0, the WeChat
        // friends branch, and isDown false maps to 4, which the switch in the int form sends to
        // the full share screen.
        shareWebByType(platFormType, content, url, imgUrl, viewUrl, type, title, qqContext, miniProgram, !isDown ? 4 : 0, postType, flag);
    }

    @JavascriptInterface
    public void shareWebByWeChatMoment(int platFormType, String content, String url, String imgUrl, String viewUrl, String type, String text, int postType, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, text, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12278, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, text, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12278, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // WeChat Moments entry: title and QQ text are blank, the page's text is carried in the
        // miniProgram slot, and platform flag 1 selects the Moments branch.
        shareWebByType(platFormType, content, url, imgUrl, viewUrl, type, "", "", text, 1, postType, flag);
    }

    @JavascriptInterface
    public void shareWebByQQ(int platFormType, String content, String url, String imgUrl, String viewUrl, String type, String wxTitle, String qqTitle, String miniProgram, int postType, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12279, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12279, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // QQ entry: forwards all fields unchanged with platform flag 2, which selects the QQ
        // branch.
        shareWebByType(platFormType, content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, 2, postType, flag);
    }

    @JavascriptInterface
    public void shareWebByQQZone(int platFormType, String content, String url, String imgUrl, String viewUrl, String type, String wxTitle, String qqTitle, String miniProgram, int postType, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12280, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12280, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // QQ Zone entry: same fields as shareWebByQQ but platform flag 3, which uses the Qzone
        // bitmap or QQ share type 2.
        shareWebByType(platFormType, content, url, imgUrl, viewUrl, type, wxTitle, qqTitle, miniProgram, 3, postType, flag);
    }

    /**
     * Core of the share methods above: it packs the page's fields into a NewShareInfo, optionally
     * prepares system-share bitmaps, then picks the target with platFormFlag, using the system
     * share sheet when a matching entry exists in NewShareInfo.shareMap and the SDK share
     * utilities otherwise.
     */
    @JavascriptInterface
    public void shareWebByType(int platFormType, String content, String url, String imgUrl, String viewUrl, String type, String title, String qqContext, String miniProgram, int platFormFlag, int postType, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, title, qqContext, miniProgram, new Integer(platFormFlag), new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12281, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, imgUrl, viewUrl, type, title, qqContext, miniProgram, new Integer(platFormFlag), new Integer(postType), new Integer(flag)}, this, changeQuickRedirect, false, 12281, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // All work runs through runOnMainThread because the share utilities and the share screen
        // need the activity on the main thread.
        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(platFormType), content, url, title, miniProgram, qqContext, viewUrl, imgUrl, type, new Integer(flag), new Integer(postType), new Integer(platFormFlag), activity}, null, changeQuickRedirect, true, 12351, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(platFormType), content, url, title, miniProgram, qqContext, viewUrl, imgUrl, type, new Integer(flag), new Integer(postType), new Integer(platFormFlag), activity}, null, changeQuickRedirect, true, 12351, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Activity.class}, Void.TYPE);
                return;
            }
            NewShareInfo shareInfo = new NewShareInfo();
            shareInfo.setType(platFormType);
            // Field mapping is not by name: the page's content becomes titleX, its url becomes the
            // content, title becomes the QQ title and viewUrl becomes the share url.
            shareInfo.setTitleX(content);
            shareInfo.setContent(url);
            shareInfo.setQqTitle(title);
            shareInfo.setMiniProgram(miniProgram);
            shareInfo.setQqContent(qqContext);
            shareInfo.setMiniProgram(miniProgram);
            shareInfo.setUrl(viewUrl);
            shareInfo.setSource(NewShareInfo.SOURCE_WEB);
            // Platform type 2 treats imgUrl as the shared image; every other type uses it as the
            // game icon.
            if (platFormType == 2) {
                shareInfo.setImage(imgUrl);
            } else {
                shareInfo.setGameIcon(imgUrl);
            }
            shareInfo.setAnalyticsType(type);
            Gson gson = new Gson();
            String shareData = gson.toJson(shareInfo);

            // Only with flag 0 are the system-share bitmaps prepared from postType, viewUrl and
            // imgUrl; any other flag empties shareMap, which forces every branch below onto its
            // SDK fallback.
            if (flag == 0) {
                SystemBitmapUtil.getInstance().initWebSystemShareBitmap(postType, viewUrl, imgUrl);
            } else {
                NewShareInfo.shareMap.clear();
            }

            // The four bitmap paths are read after the preparation step so each system-share
            // branch uses what initWebSystemShareBitmap just produced.
            String wechatShareUrl = SystemBitmapUtil.getInstance().getWechatShareBitmap();
            String qqShareUrl = SystemBitmapUtil.getInstance().getQqShareBitmap();
            String qzoneShareUrl = SystemBitmapUtil.getInstance().getQzonBitmap();
            String wechatCircleShareUrl = SystemBitmapUtil.getInstance().getWechatCircleBitmap();
            // Worked case: flag 1 with platFormFlag 2 clears shareMap, so the size test fails and
            // QQShareUtil is built with platform type 1; flag 0 with platFormFlag 2 uses
            // SystemShareUtil.shareQQ only if shareMap then holds "qq_name".
            switch (platFormFlag) {
                case 0:
                    if (NewShareInfo.shareMap.size() != 0 && NewShareInfo.shareMap.get("wechat_name") != null) {
                        SystemShareUtil.shareFriendList(wechatShareUrl);
                    } else {
                        WechatShareUtil wechatShareUtil = new WechatShareUtil(activity, shareInfo);
                        wechatShareUtil.sendMessageToWX(3);
                    }
                    break;
                case 1:
                    if (NewShareInfo.shareMap.size() != 0 && NewShareInfo.shareMap.get("wechat_cicle_name") != null) {
                        SystemShareUtil.shareFriendCircle(wechatCircleShareUrl);
                    } else {
                        WechatShareUtil wechatShareUtil = new WechatShareUtil(activity, shareInfo);
                        wechatShareUtil.sendMessageToWX(4);
                    }
                    break;
                case 2:
                    if (NewShareInfo.shareMap.size() != 0 && NewShareInfo.shareMap.get("qq_name") != null) {
                        SystemShareUtil.shareQQ(qqShareUrl);
                    } else {
                        QQShareUtil qqShareUtil = new QQShareUtil(activity, shareInfo);
                        qqShareUtil.setPlatFormType(1);
                    }
                    break;
                case 3:
                    // The QQ Zone branch tests the same "qq_name" key as the QQ branch but shares
                    // the Qzone bitmap path.
                    if (NewShareInfo.shareMap.size() != 0 && NewShareInfo.shareMap.get("qq_name") != null) {
                        SystemShareUtil.shareQQ(qzoneShareUrl);
                    } else {
                        QQShareUtil qqShareUtil = new QQShareUtil(activity, shareInfo);
                        qqShareUtil.setPlatFormType(2);
                    }
                    break;

                // Any platform flag other than 0 to 3, such as 4 from the boolean form, opens the
                // full share screen with the serialized share info; NEW_TASK is added on the
                // activity intent.
                default:
                    Intent intent = new Intent(activity, NewShareActivity.class);
                    intent.putExtra("share_web_data", shareData);
                    intent.putExtra("share_location", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    break;
            }
        });
    }


    @JavascriptInterface
    public void addUserBalance(int amount, String type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(amount), type}, this, changeQuickRedirect, false, 12282, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(amount), type}, this, changeQuickRedirect, false, 12282, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Balance changes are skipped entirely when no user is signed in, and no update event is
        // posted in that case.
        boolean isLogin = MetaUserUtil.isLogin();
        if (!isLogin) { // 用户未登录,直接返回
            return;
        }

        try {
            // The amount is added to gold for "GOLD" and to cash for "CASH"; any other type
            // changes nothing but still posts the update event below. A null type throws from the
            // string switch, and that exception is not a NumberFormatException, so it is not
            // caught here.
            switch (type) {
                case "GOLD":
                    MetaUserUtil.addGold(amount);
                    break;
                case "CASH":
                    MetaUserUtil.addMoney(amount);
                    break;
                default:
                    break;
            }
            // Posted after every non-throwing switch so subscribers reload the user's balances.
            EventBus.getDefault().post(new UpdateUserInfoEvent());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动微信支付
     */
    @JavascriptInterface
    public void wechatPay(String wxPayInfoJson) {
        if (PatchProxy.isSupport(new Object[]{wxPayInfoJson}, this, changeQuickRedirect, false, 12283, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{wxPayInfoJson}, this, changeQuickRedirect, false, 12283, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Makes sure the helper instance exists before the payment request is sent.
        getJsBridgeHelper();
        // The page passes the payment parameters as JSON, which Gson maps onto WxPayBean.
        WxPayBean mWxPayBean = new Gson().fromJson(wxPayInfoJson, WxPayBean.class);
        PayUtil.sendWxPayRequest(mWxPayBean);
        // Records that this payment was started from a web page, keyed by its prepay id: prepay id
        // P gives the key "is_web_call_wechat_pay" followed by P.
        SharedPrefUtil.saveBoolean(mActivity, "is_web_call_wechat_pay" + mWxPayBean.getData().getPrepayid(), true);
    }

    @JavascriptInterface
    public boolean activeJump(String action, String data) {
        if (PatchProxy.isSupport(new Object[]{action, data}, this, changeQuickRedirect, false, 12284, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{action, data}, this, changeQuickRedirect, false, 12284, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }

        // Returns false to the page when no callback is registered; otherwise the callback's own
        // answer is passed back.
        if (mJsBridgeCallback == null) {
            return false;
        }
        return mJsBridgeCallback.onActiveJump(mActivity, action, data);
    }

    @JavascriptInterface
    public String getUserInfoJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12285, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12285, null, String.class);
        } else {
            // Unlike getUserInfo, this returns the whole user object serialized by Gson, and an
            // empty string rather than "{}" when nobody is signed in.
            MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
            if (userInfo != null) {
                Gson gson = new Gson();
                return gson.toJson(userInfo);
            } else {
                return "";
            }
        }
    }

    @JavascriptInterface
    public void openGameDetail(int gid, int from) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gid), new Integer(from)}, this, changeQuickRedirect, false, 12286, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(gid), new Integer(from)}, this, changeQuickRedirect, false, 12286, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Forwards the game id and the page's from value to the callback; without a callback
        // nothing happens.
        if (mJsBridgeCallback == null) {
            return;
        }
        mJsBridgeCallback.onOpenGameDetail(mActivity, gid, from);
    }

    @JavascriptInterface
    public void playGame(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12287, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12287, new Class[]{String.class}, Void.TYPE);
            return;
        }

        try {
            // Only an app installed through MetaCore is launched; otherwise the page's
            // gameNotInstall function is called at once.
            if (MetaCore.isAppInstalled(pkgName)) {
                // The launch runs on a parallel background task, so this method returns before the
                // page learns the outcome.
                AsyncTaskP.executeParallel(() -> {
                    if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12350, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12350, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    boolean isPlay;
                    if (mJsBridgeCallback != null) {
                        isPlay = mJsBridgeCallback.onPlayGame(mActivity, pkgName);
                    } else {
                        isPlay = false;
                    }

                    // The callback's boolean decides which page function is called; with no
                    // callback the result is always startGameFailed.
                    if (isPlay) {
                        loadJs("startGameSuccess");
                    } else {
                        loadJs("startGameFailed");
                    }
                });

            } else {
                loadJs("gameNotInstall");
            }
        } catch (Throwable throwable) {
            loadJs("startGameFailed");
        }
    }

    @JavascriptInterface
    public void openThirdAppWithPackageName(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12288, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12288, new Class[]{String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{pkgName, activity}, this, changeQuickRedirect, false, 12349, new Class[]{String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{pkgName, activity}, this, changeQuickRedirect, false, 12349, new Class[]{String.class, Activity.class}, Void.TYPE);
                return;
            }

            try {
                // An empty or null package name ends the request without any reply to the page.
                if (TextUtils.isEmpty(pkgName)) {
                    return;
                }
                // Launches through the system launcher intent; an installed app without a launcher
                // entry gets no intent and is reported as appNotInstall, the same as a missing
                // app.
                if (InstallUtil.isAppInstalled(activity, pkgName)) {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        loadJs("startAppSuccess");
                    } else {
                        loadJs("appNotInstall");
                    }
                } else {
                    loadJs("appNotInstall");
                }
            } catch (Exception e) {
                loadJs("startAppFailed");
            }
        });
    }

    @JavascriptInterface
    public void getDeviceInstalledApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12289, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12289, null, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 12348, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 12348, new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            // Collects the package names installed on the device and calls the page's
            // deviceInstalledApp with a JSON array.
            List<String> installedPkgList = InstallUtil.getInstalledPkgList(mActivity);
            String[] allArray = installedPkgList.toArray(new String[0]);
            // With no packages the page still receives one argument, an empty string, because a
            // one-element params array is passed to loadJs.
            String params = "";
            if (allArray.length > 0) {
                params = StringUtils.arraysToJson(allArray);
            }
            loadJs("deviceInstalledApp", params);
        });
    }

    @JavascriptInterface
    public void getInternalInstalledApp(int platform) {
        if (PatchProxy.isSupport(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 12290, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 12290, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(platform), activity}, this, changeQuickRedirect, false, 12347, new Class[]{Integer.TYPE, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(platform), activity}, this, changeQuickRedirect, false, 12347, new Class[]{Integer.TYPE, Activity.class}, Void.TYPE);
                return;
            }
            List<MetaAppInfo> appList;
            // The DAO is created on the first request and kept for later ones.
            if (mAppInfoDaoUtil == null) {
                mAppInfoDaoUtil = new AppInfoDaoUtil(activity);
            }
            // Queries installed apps for the given platform from the local database and converts
            // the rows into MetaAppInfo objects.
            appList = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(platform));
            // The callback may filter or replace the list; without a callback the page always
            // receives an empty list even if the database had rows.
            if (mJsBridgeCallback != null) {
                appList = mJsBridgeCallback.onGetInternalInstalledApp(appList);
            } else {
                appList = new ArrayList<>();
            }
            loadJs("getInternalInstalledApp", StringUtils.arraysToJson(appList));
        });
    }

    /**
     * 游戏安装的状态
     *
     * @param packageName
     */
    @JavascriptInterface
    public void gameInstallStatus(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 12291, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, this, changeQuickRedirect, false, 12291, new Class[]{String.class}, Void.TYPE);
            return;
        }

        try {
            // Reports installation to the page through gameInstalled or gameNotInstall; an error
            // during the check is also treated as not installed.
            if (MetaCore.isAppInstalled(packageName)) {
                loadJs("gameInstalled");
            } else {
                loadJs("gameNotInstall");
            }
        } catch (Throwable throwable) {
            loadJs("gameNotInstall");
        }
    }

    @JavascriptInterface
    public void getClipboardText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12292, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12292, null, Void.TYPE);
            return;
        }

        // Starts as an empty string so the page receives "" when there is no clipboard service, no
        // clip or no items.
        CharSequence sequence = "";
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            if (clipboardManager.hasPrimaryClip()) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    if (clipData.getItemCount() > 0) {
                        // Only the first item's text is read; for an item with no text form
                        // getText returns null, and that null is passed on to the page.
                        sequence = clipData.getItemAt(0).getText();
                    }
                }
            }
        }
        // Runs on the caller's thread and answers through the page's getClipboardData function
        // instead of a return value.
        loadJs("getClipboardData", sequence);
    }

    @JavascriptInterface
    public void campaignWebToSplitShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12293, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12293, null, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 12346, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 12346, new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            // The helper is fetched twice; the first call also creates it when needed, and the
            // helper methods below all run only if it could be built.
            if (getJsBridgeHelper() != null) {
                getJsBridgeHelper().onSplitShare();
            }
        });
    }

    @JavascriptInterface
    public void campaignWebUploadFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12294, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12294, null, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 12345, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 12345, new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                getJsBridgeHelper().onUploadCampaignImage();
            }
        });
    }

    @JavascriptInterface
    public void bindWeChat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12295, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12295, null, Void.TYPE);
            return;
        }

        // Called on the JavaScript thread directly, unlike the split-share and upload methods,
        // which go through runOnMainThread.
        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onBindWeChat();
        }
    }

    @JavascriptInterface
    public void campaignShowAdVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12296, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12296, null, Void.TYPE);
            return;
        }

        // Same action as showAdVideo with no arguments; both call the helper's onShowAdVideo.
        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onShowAdVideo();
        }
    }

    @JavascriptInterface
    public void showAdVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12297, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12297, null, Void.TYPE);
            return;
        }

        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onShowAdVideo();
        }
    }

    @JavascriptInterface
    public void showAdVideo(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12298, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12298, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Passes the page's position to the helper; the two-argument form below also forwards a
        // customer id.
        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onShowAdVideoByPos(position);
        }
    }

    @JavascriptInterface
    public void showAdVideo(int position, String customerId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), customerId}, this, changeQuickRedirect, false, 12299, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position), customerId}, this, changeQuickRedirect, false, 12299, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }

        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onShowAdVideoByPos(position, customerId);
        }
    }

    @JavascriptInterface
    public void showCampaignMessageDialog(String title, String text, String confirmText, String cancelText, String url) {
        if (PatchProxy.isSupport(new Object[]{title, text, confirmText, cancelText, url}, this, changeQuickRedirect, false, 12300, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{title, text, confirmText, cancelText, url}, this, changeQuickRedirect, false, 12300, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{title, text, confirmText, cancelText, url, activity}, this, changeQuickRedirect, false, 12344, new Class[]{String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{title, text, confirmText, cancelText, url, activity}, this, changeQuickRedirect, false, 12344, new Class[]{String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                // Uses the fixed dialog id 702 and an empty json, while the card-ad variants below
                // pass the page's id and, in the longest form, its json.
                getJsBridgeHelper().onShowCampaignMessageDialog(702, "", title, text, confirmText, cancelText, url);
            }
        });
    }

    @JavascriptInterface
    public void showCardAdMessageDialog(int id, String title, String text, String confirmText, String cancelText, String url) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), title, text, confirmText, cancelText, url}, this, changeQuickRedirect, false, 12301, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), title, text, confirmText, cancelText, url}, this, changeQuickRedirect, false, 12301, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, activity}, this, changeQuickRedirect, false, 12343, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, activity}, this, changeQuickRedirect, false, 12343, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                // Same as the seven-argument form with json set to an empty string.
                getJsBridgeHelper().onShowCampaignMessageDialog(id, "", title, text, confirmText, cancelText, url);
            }
        });
    }

    @JavascriptInterface
    public void showCardAdMessageDialog(int id, String title, String text, String confirmText, String cancelText, String url, String json) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, json}, this, changeQuickRedirect, false, 12302, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, json}, this, changeQuickRedirect, false, 12302, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, json, activity}, this, changeQuickRedirect, false, 12342, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), title, text, confirmText, cancelText, url, json, activity}, this, changeQuickRedirect, false, 12342, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                getJsBridgeHelper().onShowCampaignMessageDialog(id, json, title, text, confirmText, cancelText, url);
            }
        });
    }

    @JavascriptInterface
    public void dismissCampaignMessageDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12303, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12303, null, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 12341, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 12341, new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                // Asks the helper to close the campaign dialog on the main thread; nothing happens
                // if no helper can be built.
                getJsBridgeHelper().onDismissCampaignMessageDialog();
            }
        });
    }

    @JavascriptInterface
    public void singleShareLink(String target, String des, String viewUrl, String url, String type, String title) {
        if (PatchProxy.isSupport(new Object[]{target, des, viewUrl, url, type, title}, this, changeQuickRedirect, false, 12304, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{target, des, viewUrl, url, type, title}, this, changeQuickRedirect, false, 12304, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{target, des, viewUrl, url, type, title, activity}, this, changeQuickRedirect, false, 12340, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{target, des, viewUrl, url, type, title, activity}, this, changeQuickRedirect, false, 12340, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                // Forwards all share-link fields unchanged to the helper on the main thread.
                getJsBridgeHelper().onSingleShareLink(target, des, viewUrl, url, type, title);
            }
        });
    }

    @JavascriptInterface
    public void singleShareImage(String viewUrl, String type, String title) {
        if (PatchProxy.isSupport(new Object[]{viewUrl, type, title}, this, changeQuickRedirect, false, 12305, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{viewUrl, type, title}, this, changeQuickRedirect, false, 12305, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{viewUrl, type, title, activity}, this, changeQuickRedirect, false, 12339, new Class[]{String.class, String.class, String.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{viewUrl, type, title, activity}, this, changeQuickRedirect, false, 12339, new Class[]{String.class, String.class, String.class, Activity.class}, Void.TYPE);
                return;
            }
            if (getJsBridgeHelper() != null) {
                // Forwards the image share fields unchanged to the helper on the main thread.
                getJsBridgeHelper().onSingleShareImage(viewUrl, type, title);
            }
        });
    }

    @JavascriptInterface
    public String getTodayStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12306, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12306, null, String.class);
        }

        // Without a callback the page receives an empty string instead of a step count.
        if (mJsBridgeCallback == null) {
            return "";
        }
        return mJsBridgeCallback.onGetTodayStep();
    }

    public void requestPermission(String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, 12307, new Class[]{String[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, false, 12307, new Class[]{String[].class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Native-only helper: the result arrives in the host activity's onRequestPermissionsResult
        // under the given request code, not back in this class.
        ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12308, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12308, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        // The host activity must forward its results here for helper features that start other
        // screens to see their outcome.
        if (getJsBridgeHelper() != null) {
            getJsBridgeHelper().onOnActivityResult(requestCode, resultCode, data);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12309, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12309, null, Void.TYPE);
            return;
        }

        // Each lifecycle method tells the page about the event by calling a page function named
        // AndroidLife followed by the event name.
        loadJs("AndroidLifeOnCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12310, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12310, null, Void.TYPE);
            return;
        }

        loadJs("AndroidLifeOnStart");
        // onStart also notifies the helper, creating it here first if it does not exist yet.
        getJsBridgeHelper().onOnStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12311, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12311, null, Void.TYPE);
            return;
        }

        loadJs("AndroidLifeOnResume");
        // Registering in onResume and unregistering in onPause keeps EventBus registration
        // balanced, so download events reach the page only while the activity is in the
        // foreground.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12312, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12312, null, Void.TYPE);
            return;
        }

        loadJs("AndroidLifeOnPause");
        // Must stay paired with the register call in onResume; a second register without an
        // unregister in between would be rejected by EventBus.
        EventBus.getDefault().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12313, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12313, null, Void.TYPE);
            return;
        }

        // Only notifies the page; EventBus was already unregistered in onPause.
        loadJs("AndroidLifeOnStop");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12314, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12314, null, Void.TYPE);
            return;
        }

        loadJs("AndroidLifeOnDestroy");
        // The helper is destroyed only if it was ever created, read from the field instead of
        // through getJsBridgeHelper.
        if (null != mJsBridgeHelper) {
            mJsBridgeHelper.onOnDestroy();
        }
        // Removing the observer after the destroy event stops further lifecycle calls to a bridge
        // whose activity is gone.
        if (mActivity instanceof AppCompatActivity) {
            ((AppCompatActivity) mActivity).getLifecycle().removeObserver(this);
        }
    }

    @JavascriptInterface
    public void exec(String params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 12315, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{params}, this, changeQuickRedirect, false, 12315, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (mJsBridgeCallback == null) {
            return;
        }
        // Passes the page's raw parameter string to the callback unparsed.
        mJsBridgeCallback.onExec(mActivity, params);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByPkg(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12316, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12316, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Downloads need usage-access permission; without it the explanation dialog is shown and
        // no download starts.
        if (UsageUtil.checkPermission(mActivity)) {
            // The package's app info is fetched first and handed to the callback for the download;
            // a failed fetch is ignored without telling the page.
            PublicInterfaceDataManager.getMetaAppInfo(pkgName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                @Override
                public void failed(ErrorMessage errorMessage) {
                }

                @Override
                public void success(MetaAppInfo metaAppInfo) {
                    if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12353, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12353, new Class[]{MetaAppInfo.class}, Void.TYPE);
                        return;
                    }
                    if (mJsBridgeCallback != null) {
                        mJsBridgeCallback.onDownloadApkByPkg(metaAppInfo);
                    }
                }
            });
        } else {
            showFetchTimeDialog();
        }
    }

    @Override
    @JavascriptInterface
    public void stopDownload(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12317, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12317, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (mJsBridgeCallback == null) {
            return;
        }
        // Without a callback a stop request is ignored.
        mJsBridgeCallback.onStopDownload(pkgName);
    }

    @Override
    @JavascriptInterface
    public boolean isDownloaded(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12318, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pkgName}, this, changeQuickRedirect, false, 12318, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }

        // Reads stored download progress for the package, defaulting to 0 when none was saved.
        int progress = SharedPrefUtil.getInt(pkgName + WEB_DOWNLOAD_PROGRESS, 0);
        // Progress is treated as a percentage: 99 or less, including the default 0, means not
        // downloaded, and 100 or more means downloaded.
        if (progress < 100) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    @JavascriptInterface
    public String getImei() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12319, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12319, null, String.class);
        }

        // Both device identifiers come straight from DeviceUtil with no caching in this class.
        return DeviceUtil.getImei();
    }

    @Override
    @JavascriptInterface
    public String getOnlyId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12320, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12320, null, String.class);
        }

        return DeviceUtil.getOnlyYou();
    }

    @Override
    @JavascriptInterface
    public boolean isInstalledPkg(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12321, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pkgName}, this, changeQuickRedirect, false, 12321, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }

        if (mJsBridgeCallback == null) {
            return false;
        }
        // Without a callback every package is reported as not installed.
        return mJsBridgeCallback.onIsInstalledPkg(pkgName);
    }

    @Override
    @JavascriptInterface
    public void isInstallPkgsByHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12322, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12322, null, Void.TYPE);
            return;
        }

        // The install history is read on a background pool thread, then the answer is posted to
        // the page from the main thread.
        MetaThreadUtil.execute(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12337, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12337, null, Void.TYPE);
                return;
            }
            final Set<String> installedPkgList = InstallUtil.getInstalledPkgListFromAllHistory(mActivity);
            runOnMainThread(activity -> {
                if (PatchProxy.isSupport(new Object[]{installedPkgList, activity}, this, changeQuickRedirect, false, 12338, new Class[]{Set.class, Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{installedPkgList, activity}, this, changeQuickRedirect, false, 12338, new Class[]{Set.class, Activity.class}, Void.TYPE);
                    return;
                }
                // The package names are joined with commas, so a set holding "a" and "b" reaches
                // the page as one string such as "a,b", and an empty set as "".
                loadJs("callbackIsInstallPkgsByHistory", TextUtils.join(",", installedPkgList));
            });
        });
    }

    @Override
    @JavascriptInterface
    public void openApp(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12323, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12323, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (mJsBridgeCallback == null) {
            return;
        }
        // Opening an app by package is left to the callback; without one the request does nothing.
        mJsBridgeCallback.onOpenApp(mActivity, pkgName);
    }

    @Override
    @JavascriptInterface
    public void fetchPkgPlayTime(long start, long end, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{new Long(start), new Long(end), pkgName}, this, changeQuickRedirect, false, 12324, new Class[]{Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(start), new Long(end), pkgName}, this, changeQuickRedirect, false, 12324, new Class[]{Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }

        // The callback decides whether the package counts as an outside game; with no callback it
        // never does and the toast below is shown.
        boolean isOutside = false;
        if (mJsBridgeCallback != null) {
            isOutside = mJsBridgeCallback.onFetchPkgPlayTime(pkgName);
        }
        if (isOutside) {
            try {
                // Errors from outsidePlayTime, including those from a subclass override, are
                // caught so a failure never reaches the page as an exception.
                outsidePlayTime(start, end, pkgName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("非外部游戏, 获取游戏时长失败");
        }
    }

    public void showFetchTimeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12325, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12325, null, Void.TYPE);
            return;
        }

        // Only one dialog is built at a time; while it is showing, further calls do nothing.
        if (null == fetchTimeDialog) {
            // The cancel button just dismisses, while the OK button opens the system usage-access
            // settings so the user can grant the permission that downloadApkByPkg checks.
            fetchTimeDialog = SimpleDialogFragment.newInstance()
                    .setLayoutId(R.layout.dialog_fetch_time)
                    .putClickDismiss(R.id.btn_cancel)
                    .putClickListener(R.id.btn_ok, v -> {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12336, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 12336, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        UsageUtil.openUsageSetting(mActivity);
                    })
                    .setBottom()
                    .setOnDialogLifeListener(new BaseStyledDialogFragment.SimpleOnDialogLifeListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 12354, new Class[]{DialogInterface.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 12354, new Class[]{DialogInterface.class}, Void.TYPE);
                                return;
                            }
                            super.onDismiss(dialog);
                            // Clearing the field on dismiss lets the next missing-permission
                            // request show the dialog again.
                            fetchTimeDialog = null;
                        }
                    })
                    .show((FragmentActivity) mActivity);
        }
    }

    /**
     * Shows a generic failure toast for play-time requests; being protected, it is available to
     * subclasses.
     */
    protected void failFetchPkgPlayTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12326, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12326, null, Void.TYPE);
        } else {
            ToastUtil.show("获取游戏时长失败");
        }
    }

    /**
     * Has no body in this class, so fetchPkgPlayTime does nothing for outside games unless a
     * subclass overrides this method.
     */
    protected void outsidePlayTime(long start, long end, String pkgName) {
    }

    @Override
    @JavascriptInterface
    public void installApk(String pkgName) {
        if (PatchProxy.isSupport(new Object[]{pkgName}, this, changeQuickRedirect, false, 12327, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgName}, this, changeQuickRedirect, false, 12327, new Class[]{String.class}, Void.TYPE);
        } else {
            // Installing is handled exactly like downloading, including the usage-permission
            // check.
            downloadApkByPkg(pkgName);
        }
    }

    @Override
    @JavascriptInterface
    public boolean hasPermission(String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 12328, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 12328, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }

        // Checks a single permission by wrapping it in a one-element array.
        return MetaPermission.hasPermissions(mActivity, new String[]{permission});
    }

    @Override
    @JavascriptInterface
    public void requestPermission(String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 12329, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{permission}, this, changeQuickRedirect, false, 12329, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Runtime permission request whose outcome is reported to the page through
        // callbackRequestPermission with the permission name and true for granted or false for
        // denied.
        MetaPermission.with(mActivity)
                .runtime()
                .permissions(new String[]{permission})
                .onGranted(grantedList -> {
                    if (PatchProxy.isSupport(new Object[]{permission, grantedList}, this, changeQuickRedirect, false, 12334, new Class[]{String.class, List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{permission, grantedList}, this, changeQuickRedirect, false, 12334, new Class[]{String.class, List.class}, Void.TYPE);
                        return;
                    }
                    runOnMainThread(activity -> {
                        if (PatchProxy.isSupport(new Object[]{permission, activity}, this, changeQuickRedirect, false, 12335, new Class[]{String.class, Activity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{permission, activity}, this, changeQuickRedirect, false, 12335, new Class[]{String.class, Activity.class}, Void.TYPE);
                            return;
                        }
                        // Both outcomes switch to the main thread before calling loadJs, whatever
                        // thread MetaPermission uses for its callbacks.
                        loadJs("callbackRequestPermission", permission, true);
                    });
                })
                .onDenied(deniedList -> {
                    if (PatchProxy.isSupport(new Object[]{permission, deniedList}, this, changeQuickRedirect, false, 12332, new Class[]{String.class, List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{permission, deniedList}, this, changeQuickRedirect, false, 12332, new Class[]{String.class, List.class}, Void.TYPE);
                        return;
                    }
                    runOnMainThread(activity -> {
                        if (PatchProxy.isSupport(new Object[]{permission, activity}, this, changeQuickRedirect, false, 12333, new Class[]{String.class, Activity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{permission, activity}, this, changeQuickRedirect, false, 12333, new Class[]{String.class, Activity.class}, Void.TYPE);
                            return;
                        }
                        loadJs("callbackRequestPermission", permission, false);
                    });
                })
                .start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12330, new Class[]{OnPkgProgressEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 12330, new Class[]{OnPkgProgressEvent.class}, Void.TYPE);
            return;
        }

        // Subscribed only between onResume and onPause; a null event is ignored.
        if (event == null) {
            return;
        }
        runOnMainThread(activity -> {
            if (PatchProxy.isSupport(new Object[]{event, activity}, this, changeQuickRedirect, false, 12331, new Class[]{OnPkgProgressEvent.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{event, activity}, this, changeQuickRedirect, false, 12331, new Class[]{OnPkgProgressEvent.class, Activity.class}, Void.TYPE);
                return;
            }
            // Translates the download event for the page: progress updates go to downloadProgress,
            // and final states to downloadStatus with code 1 for interrupted, 2 for success and 3
            // for failure, each with the package name and gid.
            String pkgName = event.getInfo().getPackageName();
            switch (event.getStatus()) {
                case LOADING:
                    float progress = event.getProgress();
                    // new BigDecimal(float) keeps the exact binary value, so 0.5f is sent as "0.5"
                    // but 0.1f as "0.100000001490116119384765625".
                    loadJs("downloadProgress", pkgName, event.getInfo().getGid(), new BigDecimal(progress).toString());
                    break;
                case SUCCESS:
                    loadJs("downloadStatus", pkgName, event.getInfo().getGid(), 2);
                    ToastUtil.show("下载成功");
                    break;
                case FAILURE:
                    loadJs("downloadStatus", pkgName, event.getInfo().getGid(), 3);
                    ToastUtil.show("下载失败");
                    break;
                case INTERRUPT:
                    loadJs("downloadStatus", pkgName, event.getInfo().getGid(), 1);
                    ToastUtil.show("下载暂停");
                    break;
                // Other statuses send nothing to the page and show no toast.
                default:
                    break;
            }
        });
    }

    @JavascriptInterface
    public void changeState() {

    }
}
