package com.meta.xyx;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import bridge.call.MetaCore;

import com.danikula.videocache.HttpProxyCacheServer;
import com.meta.analytics.core.Analytics;
import com.meta.analytics.interceptor.GeShuAnalyticsInterceptor;
import com.meta.analytics.interceptor.MatchKindAnalyticsInterceptor;
import com.meta.analytics.interceptor.TEAAnalyticsInterceptor;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.xyx.ads.AdsProxy;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.rongchat.RongHelper;
import com.meta.xyx.task.model.TaskViewAction;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.js.bridge.JsBridgeHelperImpl;
import com.meta.xyx.utils.js.bridge.JsBridgeImpl;
import com.meta.xyx.view.webview.jsbridge.JsBridge;
import com.meta.xyx.youji.PreloadDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app's initialisation and its process-wide state. */
public class MyApp implements IApp {
    public static Context mContext;
    /** The mobile-data warning is shown once a run. */
    public static boolean isShowedWifiHint;
    public static boolean isCacheHomeData;
    public static boolean RongIMConnect;
    private static Application application;

    @Override
    public void attachBaseContext(Context base) {
        mContext = base;
        MetaCore.setContext(base);
        try {
            MetaCore.startup(base);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        application = (Application) mContext.getApplicationContext();
        mContext = application;
        MetaCore.setContext(application);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        LibCons.init(application);
        SharedPrefUtil.init(application);
        MetaPlugin.init(application);
        Analytics.registerInterceptor(new MatchKindAnalyticsInterceptor());
        Analytics.registerInterceptor(new TEAAnalyticsInterceptor());
        Analytics.registerInterceptor(new GeShuAnalyticsInterceptor());
        try {
            MetaCore.initialize(new Intent());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DelegateManager.initDelegate();
        JsBridge.setJsBridgeHelperCallbackClazz(JsBridgeHelperImpl.class);
        JsBridge.setJsBridgeCallbackClazz(JsBridgeImpl.class);
        RongHelper.init();
        AdsProxy.Config.initTencent("YOUR_TENCENT_APP_ID", "YOUR_TENCENT_UNIT_ID");
        AdsProxy.Config.initTouTiao("YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_UNIT_ID");
        AdsProxy.Config.initUniplay("YOUR_UNIPLAY_UNIT_ID");
        AdsProxy.Config.initOneway("YOUR_ONEWAY_APP_ID");
        AdsProxy.Config.initBaidu("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_UNIT_ID");
        AdsProxy.Config.initMintegral("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY", "YOUR_MINTEGRAL_UNIT_ID");
        AdsProxy.init(application);
        AdsProxy.prepare();
        new TaskViewAction().registerApp(application);
        PreloadDataHelper.INSTANCE.startLoad();
        OldUserABTestUtil.refresh();
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static Application getApp() {
        return application;
    }

    /** The name of the calling process; game processes carry ":p" in it. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /** Ends the app's game processes. */
    public static void exitGameProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.contains(":p")) {
                Process.killProcess(info.pid);
            }
        }
    }

    /** Sends a report that the analytics built; its "kind" names the event. */
    public static void tryAppendReport(HashMap<String, Object> extras) {
        Analytics.kind(String.valueOf(extras.get("kind"))).put(extras).send();
    }

    /** The hidden apps' records, read in the background by the older video home. */
    public static List<AppInfoDataBean> mAppInfoDataBeans = new ArrayList<>();
    private static HttpProxyCacheServer proxy;

    /** The video cache proxy the older video home plays its videos through. */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) proxy = new HttpProxyCacheServer(context.getApplicationContext());
        return proxy;
    }
}
