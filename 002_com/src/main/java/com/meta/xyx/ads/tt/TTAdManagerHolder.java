/*
 * Initializes the ad SDK lazily, once, with a fixed configuration and the application context, and
 * hands out the SDK's ad manager. Callers use get, which runs initialization on first use.
 */
package com.meta.xyx.ads.tt;

import android.content.Context;

import com.meta.xyx.MyApp;
import com.ss.tk.oas.TTAdConfig;
import com.ss.tk.oas.TTAdManager;
import com.ss.tk.oas.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Set after the SDK init call returns, so later calls to get and init skip initialization.
     */
    private static boolean sInit;

    public static TTAdManager get(){
        if (!sInit) {
            init();
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(){
        doInit();
    }

    //接入网盟广告sdk的初始化操作
    private static void doInit() {
        if (!sInit) {
            TTAdSdk.init(MyApp.getAppContext(), buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();
    }

    /** The ad manager, as the older video wrapper asks for it. */
    public static TTAdManager getInstance(Context context) {
        // The context argument is ignored, and the SDK is initialized with the application context
        // instead.
        return get();
    }
}
