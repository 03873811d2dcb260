/*
 * Builds analytics events for downloads, game launches, play time, push messages, network speed,
 * campaigns and UI clicks. Most methods fill a map whose "kind" key names the event and pass it to
 * InterfaceDataManager.analyticsToBack; several also post a second flat string map carrying
 * package, device, channel and kernel details through postAnalyticsLaunchTime or a similar call.
 * Download and launch timing work in pairs: the start method stores the package name and the
 * current time in SharedPreferences under a key built from the package (and, for downloads, the
 * type), and the matching end method reads that entry, clears it and reports the elapsed
 * milliseconds. Many methods hand their work to AsyncTask.THREAD_POOL_EXECUTOR so the caller
 * returns at once, while app names come from a lazily created AppInfoDaoUtil shared by every
 * method. The pure-launch methods share the static counter recentStartStep, so start and end are
 * each recorded at most once while this class is loaded, start first.
 */
package com.meta.xyx.home.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.analytics.core.Analytics;
import com.meta.metalibrary.utils.InstallationId;
import com.meta.xyx.MyApp;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.provider.bean.LocationBean;
import com.meta.xyx.utils.ChannelUtil;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.utils.SharedPrefUtil;

import core.meta.metaapp.client.env.MetaCore;
import core.meta.metaapp.hqyH.FMTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;

public class AnalyticsHelper {

    /**
     * Set to the game's package by recordLaunchStart on the caller's thread and reset to "" by
     * recordLaunchEnd when that call has a non-empty package, so it holds the package of a launch
     * whose end has not been recorded yet.
     */
    public static String packageName = "";
    private static String TAG = "AnalyticsHelper";
    /**
     * Created on first use with MyApp.mContext by whichever method needs an app name first, then
     * reused by all later lookups.
     */
    private static AppInfoDaoUtil appInfoDaoUtil;
    /**
     * Suffix of the per-package counter of successful launches; for package "com.a.b" the
     * SharedPreferences key is "com.a.bsuccess".
     */
    private static String success = "success";
    /**
     * Only recordLaunchStartPure moves it from 0 to 1 and only recordLaunchEndPure moves it from 1
     * to 2; at 2 neither method records anything more.
     */
    private static int recentStartStep = 0;//为0表示未开始插件注入，为1表示开始插件注入，为2表示结束插件注入

    /**
     * Passes an empty message, so the event carries no loginFailedMsg key.
     */
    public static void recordForceLoginEvent(String kind) {
        recordForceLoginEvent(kind,"");
    }

    /**
     * 登录错误事件统计
     * @param kind 登录错误状态，所处上下文的名字
     */
    public static void recordForceLoginEvent(String kind,String loginFailedMsg) {
        HashMap<String, Object> extras = new HashMap<>();
        // Both null and "" leave the loginFailedMsg key out of the event.
        if (!TextUtils.isEmpty(loginFailedMsg)) {
            extras.put("loginFailedMsg", loginFailedMsg);
        }
        // The event always carries the earlier-login flag from MetaUserUtil and the context name
        // given as kind.
        extras.put("isLoginAgo", MetaUserUtil.isLoginAgo());
        extras.put("kind", kind);
        //分析
        InterfaceDataManager.analyticsToBack(extras);
    }

    /**
     * Type codes for recordDownloadStart; the code becomes part of the stored key, so the matching
     * recordDownloadEnd call must pass the same number or it finds no start entry.
     */
    public static class DownloadStartType {
        public static final int DOWNLOAD = 0;
        public static final int PREVIEW_DOWNLOAD = 1;
        public static final int BACKGROUND_DOWNLOAD = 2;
    }

    /**
     * Values 0 to 2 equal those of DownloadStartType, so either class can give the type of a
     * start/end pair; 3 exists only here.
     */
    public static class DownloadEndType {
        public static final int DOWNLOAD = 0;
        public static final int PREVIEW_DOWNLOAD = 1;
        public static final int BACKGROUND_DOWNLOAD = 2;
        public static final int RECOMMEND_DOWNLOAD = 3;
    }

    /**
     * Result codes for recordDownloadEnd; each is turned into the downloadStatus text, and any
     * other number is reported as "other" as well.
     */
    public static class DownloadEndResult {
        public static final int FAILURE = 0;
        public static final int SUCCESS = 1;
        public static final int INTERRUPT = 2;
        public static final int OTHER = 3;
    }


    //这是个比较复杂的事件
    public static void recordDownloadStart(final String packageName, final int type) {


        //这个事件可以在子线程中执行
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // The timestamp is taken when the pool thread runs the task, not at the moment of the
        // call.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "recordDownloadStart " + packageName + "  " + System.currentTimeMillis());
                }
                //使用SharedPreferences,即使进程结束,也不会存在丢失.
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("packageName", packageName);
                dataMap.put("time", System.currentTimeMillis() + "");
                // Key is the prefix, the package and the type joined as text; for "com.a.b" with
                // type 1 it ends in "com.a.b1". A second start for the same package and type
                // before its end replaces the earlier time.
                SharedPrefUtil.saveStringHashMap(MetaCore.get().getContext(), "download_game_timestamp" + packageName + type, dataMap);


            }
        });

    }

    /**
     * 记录下载结束
     *
     * @param packageName 包名
     * @param result      下载结果，见 DownloadEndResult
     * @param type        下载类型，见 DownloadEndType
     */
    public static void recordDownloadEnd(final String packageName, final int result, final int type,
                                         final boolean isBackground,final String recID) {

        // Logging happens before the empty check, so even rejected calls show up in the debug log.
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "recordDownloadEnd " + packageName + "  " + System.currentTimeMillis()
                    + "  result：" + result
                    + "  type：" + type
                    + "  isBackground:" + isBackground);
        }

        // With a null or empty package nothing is read or cleared, and any stored start entry
        // stays in place.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }


        // The try covers handing the task to the executor, such as a rejected submission; the body
        // of run() executes later on a pool thread, outside this try.
        try {
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the entry written by recordDownloadStart for the same package and
                    // type; null means no start was stored or it was already consumed.
                    HashMap<String, String> dataMap = SharedPrefUtil.getStringHashMap(MetaCore.get().getContext(),
                            "download_game_timestamp" + packageName + type, null);

                    // The entry is cleared right after it is read, so a second end call for the
                    // same pair finds nothing and each start produces at most one report.
                    SharedPrefUtil.saveStringHashMap(MetaCore.get().getContext(),"download_game_timestamp" + packageName + type, null);

                    if (LogUtil.isLog()) {
                        LogUtil.d(TAG, "recordDownloadEnd " + (null == dataMap ? "null" : (dataMap)));
                    }

                    // Without a stored start no report of either kind is sent.
                    if (dataMap != null) {
                        String packageName1 = dataMap.get("packageName");
                        // The stored package must match exactly before any time is computed.
                        if (packageName.equals(packageName1)) {
                            String time = dataMap.get("time");
                            //时间,单位毫秒
                            long launchTime = System.currentTimeMillis() - Long.parseLong(time);

                            //这时就该去发送消息了



                            HashMap<String, String> extras = new HashMap<>();
                            extras.put("pkg", packageName);
                            extras.put("appVersionName", "1.5.4.1");
                            extras.put("appVersionCode", "1050401");
                            extras.put("kernel_code", MetaCore.get().getKernelCode());
                            extras.put("systemVersion", DeviceUtil.getOsVersion());
                            extras.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
                            extras.put("installationId", InstallationId.id(MetaCore.get().getContext()));
                            // Type 1 becomes "preview_download", 2 "background_download", 3
                            // "recommend_download", and 0 or any other number "download"; 1 and 2
                            // are read from DownloadStartType, whose values equal those of
                            // DownloadEndType.
                            extras.put("type", type == DownloadStartType.PREVIEW_DOWNLOAD ?
                                    "preview_download" : type == DownloadStartType.BACKGROUND_DOWNLOAD ?
                                    "background_download" : type == DownloadEndType.RECOMMEND_DOWNLOAD ?
                                    "recommend_download" : "download");
                            extras.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext()));
                            extras.put("time", launchTime + "");
                            extras.put("result", result + "");
                            // First of two reports: a flat string map with the elapsed time and
                            // the raw result number.
                            InterfaceDataManager.postAnalyticsLaunchTime(extras);



                            // Turns the result code into the text of the second report; unknown
                            // codes fall to "other" like OTHER itself.
                            String downloadStatus = "";
                            switch (result) {
                                case DownloadEndResult.FAILURE:
                                    downloadStatus = "failed";
                                    break;
                                case DownloadEndResult.SUCCESS:
                                    downloadStatus = "success";
                                    break;
                                case DownloadEndResult.INTERRUPT:
                                    downloadStatus = "interrupt";
                                    break;
                                case DownloadEndResult.OTHER:
                                    downloadStatus = "other";
                                    break;
                                default:
                                    downloadStatus = "other";
                                    break;
                            }



                            HashMap<String, Object> extras2 = new HashMap<>();
                            //游戏的名字,应用的名字
                            String appName = packageName;
                            // First user of the shared DAO creates it.
                            if (appInfoDaoUtil == null) {
                                appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
                            }
                            // appName starts as the package name, so the notification still shows
                            // a name when no row exists; the appName key is added to the event
                            // only when a first row is found.
                            List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
                            if (list != null && list.size() > 0) {
                                AppInfoDataBean data = list.get(0);
                                if (data != null) {
                                    appName = list.get(0).getAppName();
                                    extras2.put("appName", appName);
                                }
                            }
                            // Debug notifications appear only when LogUtil allows notify logging;
                            // the analytics report below is sent either way.
                            if (LogUtil.isLogToNotify()) {
                                String launchTimeText;
                                try {
                                    // Integer division truncates: 3500 ms becomes 3 seconds before
                                    // formatting; if formatting throws, the raw milliseconds with
                                    // "ms" are shown.
                                    int second = (int) (launchTime / 1000);
                                    launchTimeText = DateUtil.parseSecond(second);
                                } catch (Exception e) {
                                    LogUtil.e(e);
                                    InterfaceDataManager.sendException(e,getClass().getSimpleName());
                                    e.printStackTrace();
                                    launchTimeText = launchTime + "ms";
                                }

                                // Each notification gets a new random id, so an earlier
                                // notification is normally not replaced by this one.
                                NotificationsUtils.showDebugNotification(new Random().nextInt(), "下载", downloadStatus + " " + appName, "time:" + launchTimeText + "  background:" + ((isBackground) ? "yes" : "no"));
                            }

                            // recID is put even when it is null or empty, unlike the five-argument
                            // recordEvent which skips an empty one.
                            extras2.put("recID", recID);
                            //扩展字段
                            extras2.put("useCase", "1");
                            extras2.put("packageName", packageName);
                            extras2.put("kind", "download");
                            //各种类型的下载时间  在各种情况下统计
                            extras2.put("downloadTime", launchTime);
                            //下载状态,失败, 成功, 中断
                            extras2.put("downloadStatus", downloadStatus);
                            //是否后台下载
                            extras2.put("isBackground", isBackground ? "yes" : "no");
                            //分析
                            InterfaceDataManager.analyticsToBack(extras2);
                        }
                    }
                }
            });



        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e);
            e.printStackTrace();
        }
    }



    /**
     * 记录进入游戏详情页
     *
     * @param packageName 包名
     * @param appName     应用名称
     * @param recID       推荐ID
     */
    public static void recordEnterAppDetail(String packageName, String appName, String recID) {
        // Goes to the five-argument recordEvent with result 1, so the event carries event_status
        // "success" and the recID only when it is non-empty.
        recordEvent(packageName, "app_detail", 1, appName, recID);
    }

    //这是个比较复杂的事件
    public static void recordLaunchStart(final String packageName) {

        // Set on the caller's thread before the timestamp task runs, so readers see the package at
        // once.
        AnalyticsHelper.packageName = packageName;

        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // Storing the time, looking up the name and recording the start all happen on a pool
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //使用SharedPreferences,即使进程结束,也不会存在丢失.
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("packageName", packageName);
                dataMap.put("time", System.currentTimeMillis() + "");
                // The key has no type part, so only one pending launch per package exists; a new
                // start replaces an older unfinished one.
                SharedPrefUtil.saveStringHashMap(MetaCore.get().getContext(),"launch_game_timestamp" + packageName, dataMap);
                if (LogUtil.isLog()) {
                    LogUtil.d("问题1", "recordLaunchStart " + packageName + "  time" + dataMap.get("time"));
                }

                // Stays "" when the database has no row, and the four-argument recordEvent then
                // leaves the appName key out.
                String appName = "";
                if (appInfoDaoUtil == null) {
                    appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
                }
                List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
                if (list != null && list.size() > 0) {
                    AppInfoDataBean data = list.get(0);
                    if (data != null) {
                        appName = list.get(0).getAppName();
                    }
                }
                // Submits a further pool task with result 1, so a "start_launch" event with
                // event_status "success" is sent independently of the launch end.
                recordEvent(packageName, "start_launch", 1, appName);
                if (LogUtil.isLogToNotify()) {
                    NotificationsUtils.showDebugNotification(new Random().nextInt(), "开始启动", appName, "pkg：" + packageName);
                }


            }
        });
    }


    //这是个比较复杂的事件
    public static void recordLaunchEnd(String packageName, String recID) {
        // Result 1 counts as a successful launch.
        recordLaunchEnd(packageName, 1, recID);
    }

    //这是个比较复杂的事件
    public static void recordLaunchEnd(final String packageName, final int result, final String recID) {

        // An empty package returns before the static packageName is reset.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // Reset on the caller's thread whether or not a stored start exists.
        AnalyticsHelper.packageName = "";

        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "开始准备记录启动完成：" + packageName);
                }
                // Reads the timestamp written by recordLaunchStart for this package.
                HashMap<String, String> dataMap = SharedPrefUtil.getStringHashMap(MetaCore.get().getContext(),"launch_game_timestamp" + packageName, null);
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "开始准备记录启动完成：" + dataMap);
                }
                // Cleared immediately so repeated end calls for one start report only once.
                SharedPrefUtil.saveStringHashMap(MetaCore.get().getContext(), "launch_game_timestamp" + packageName, null);
                if (dataMap != null) {
                    String packageName1 = dataMap.get("packageName");
                    if (packageName.equals(packageName1)) {
                        String time = dataMap.get("time");
                        //时间,单位毫秒
                        long launchTime = System.currentTimeMillis() - Long.parseLong(time);



                        HashMap<String, String> extras = new HashMap<>();
                        String first;
                        //说明是第一次启动
                        if (SharedPrefUtil.getBoolean(MyApp.mContext, "is_first_launch_plugin" + packageName, false)) {
                            first = "1";
                        } else {
                            first = "0";
                        }
                        extras.put("isFirst", first);
                        SharedPrefUtil.saveBoolean(MyApp.mContext, "is_first_launch_plugin" + packageName, false);

                        extras.put("pkg", packageName);
                        extras.put("appVersionName", "1.5.4.1");
                        extras.put("appVersionCode", "1050401");
                        extras.put("kernel_code", MetaCore.get().getKernelCode());
                        extras.put("systemVersion", DeviceUtil.getOsVersion());
                        extras.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
                        extras.put("installationId", InstallationId.id(MetaCore.get().getContext()));
                        extras.put("type", "launch");
                        extras.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext()));
                        extras.put("time", launchTime + "");
                        extras.put("result", result + "");
                        // First of two reports, with type "launch", the elapsed time and the raw
                        // result.
                        InterfaceDataManager.postAnalyticsLaunchTime(extras);



                        String launchStatus = "";
                        // 0 becomes "failed", 1 "success" and any other number "other".
                        switch (result) {
                            case 0:
                                launchStatus = "failed";
                                break;
                            case 1:
                                if (!TextUtils.isEmpty(packageName)) {

                                    // Only launches that took more than 80 ms add to the success
                                    // counter, read, incremented and written back: a stored 4
                                    // becomes 5.
                                    if (launchTime > 80) {
                                        int sucessCount = SharedPrefUtil.getInt(MetaCore.get().getContext(), (packageName + success), 0);
                                        sucessCount = sucessCount + 1;
                                        SharedPrefUtil.saveInt(MetaCore.get().getContext(), (packageName + success), sucessCount);
                                    }

                                }
                                launchStatus = "success";
                                break;
                            default:
                                launchStatus = "other";
                                break;
                        }



                        HashMap<String, Object> extras2 = new HashMap<>();
                        //游戏的名字,应用的名字
                        String appName = "";
                        if (appInfoDaoUtil == null) {
                            appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
                        }
                        if (TextUtils.isEmpty(recID)) {

                        }
                        List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
                        if (list != null && list.size() > 0) {
                            AppInfoDataBean data = list.get(0);
                            if (data != null) {
                                appName = list.get(0).getAppName();
                                extras2.put("appName", appName);
                            }
                        }



                        if (LogUtil.isLogToNotify()) {
                            String launchTimeText;
                            try {
                                // 65000 ms becomes 65 seconds before formatting; a formatting
                                // error falls back to the raw milliseconds.
                                int second = (int) (launchTime / 1000);
                                launchTimeText = DateUtil.parseSecond(second);
                            } catch (Exception e) {
                                LogUtil.e(e);
                                InterfaceDataManager.sendException(e,getClass().getSimpleName());
                                e.printStackTrace();
                                launchTimeText = launchTime + "ms";
                            }

                            NotificationsUtils.showDebugNotification(new Random().nextInt(), "启动完成", launchStatus + "   " + (TextUtils.isEmpty(appName) ? packageName : appName), "isFirst:" + (first.equals("1") ? "yes" : "no") + "   " + launchTimeText);
                        }

                        // Mirrors the isFirst value of the first report as "yes" or "no".
                        extras2.put("isFirstLaunch", first.equals("1") ? "yes" : "no");
                        extras2.put("recID", recID);
                        //扩展字段
                        extras2.put("useCase", 1 + "");
                        extras2.put("packageName", packageName);
                        extras2.put("kind", "launch");
                        // Elapsed time goes in as a long here, while the first report carries it
                        // as text.
                        extras2.put("launchTime", launchTime);
                        extras2.put("launchStatus", launchStatus);
                        //分析
                        InterfaceDataManager.analyticsToBack(extras2);
                    }
                }

            }
        });
    }


    /**
     * 记录真正启动游戏前的准备
     *
     * @param context     游戏启动的activity的上下文
     * @param packageName 游戏包名
     */
    public static void recordLaunchPreparePure(Context context, String packageName) {
        // Recorded on every call; unlike the two methods below it does not look at
        // recentStartStep.
        recordEventPure(context, packageName, "launch_prepare_pure");
    }

    /**
     * 记录真正的插件加载流程
     *
     * @param context     进程上下文
     * @param packageName 进程名，只有在不存在“：”的进程名才有效
     */
    public static void recordLaunchStartPure(Context context, String packageName) {
        // The counter advances even when recordEventPure rejects the names for containing ':', so
        // the end event can still be recorded afterwards.
        if (recentStartStep == 0){
            recordEventPure(context, packageName, "launch_start_pure");
            recentStartStep++;
        }
    }

    /**
     * 记录真正的插件加载流程
     *
     * @param context 进程上下文，注意这里必须是接收上一个启动事件的context
     */
    public static void recordLaunchEndPure(Context context) {
        // Only after a start step; the package comes from the context itself, so the context must
        // belong to the same process that recorded the start.
        if (recentStartStep == 1) {
            recordEventPure(context, context.getPackageName(), "launch_pure");
            recentStartStep++;
        }
    }


    /**
     * Process or package names with ':' are only logged through FMTool and never reported;
     * otherwise package, process, context class and kind go to
     * InterfaceDataManager.addAnalyticsParam and then to MyApp.tryAppendReport, not to
     * analyticsToBack.
     */
    private static void recordEventPure(Context context, String packageName, String kind) {
        String processName = FMTool.getCurrentProcessName(context);
        if (packageName.contains(":") || processName.contains(":")) {
            FMTool.log("process name " + processName + " or package name " + packageName + " not suitable for recording");
        } else {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("pkg", packageName);
            extras.put("process", processName);
            // The context's class name shows which kind of component supplied it.
            extras.put("context", context.getClass().getName());
            extras.put("kind", kind);
            InterfaceDataManager.addAnalyticsParam(extras);
            MyApp.tryAppendReport(extras);
        }
    }


    /**
     * 插件时长
     */
    public static void recordPlayTime(Context context, String packageName, String playTime, String appName, String pageName, int state) {
        // Runs entirely on the caller's thread, database lookup and both posts included.
        if (LogUtil.isLog()) {
            LogUtil.d("Analytics play time:" + packageName + "  " + appName + "  " + playTime + "  " + pageName + "  " + state);
        }
        // A null or empty package ends the call with no report.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // Any exception in the body is logged and sent through sendException, and reports not yet
        // posted by then are skipped.
        try {
            //游戏的名字,应用的名字
            if (appInfoDaoUtil == null) {
                appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
            }
            // A database row replaces the caller's appName; without one the passed value is kept.
            List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
            if (list != null && list.size() > 0) {
                AppInfoDataBean data = list.get(0);
                if (data != null) {
                    appName = list.get(0).getAppName();
                }
            }


            // The installation id is sent as userId in the first report.
            String installationId = InstallationId.id(context);

            HashMap<String, String> params = new HashMap<>();

            String first;
            //说明是第一次启动
            if (SharedPrefUtil.getBoolean(context, "is_first_install_plugin" + packageName, false)) {
                first = "1";
            } else {
                first = "0";
            }
            params.put("isFirst", first);
            SharedPrefUtil.saveBoolean(context, "is_first_install_plugin" + packageName, false);
            params.put("playTime", playTime);
            params.put("pkgName", packageName);
            params.put("appName", appName);
            params.put("pageName", pageName);
            params.put("userId", installationId);//设备id
            // Always sent as "0".
            params.put("launchTimeSpent", "0"); //启动时长，预留字段
            params.put("AndroidVersion", Build.VERSION.RELEASE); //安卓版本
            params.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
            params.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext())); //渠道标识
            // A failure here leaves the version and kernel fields partly filled, and the report is
            // still posted.
            try {
                params.put("versionCode", "1050401"); //壳APP版本号
                params.put("versionName", "1.5.4.1"); //壳APP版本名称
                params.put("kernel_code", MetaCore.get().getKernelCode());
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e);
                e.printStackTrace();
            }


            // First report goes to postAnalyticsGameFinish with a null second argument.
            InterfaceDataManager.postAnalyticsGameFinish(params, null);



            HashMap<String, Object> extras2 = new HashMap<>();

            extras2.put("isFirstPlay", first.equals("1") ? "yes" : "no");

            extras2.put("packageName", packageName);

            // State 0 gives "failed", 1 "success"; any other state leaves the status as "".
            String downloadStatus = "";
            switch (state) {
                case 0:
                    downloadStatus = "failed";
                    break;
                case 1:
                    downloadStatus = "success";
                    break;
            }
            String action = "";
            // The shell's own package name selects kind "app_time"; every other package is
            // reported as "play_game".
            if (packageName.equals("com.meta.xyx")) { //自身
                action = "壳子时长";
                extras2.put("kind", "app_time");
            } else {
                action = "插件时长";
                extras2.put("kind", "play_game");
            }

            if (LogUtil.isLogToNotify()) {
                String playTimeText;
                try {
                    // playTime is read as milliseconds text: "125000" becomes 125 seconds;
                    // non-numeric text is shown as given plus "ms".
                    int second = (int) (Long.parseLong(playTime) / 1000);
                    playTimeText = DateUtil.parseSecond(second);
                } catch (Exception e) {
                    LogUtil.e(e);
                    InterfaceDataManager.sendException(e);
                    e.printStackTrace();
                    playTimeText = playTime + "ms";
                }

                NotificationsUtils.showDebugNotification(new Random().nextInt(), action, downloadStatus + "    " + appName, pageName + ":" + playTimeText + "   isFirst:" + (first.equals("1") ? "yes" : "no"));
            }

            try {
                // A numeric playTime is stored as a long, anything else as the original string, so
                // the receiver may see either type for this key.
                extras2.put("playTime", Long.parseLong(playTime));
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e);
                e.printStackTrace();
                extras2.put("playTime", playTime);
            }
            extras2.put("appName", appName);
            extras2.put("pageName", pageName);
            extras2.put("playStatus", downloadStatus);

            //分析
            InterfaceDataManager.analyticsToBack(extras2);
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e);
            e.printStackTrace();
        }
    }


    /**
     * Reports the kind against the shell's own package with result 1, so an app-name lookup and
     * both reports follow.
     */
    public static void recordEvent(String kind) {
        recordEvent("com.meta.xyx", kind, 1);
    }

    /**
     * A null map is replaced; a caller's map is changed in place by adding kind.
     */
    public static void recordEvent(String kind, Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("kind", kind);
        InterfaceDataManager.analyticsToBack(map);
    }

    /**
     * The value passed as packageName becomes the event kind and action the result, so the three
     * dialog codes handled in the four-argument recordEvent set dialog_type.
     */
    public static void recordDialogEvent(String packageName, int action) {
        recordEvent("com.meta.xyx", packageName, action);
    }


    public static void recordSearchEvent(String inputText, String kind) {
        // Sent synchronously with the search text and the caller's kind.
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchKey", inputText);
        map.put("kind", kind);
        InterfaceDataManager.analyticsToBack(map);
    }

    /**
     * 记录是否登录的状态
     *
     * @param kind
     * @param isLogin
     */
    public static void recordEventCheckUserLoginState(String kind, boolean isLogin) {
        String userKind = "";
        // A logged-in state is reported as "user", otherwise as "guest".
        if (isLogin) {
            userKind = "user";
        } else {
            userKind = "guest";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userType", userKind);
        map.put("kind", kind);
        InterfaceDataManager.analyticsToBack(map);
    }


    public static void recordClickSearchEvent(String inputText, String appName, String packageName, String kind) {
        // Search text, clicked app name and package are sent together under the caller's kind.
        HashMap<String, Object> map = new HashMap<>();
        //用户搜索内容，预待用
        map.put("searchKey", inputText);
        //用户点击的插件名称，预待用
        map.put("appName", appName);
        //用户点击的插件包名，预待用
        map.put("packageName", packageName);
        map.put("kind", kind);
        InterfaceDataManager.analyticsToBack(map);
    }

    /**
     * 记录用户点击的banner 标题
     *
     * @param bannerType 滚动banner
     *                   静态banner
     * @param bannerName 标题
     * @param bannerId   广告Id
     */
    public static void recordBannerClick(String bannerType, String bannerName, int bannerId) {
        // Banner id goes in as a number, type and title as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bannerType", bannerType);
        map.put("bannerId", bannerId);
        map.put("bannerName", bannerName);
        map.put("kind", "click_banner");
        InterfaceDataManager.analyticsToBack(map);
    }

    public static void recordClassifyDetail(String classifyName) {
        // Only the category name and the fixed kind "classify_detail" are sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("classifyName", classifyName);
        map.put("kind", "classify_detail");
        InterfaceDataManager.analyticsToBack(map);
    }

    public static void recordEvent(String packageName, String kind) {
        // Result 1, so the event is marked "success" after the app-name lookup.
        recordEvent(packageName, kind, 1);
    }

    /**
     * The third string is the page name; this path sends event_status "success" synchronously,
     * with no app-name lookup and no launch-time report.
     */
    public static void recordEvent(String packageName, String kind, String pageName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_status", "success");
        map.put("packageName", packageName);
        map.put("pageName", pageName);
        recordEvent(kind, map);
    }

    /**
     * The database lookup runs on the caller's thread; only the reporting moves to the pool.
     */
    public static void recordEvent(String packageName, String kind, int result) {
        //游戏的名字,应用的名字
        String appName = "";
        if (appInfoDaoUtil == null) {
            appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
        }
        List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
        if (list != null && list.size() > 0) {
            AppInfoDataBean data = list.get(0);
            if (data != null) {
                appName = list.get(0).getAppName();
            }
        }
        recordEvent(packageName, kind, result, appName);
    }


    /**
     * Argument order here is recID before result, while the five-argument overload takes result,
     * appName and then recId.
     */
    public static void recordEvent(String packageName, String kind, String recID, int result) {
        //游戏的名字,应用的名字
        String appName = "";
        if (appInfoDaoUtil == null) {
            appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
        }
        List<AppInfoDataBean> list = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
        if (list != null && list.size() > 0) {
            AppInfoDataBean data = list.get(0);
            if (data != null) {
                appName = list.get(0).getAppName();
            }
        }
        recordEvent(packageName, kind, result, appName, recID);
    }


    /**
     * Empty packages are dropped before any work is submitted.
     */
    public static void recordEvent(final String packageName, final String kind, final int result, final String appName) {

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // Two reports from one task: a flat string map with time "0" and the raw result, then the
        // kind event.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> extras = new HashMap<>();
                extras.put("pkg", packageName);
                extras.put("appVersionName", "1.5.4.1");
                extras.put("appVersionCode", "1050401");
                extras.put("kernel_code", MetaCore.get().getKernelCode());
                extras.put("systemVersion", DeviceUtil.getOsVersion());
                extras.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
                extras.put("installationId", InstallationId.id(MetaCore.get().getContext()));
                extras.put("type", kind);
                extras.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext()));
                extras.put("time", "0");
                extras.put("result", result + "");
                InterfaceDataManager.postAnalyticsLaunchTime(extras);



                HashMap<String, Object> extras2 = new HashMap<>();
                // 0 and 1 set event_status; the three dialog codes set dialog_type instead; any
                // other result sets neither key.
                switch (result) {
                    case 0:
                        extras2.put("event_status", "failed");
                        break;
                    case 1:
                        extras2.put("event_status", "success");
                        break;
                    case 201804171:
                        extras2.put("dialog_type", "dialog_ten_minutes");
                        break;
                    case 201804172:
                        extras2.put("dialog_type", "dialog_second_day");
                        break;
                    case 201804173:
                        extras2.put("dialog_type", "dialog_play_game_three_count");
                        break;
                    default:
                        break;
                }
                extras2.put("packageName", packageName);
                // An empty app name leaves the key out rather than sending "".
                if (!TextUtils.isEmpty(appName)) {
                    extras2.put("appName", appName);
                }
                extras2.put("kind", kind);
                //分析
                InterfaceDataManager.analyticsToBack(extras2);
            }
        });

    }

    /**
     * Same as the four-argument version, plus recID when it is non-empty and useCase "1".
     */
    public static void recordEvent(String packageName, String kind, int result, String appName, String recId) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("pkg", packageName);
                extras.put("appVersionName", "1.5.4.1");
                extras.put("appVersionCode", "1050401");
                extras.put("kernel_code", MetaCore.get().getKernelCode());
                extras.put("systemVersion", DeviceUtil.getOsVersion());
                extras.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
                extras.put("installationId", InstallationId.id(MetaCore.get().getContext()));
                extras.put("type", kind);
                extras.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext()));
                extras.put("time", "0");
                extras.put("result", result + "");
                InterfaceDataManager.postAnalyticsLaunchTime(extras);

                HashMap<String, Object> extras2 = new HashMap<>();
                // Same result mapping as the four-argument version.
                switch (result) {
                    case 0:
                        extras2.put("event_status", "failed");
                        break;
                    case 1:
                        extras2.put("event_status", "success");
                        break;
                    case 201804171:
                        extras2.put("dialog_type", "dialog_ten_minutes");
                        break;
                    case 201804172:
                        extras2.put("dialog_type", "dialog_second_day");
                        break;
                    case 201804173:
                        extras2.put("dialog_type", "dialog_play_game_three_count");
                        break;
                    default:
                        break;
                }
                extras2.put("packageName", packageName);
                if (!TextUtils.isEmpty(appName)) {
                    extras2.put("appName", appName);
                }
                if(!TextUtils.isEmpty(recId)){
                    extras2.put("recID",recId);
                }
                extras2.put("useCase","1");
                extras2.put("kind", kind);
                //分析
                InterfaceDataManager.analyticsToBack(extras2);
            }
        });
    }


    public static void recordRedPacketEvent(String kind) {
        // Sends with second null and money 0.
        recordRedPacketEvent(kind, null);
    }

    public static void recordRedPacketEvent(String kind, String second) {
        // Money defaults to 0, which only the "receive_money" kind puts into the event.
        recordRedPacketEvent(kind, second, 0);
    }

    public static void recordRedPacketEvent(final String kind, final String second, final int money) {
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                // The kind decides which key holds second; only "receive_money" also carries
                // money, and other kinds send kind alone.
                switch (kind) {
                    case "enter_redpacket_campaign_status":
                        extras.put("enter_redpacket_campaign_status", second);
                        break;
                    case "click_receive_redpacket":
                        extras.put("click_receive_redpacket_second", second);
                        break;
                    case "receive_money":
                        extras.put("receive_type", second);
                        extras.put("receive_money", money);
                        break;
                    default:
                        break;
                }
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordTaskViewEvent(final String kind) {
        // Only the kind is sent, from a pool thread.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordYouJiViewEvent(final String kind) {
        // Same shape as recordTaskViewEvent: kind only, sent from a pool thread.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordYouJiTakePackageName(final String packagName, final String kind) {
        // A null or empty package ends the call without a report.
        if (packagName == null || packagName.isEmpty()) {
            return;
        }
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("youji_package_name", packagName);
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }


    public static void recordYouJiTakeAchieveName(final String achieveName, final String kind) {
        // A null or empty achievement name ends the call without a report.
        if (achieveName == null || achieveName.isEmpty()) {
            return;
        }
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("achieve_name", achieveName);
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordLuckyRedEvent(final String kind) {
        // Kind only, sent from a pool thread.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordRedPacketInfo(final String kind, final String packageName, final String gameName) {
        // Both package and game name must be non-empty, or nothing is sent.
        if (packageName == null || packageName.isEmpty() || gameName == null || gameName.isEmpty()) {
            return;
        }
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("campaign_game_packageName", packageName);
                extras.put("campaign_game_name", gameName);
                extras.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras);
            }
        });
    }

    public static void recordWechatAndShareEvent(final String kind) {
        // Two reports: device and channel details through postAnalyticsWechatAndShare, then the
        // bare kind through analyticsToBack.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("appVersionName", "1.5.4.1");
                extras.put("appVersionCode", "1050401");
                extras.put("kernel_code", MetaCore.get().getKernelCode());
                extras.put("systemVersion", DeviceUtil.getOsVersion());
                extras.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
                extras.put("installationId", InstallationId.id(MetaCore.get().getContext()));
                extras.put("type", kind);
                extras.put("channelId", ChannelUtil.getChannel(MetaCore.get().getContext()));
                InterfaceDataManager.postAnalyticsWechatAndShare(extras);
                //分析
                HashMap<String, Object> extras2 = new HashMap<>();
                extras2.put("kind", kind);
                InterfaceDataManager.analyticsToBack(extras2);
            }
        });
    }

    /**
     * 消息推送数据统计
     *
     * @param type    1收到，2显示，3点击
     * @param msgId   消息ID
     * @param pushFrom 推送来源
     */
    public static void recordPushEvent(final int type, final String msgId, final int pushFrom) {
        // The flat report keeps the raw type and source numbers; the second report turns them into
        // text.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("from", pushFrom + "");
                extras.put("msgId", msgId);
                extras.put("type", type + "");
                extras.put("appVersionCode", "1050401");
                extras.put("kernel_code", MetaCore.get().getKernelCode());
                InterfaceDataManager.postAnalyticsPush(extras);

                // Types 1, 2 and 3 become receive, show and click; any other type leaves kind as
                // "".
                String kind = "";
                String from = "other";
                switch (type) {
                    case 1:
                        kind = "receive_push";
                        break;
                    case 2:
                        kind = "show_push";
                        break;
                    case 3:
                        kind = "click_push";
                        break;
                    default:
                        break;
                }
                // Sources 1 to 3 map to fixed service names; 0, as sent by the two-argument
                // overload, and any other value stay "other".
                switch (pushFrom) {
                    case 1:
                        from = "getui";
                        break;
                    case 2:
                        from = "jiguang";
                        break;
                    case 3:
                        from = "youmeng";
                        break;
                }
                HashMap<String, Object> extras2 = new HashMap<>();
                extras2.put("kind", kind);
                // Each call counts one push.
                extras2.put("count", 1);
                extras2.put("pushFrom", from);
                extras2.put("pushMsgId", msgId);

                InterfaceDataManager.analyticsToBack(extras2);
                if (LogUtil.isLogToNotify()) {
                    NotificationsUtils.showDebugNotification(new Random().nextInt(), "推送", "  pushFrom:" + from, "msgId:" + msgId);
                }
            }
        });
    }

    /**
     * 下载速度统计
     *
     * @param source 来源
     */
    public static void recordNetworkSpeed(int speed, String source, int averagenetspeed) {
        // With averagenetspeed 0 the event is sent at once without location; otherwise location
        // fields are added first.
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "download_speed");
        extras2.put("networkSpeed", speed);
        if (source != null) {
            extras2.put("newworksource", source);
        }
        if (averagenetspeed != 0) {
            extras2.put("averagenetspeed", averagenetspeed);
            // Location cached under "local_ip_info" by an earlier successful lookup is reused, so
            // the network lookup runs only until one succeeds.
            final HashMap<String, String> tempMap = SharedPrefUtil.getStringHashMap(MyApp.mContext, "local_ip_info", null);
            if (tempMap != null) {
                extras2.putAll(tempMap);
                recordNetworkSpeedMethod(speed, source, averagenetspeed, extras2);
            } else {
                // No cache yet: the location is fetched, stored in SharedPreferences on success,
                // and the event is sent on success and on failure alike, the latter without
                // location fields.
                InterfaceDataManager.getLocation(new InterfaceDataManager.Callback<LocationBean>() {
                    @Override
                    public void success(LocationBean data) {
                        HashMap<String, String> locationMap = new HashMap<>();
                        locationMap.put("network_ip", data.getNetwork_ip());
                        locationMap.put("network_country", data.getNetwork_country());
                        locationMap.put("network_city", data.getNetwork_city());
                        locationMap.put("network_local", data.getNetwork_local());
                        locationMap.put("network_provider", data.getNetwork_provider());
                        SharedPrefUtil.saveStringHashMap(MyApp.mContext, "local_ip_info", locationMap);
                        extras2.putAll(locationMap);
                        recordNetworkSpeedMethod(speed, source, averagenetspeed, extras2);
                    }

                    @Override
                    public void failed(ErrorMessage errorBean) {
                        recordNetworkSpeedMethod(speed, source, averagenetspeed, extras2);
                    }
                });
            }
        } else {
            recordNetworkSpeedMethod(speed, source, averagenetspeed, extras2);
        }


    }

    /**
     * Adds network_type only when connected: Wi-Fi gives "WIFI", otherwise states 2, 3 and 4 give
     * "2G", "3G" and "4G"; any other state leaves the key out. Speed and source are used only in
     * the debug notification.
     */
    private static void recordNetworkSpeedMethod(int speed, String source, int averagenetspeed, HashMap<String, Object> extras2) {
        String network_type_string_value = "";
        String network_type_string_key = "network_type";
        // Wi-Fi state is read before the connectivity check and used only inside it.
        boolean isWifi = NetworkUtil.isWifiConnected();
        if (NetworkUtil.isConnected()) {

            if (!isWifi) {
                int networkState = NetworkUtil.getNetworkState(MetaCore.get().getContext());
                switch (networkState) {
                    case 2: {
                        extras2.put(network_type_string_key, "2G");
                        network_type_string_value = "2G";
                        break;
                    }
                    case 3: {
                        extras2.put(network_type_string_key, "3G");
                        network_type_string_value = "3G";
                        break;
                    }
                    case 4: {
                        extras2.put(network_type_string_key, "4G");
                        network_type_string_value = "4G";
                        break;
                    }
                    default:
                        break;
                }
            } else {
                extras2.put(network_type_string_key, "WIFI");
                network_type_string_value = "WIFI";
            }
        }
        // Sent through postSimpleData, not analyticsToBack.
        InterfaceDataManager.postSimpleData(extras2);
        if (LogUtil.isLogToNotify()) {
            NotificationsUtils.showDebugNotification(new Random().nextInt(), "网速",
                    "  network_type:" + network_type_string_value + "  speed：" + speed,
                    "averagenetspeed:" + averagenetspeed + "  source:" + source);
        }
    }

    /**
     * 录制下载项目下载速度
     *
     * @param onDemandSpeed 下载速度
     */
    public static void recordOnDemandNetworkSpeed(float onDemandSpeed) {
        // The float speed is sent through postSimpleData as given.
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "network_speed_ondemand");
        extras2.put("networkSpeed", onDemandSpeed);
        InterfaceDataManager.postSimpleData(extras2);
    }


    public static void recordMemorySpace(long phoneTotalSpace, long sdCardTotalSpace, long phoneAvailableSpace, long sdAvailableSpace, long appOccupySpace) {
        // The five sizes are sent as the caller gives them, without conversion.
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "phone_sdcard_memory_space");
        extras2.put("phoneTotalSpace", phoneTotalSpace);
        extras2.put("sdCardTotalSpace", sdCardTotalSpace);
        extras2.put("phoneAvailableSpace", phoneAvailableSpace);
        extras2.put("sdAvailableSpace", sdAvailableSpace);
        extras2.put("appOccupySpace", appOccupySpace);
        InterfaceDataManager.analyticsToBack(extras2);
    }

    public static void recordPluginInfo(Map<String, String> hashMap) {
    }

    /**
     * 领取金币小红点 统计
     */
    public static void click_collar_red_icon() {
        final HashMap<String, Object> extras2 = new HashMap<>();
        // Synchronous, kind only.
        extras2.put("kind", "click_collar_red_icon_home");
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 签到成功统计
     *
     * @param continueDay 签到天数
     */
    public static void signInSuccess(int continueDay) {
        final HashMap<String, Object> extras2 = new HashMap<>();
        // The kind is sent as spelled here; receivers filter on this exact text.
        extras2.put("kind", "sing_in_success");
        extras2.put("continueDay", continueDay);
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 领取秒杀专场红包成功统计
     */
    public static void collarRedReceiveSuccess(int redPosition) {
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "collar_red_receive_success");
        extras2.put("collarRedSuccessPosition", redPosition);
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 秒杀专场查看更多
     */
    public static void lookAtMore() {
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "look_at_more");
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 去登陆按钮点击
     */
    public static void goToButtonLoginClick() {
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "button_goto_login_click");
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 记录进入赚钱任务页
     */
    public static void showMyTaskPage() {
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "show_mytask_page");
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /**
     * 赚钱未登录弹窗展示时
     */
    public static void showNotLoginWindow() {
        final HashMap<String, Object> extras2 = new HashMap<>();
        extras2.put("kind", "show_notlogin_window");
        InterfaceDataManager.analyticsToBack(extras2);
    }

    /** A push event whose source is not known (0). */
    public static void recordPushEvent(int type, String msgId) {
        // Source 0 is reported as "other".
        recordPushEvent(type, msgId, 0);
    }

    /** The end of a launch with this result and no recommendation id. */
    public static void recordLaunchEnd(String packageName, int result) {
        // The empty recID is still put into the launch event, since recordLaunchEnd adds recID
        // without a check.
        recordLaunchEnd(packageName, result, "");
    }

    /** How long a feed video of a game was watched: before playing, playing, paused and the pauses. */
    public static void setVideoTime(Context context, String imei, String packageName, String appName, long prePlayTime,
                                    long playTime, long pauseTime, int pauseCount, String version) {
        // Sent through the Analytics builder rather than InterfaceDataManager: each put adds one
        // field to the "event_douyin_video_time" event and send() submits it.
        Analytics.kind("event_douyin_video_time").put("imei", imei).put("pkgName", packageName).put("appName", appName)
                .put("prePlayTime", prePlayTime).put("playTime", playTime).put("pauseTime", pauseTime)
                .put("pauseCount", pauseCount).put("version", version).send();
    }
}
