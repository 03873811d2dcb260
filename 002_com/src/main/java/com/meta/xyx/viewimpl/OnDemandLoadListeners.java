package com.meta.xyx.viewimpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.receiver.DownloadGameReceiver;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;

import core.meta.metaapp.clvoc.engine.AppHolder;
import core.meta.metaapp.notice.XEvent;

import meta.core.client.core.VirtualCore;

/**
 * The core's events of a streamed (on-demand) game load as a home hears them, registered with AppHolder: downloads
 * pause while the game loads and go on once it has loaded, and the load's network speed is watched. HomeActivity's
 * listeners, shared with the home that the program opens.
 */
public class OnDemandLoadListeners {
    private final Context context;
    private XEvent.Type.ON_STREAMING_BLOCKING evt;
    private XEvent.Type.ON_STREAMING_APK_COMPLETE mOn_streaming_apk_complete;
    private XEvent.Type.ON_STREAMING_APK_START mON_streaming_apk_start;

    public OnDemandLoadListeners(Context context) {
        this.context = context;
    }

    /**
     * 按需加载时的网速监测
     * 1：低于50K时显示加载提示，累计8次提示：当前网速不佳，可能略有卡顿，请耐心等待（一次加载过程内只提示一次）
     * 2：低于20K累计40次提示：当前网络故障，无法加载，试试已有游戏吧~，并杀掉最后打开的游戏
     * 3：网速达到50K及以上时累计次数清零
     * 4：将当前接收到的网速上报
     */
    public void onDemandSpeed() {
        // Slow-load watchdog. Both counters live in SharedPreferences, so they carry over between
        // events and launches until reset. Each event under 50 KB/s adds one to the 50 counter,
        // and the eighth in a row resets it. For example, eight events at 30 KB/s show the warning
        // on the eighth. After that, "is_show_toast" holds it back until onComplete clears it, so
        // the warning appears at most once per load.
        evt = new XEvent.Type.ON_STREAMING_BLOCKING() {
            @Override
            public void onKps(float kbytePerSecond) {
                int toastSpeedFifty = SharedPrefUtil.getInt(context, "loading_network_speed_fifty", 0);
                int toastSpeedTwenty = SharedPrefUtil.getInt(context, "loading_network_speed_twenty", 0);
                if (kbytePerSecond < 50) {
                    ToastUtil.showInAppLoadToastWithImage();//显示加载图片
                    if (toastSpeedFifty + 1 >= 8) {
                        SharedPrefUtil.saveInt(context, "loading_network_speed_fifty", 0);
                        if (!SharedPrefUtil.getBoolean(context, "is_show_toast", false)) {
                            ToastUtil.showInAppNotifyToast("当前网速不佳，可能略有卡顿，请耐心等待", true);
                        }
                        SharedPrefUtil.saveBoolean(context, "is_show_toast", true);
                    } else {
                        SharedPrefUtil.saveInt(context, "loading_network_speed_fifty", toastSpeedFifty + 1);
                    }
                    // The 20 counter only grows on events under 20 KB/s, and only an event at 50
                    // KB/s or more resets it. Events between 20 and 50 leave it unchanged, so its
                    // 40 hits need not be consecutive.
                    if (kbytePerSecond < 20) {
                        if (toastSpeedTwenty + 1 >= 40) {
                            //提示已有的游戏，清空累计次数
                            SharedPrefUtil.saveInt(context, "loading_network_speed_twenty", 0);
                            ToastUtil.showInAppNotifyToast("当前网络故障，无法加载，试试已有游戏吧~", true);
                            // Kills the last opened game only when a package name is stored and
                            // MActivityManagerHelper reports it as present.
                            String packageNames = SharedPrefUtil.getString(context, "the_last_open_game_packagename", null);
                            if (!TextUtils.isEmpty(packageNames) && MActivityManagerHelper.checkApkExist(packageNames)) {
                                VirtualCore.get().killApp(packageNames, 0);
                            }
                            // Returning here means the speed sample that triggered the kill is
                            // never passed to recordOnDemandNetworkSpeed.
                            return;
                        } else {
                            SharedPrefUtil.saveInt(context, "loading_network_speed_twenty", toastSpeedTwenty + 1);
                        }
                    }
                } else {//一旦有50k以上的网速，累计次数清0
                    SharedPrefUtil.saveInt(context, "loading_network_speed_fifty", 0);
                    SharedPrefUtil.saveInt(context, "loading_network_speed_twenty", 0);
                }
                AnalyticsHelper.recordOnDemandNetworkSpeed(kbytePerSecond);
            }
        };
        // Resets the once-per-load warning flag and both counters, then resumes the download queue
        // that onStart paused.
        mOn_streaming_apk_complete = new XEvent.Type.ON_STREAMING_APK_COMPLETE() {
            @Override
            public void onComplete() {
                SharedPrefUtil.saveBoolean(context, "is_show_toast", false);//是否显示过吐司
                SharedPrefUtil.saveInt(context, "loading_network_speed_fifty", 0);
                SharedPrefUtil.saveInt(context, "loading_network_speed_twenty", 0);
                ToastUtil.removeLoadingOnDemendProgressBar();//加载完成移除加载提示
                if (LogUtil.isLogToNotify()) {
                    ToastUtil.showToast("按需加载结束，开始下载队列中的");
                }
                Log.e("tag1", "按需加载结束，开始下载队列中的");
                DownloadGameReceiver.startNextDownload();//按需加载结束再继续下载
            }
        };
        // Downloads pause while a streamed load is running.
        mON_streaming_apk_start = new XEvent.Type.ON_STREAMING_APK_START() {
            @Override
            public void onStart() {
                DownloadGameReceiver.stopDownload();//停止下载
            }
        };
        // Listeners stay registered with AppHolder after onCreate. onDestroy removes the speed,
        // completion and start listeners.
        AppHolder.get().addListener(mOn_streaming_apk_complete);//  注册拆包完成事件
        AppHolder.get().addListener(evt);//注册网速监测
        AppHolder.get().addListener(mON_streaming_apk_start);//拆包开始加载
    }

    /**
     * The home's end: the speed, completion and start listeners leave.
     */
    public void removeListeners() {
        AppHolder.get().removeListener(evt);//反注册网速监听
        AppHolder.get().removeListener(mOn_streaming_apk_complete);//反注册拆包完成事件
        AppHolder.get().removeListener(mON_streaming_apk_start);
    }
}
