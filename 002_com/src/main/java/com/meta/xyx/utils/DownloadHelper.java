/*
 * Drives package downloads: it starts each one on a shared DownloadWrap queue, turns byte progress
 * into throttled events, preference values and status-bar notifications, and finishes with install
 * checks, database updates, analytics and an optional game launch or shortcut prompt.
 * downloadStart inserts a record, starts a five-second network-speed Timer and registers
 * completion and progress callbacks. Those callbacks lead to interrupt, progress and complete, and
 * interrupt and complete cancel the timer. Outside packages are saved to a plain file for the
 * system installer; other packages go through a net installer whose signatures must be accepted. A
 * single instance holds the progress throttle, the timer, the speed samples and the notification
 * caches, and every download shares them.
 */
package com.meta.xyx.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import bridge.call.InstallManager;
import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.log.L;
import com.meta.plugin.compat.gradle.DownloadWrap;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.bean.event.NetWorkSpeedSlowEvent;
import com.meta.xyx.bean.event.UpdataLoadProgressEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.adapter.GameApkUrlUtils;
import com.meta.xyx.dao.AppDownloadDaoUtil;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.AppDownloadDataBean;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.shortcut.ShortcutDialogHelper;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.download.ApkUtil;
import com.meta.xyx.utils.predownload.PreDownloadUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.tencent.bugly.crashreport.CrashReport;

import fake.utils.VEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton reached through getInstance. Every download shares this one object, so fields such as
 * the progress throttle, mTimer, mMap and mRecentDownloadPkg are overwritten by whichever download
 * last started or reported.
 */
public class DownloadHelper {
    /**
     * When this is set and PatchProxy reports support for a method, the check at the top of that
     * method hands the call to it and skips the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wall-clock time of the last progress update that was shown; progress drops callbacks that
     * arrive within 666 ms of it. downloadStart resets it to 0 so the first callback of a new
     * download always passes.
     */
    private long mLastUpdateProgressTimestamp;
    /**
     * Last progress value shown, as the 0 to 1 fraction passed to progress; it is multiplied by
     * 100 for notifications.
     */
    private float mLastUpdateProgressVal;
    /**
     * Fetched on first use by cancelNotify or by either progress notifier, then reused.
     */
    private NotificationManager mNotificationManager;
    /**
     * List position supplied by the four-argument downloadStart. It stays set for later calls of
     * the three-argument overload and is attached to every progress event and leaderboard record.
     */
    private int mPos;
    /**
     * While true, downloadStart, downloadStop and downloadCancelNotify only forward the request to
     * PreLoadAppReceiver.previewLoad with a stage tag and do nothing else.
     */
    private boolean isKillHost = false;

    /**
     * Built custom-layout notifications, keyed by the notification id as a string;
     * updateNotificationInIOThread reuses them to patch their RemoteViews in place.
     */
    private HashMap<String, Notification> notifyMap = new HashMap<>();
    /**
     * Build state per notification id string: 1 while createNotification fetches the icon, 2 once
     * the notification has been posted. No entry means none has been built or the last build
     * failed.
     */
    private HashMap<String, Integer> notifyLoadingMap = new HashMap<>();
    /**
     * Builders for the OPPO and VIVO standard-style notification, keyed by id string, so later
     * progress updates only change the text and progress.
     */
    private HashMap<String, NotificationCompat.Builder> oppoNotifyMap = new HashMap<>();
    private final String TAG = DownloadHelper.class.getSimpleName();

    /**
     * Private so the eagerly created instance below is the only one.
     */
    private DownloadHelper() {
    }

    private static DownloadHelper instance = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return instance;
    }

    /**
     * Used by the static callback in startDownload to store resolved app info before the download
     * starts.
     */
    private static AppInfoDaoUtil mAppInfoDaoUtil = new AppInfoDaoUtil();
    /**
     * Leaves the download queue untouched and only cancels the package's notification and the
     * speed timer.
     */
    public void downloadCancelNotify(MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 10445, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 10445, new Class[]{MetaAppInfo.class}, Void.TYPE);
            return;
        }
        if (isKillHost) {
            PreLoadAppReceiver.previewLoad(MyApp.mContext, info, "cancel_notify", false);
            return;
        }
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "====cancel notify downloading", info.name);
        }
        // In this class a package's notification is posted under packageName.hashCode(), so this
        // id reaches the one posted by the progress methods.
        cancelNotify(info.packageName.hashCode());
        cancelTimer();
    }

    /**
     * Stops the download without deleting its database record.
     */
    public void downloadStop(MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 10446, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 10446, new Class[]{MetaAppInfo.class}, Void.TYPE);
            return;
        }
        downloadStop(info, false);
    }

    /**
     * Stops the package's queued download, then cancels the timer and the notification and posts a
     * refresh event; with isDelete it also drops the download record.
     */
    @SuppressLint("CheckResult")
    public void downloadStop(MetaAppInfo info, boolean isDelete) {
        if (PatchProxy.isSupport(new Object[]{info, new Boolean(isDelete)}, this, changeQuickRedirect, false, 10447, new Class[]{MetaAppInfo.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Boolean(isDelete)}, this, changeQuickRedirect, false, 10447, new Class[]{MetaAppInfo.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogUtil.i("download", "stop", info.packageName, "is delete", isDelete);
        if (isKillHost) {
            PreLoadAppReceiver.previewLoad(MyApp.mContext, info, "end", false);
            return;
        }

        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "====stop downloading", info.name, "is delete ? " + isDelete);
        }

        // TextUtils.isEmpty is true for null as well, so a missing package name returns before the
        // queue, timer or notification is touched.
        if (TextUtils.isEmpty(info.packageName)) {
            return;
        }

        try {
            // Uses the package name as the key, the same key downloadStart gives setQueue.
            Helper.queue.stop(info.packageName);
            // The record is removed only when deletion is requested and the package is not
            // installed in the MetaCore environment, so an installed game keeps its record.
            if (isDelete && !MetaCore.isAppInstalled(info.packageName)) {
                AppDownloadDataBean appDownloadDataBean = AppDownloadDaoUtil.getInstance().queryAppDownloadDataBeanByPkg(info.packageName);
                if (appDownloadDataBean != null) {
                    AppDownloadDaoUtil.getInstance().deleteAppDownloadDataBean(appDownloadDataBean);
                }
            }
        } catch (Throwable e) {
            // A failure from the queue or the database is printed and swallowed, so the timer,
            // notification and refresh event below still run.
            e.printStackTrace();
        }

        cancelTimer();
        cancelNotify(info.packageName.hashCode());
        // Posts an empty UpdataLoadProgressEvent so subscribers refresh their download state.
        EventBus.getDefault().post(new UpdataLoadProgressEvent());
    }

    /**
     * Returns true when no download is needed. If the package is installed on the system it is
     * launched and reported complete; otherwise a non-empty file at the path is handed to
     * ApkUtil.install. A missing file has length 0, so it returns false, as an empty one does, and
     * the caller downloads it.
     */
    @SuppressLint("SdCardPath")
    private boolean installOutside(File file, MetaAppInfo info, int priority, boolean quiet, String source) {
        if (PatchProxy.isSupport(new Object[]{file, info, new Integer(priority), new Boolean(quiet), source}, this, changeQuickRedirect, false, 10448, new Class[]{File.class, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file, info, new Integer(priority), new Boolean(quiet), source}, this, changeQuickRedirect, false, 10448, new Class[]{File.class, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }

        if (ApkUtil.isInstall(info.packageName)) {
            ApkUtil.launchOutsideDownloadApp(info.packageName);
            LogUtil.i("launch app in android sys", info.packageName);
            // Goes through the five-argument complete, so the code is 0 and a quiet download takes
            // the full success path.
            complete(true, info, priority, quiet, source);
            return true;
        }

        if (file.length() > 0) {
            try {
                file.getCanonicalPath().startsWith("/data/data/" + MyApp.mContext.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the timer is cancelled here; when this runs from the completion callback, that
            // callback reports completion itself.
            ApkUtil.install(file, info.packageName);
            LogUtil.i("install app to android sys", file);
            cancelTimer();
            return true;
        }

        return false;
    }

    /**
     * With quiet true the download posts progress events, shows notifications and is remembered as
     * the most recent package; with quiet false those steps are skipped.
     */
    public void downloadStart(MetaAppInfo info, int priority, boolean quiet) {
        if (PatchProxy.isSupport(new Object[]{info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10449, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10449, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (isKillHost) {
            PreLoadAppReceiver.previewLoad(MyApp.mContext, info, "start", quiet);
            return;
        }

        // A quiet-false call for the package most recently started with quiet true is dropped, so
        // it cannot restart that visible download.
        if (!quiet && info.packageName.equals(mRecentDownloadPkg)) {
            return;
        }

        // CPS and Youji packages are flagged to skip local install before the record and the task
        // are built.
        if (CpsUtil.isCps(info.packageName) || YoujiUtil.isYouji(info.packageName)) {
            info.forceSkipLocalInstall = true;
        }

        AnalyticsHelper.recordDownloadStart(info.packageName, 2);

        // Leaderboard origins 1 and 2 are logged under separate click events, each with the
        // current mPos.
        if (info.getFromLeaderboard() == 1) {
            AnalyticsHelper.recordLeaderboard("event_leaderboard_popular_download_click", mPos);
        } else if (info.getFromLeaderboard() == 2) {
            AnalyticsHelper.recordLeaderboard("event_leaderboard_increase_download_click", mPos);
        }

        // Must run before the callbacks are built: it replaces mTimer and mMap for this download
        // and returns the URL host, which complete uses as the source label in speed analytics.
        final String source = recordDownloadNetSpeed(info, quiet);
        // A new row is inserted on every start; on a quiet success, updateDownloadDatabase later
        // updates the row it finds by package name.
        insertDownloadDatabase(info, priority);
        mLastUpdateProgressTimestamp = 0;
        mLastUpdateProgressVal = 0.0f;

        if (quiet) {
            // Remembered so that later quiet-false calls for the same package are dropped by the
            // check above.
            mRecentDownloadPkg = info.packageName;
        }

        if (LogUtil.isLog()) {
            LogUtil.d("download", "start", info.name, "priority", priority, "showProgress", quiet);
        }


        try {
            // The builder is queued on the shared Helper.queue, keyed by package name with the
            // priority negated. It uses one thread for pre-downloads and three otherwise, and
            // starts asynchronously, so downloadStart returns before any callback runs.
            final DownloadWrap.IDownloadZipTaskBuilder builder = DownloadWrap.newDownloadZipTaskBuilder();
            // Outside packages are saved as a plain file for the system installer; all others go
            // through a net installer into the virtual data directory.
            boolean outside = ApkUtil.isOutsideApk(info.packageName);
            // Holders for installer callbacks, filled only on the non-outside branch. The
            // completion lambda can capture only effectively final locals, so it reads the values
            // through these mutable holders.
            Ref<SigGetter> sigGetterRef = new Ref<>();
            Ref<Runnable> forceCheckRef = new Ref<>();
            if (outside) {
                final File file = ApkUtil.getApkFile(info.packageName);
                final Activity activity = ActivityCollector.getInstance().currentActivity();
                // Without external storage permission the download is not started. A permission
                // request is shown, and if permission is granted downloadStart is called again
                // with the same arguments; the timer is cancelled because nothing will feed it.
                if (!MetaPermission.hasPermissions(activity, MetaPermission.EXTERNAL_STORAGE_GROUP)) {
                    MetaPermission.checkStorageAndPhoneState(activity, "需要保存文件到SD卡", () -> {
                        if (MetaPermission.hasPermissions(activity, MetaPermission.EXTERNAL_STORAGE_GROUP)) {
                            downloadStart(info, priority, quiet);
                        }
                    });
                    cancelTimer();
                    return;
                } else {
                    // An installed app or an existing non-empty file ends the call here, with no
                    // download.
                    if (installOutside(file, info, priority, quiet, source)) {
                        return;
                    }
                }

                Analytics.kind("outside_download_start")
                        .put("pkgName", info.packageName)
                        .send();
                // The download is written straight to the path from ApkUtil.getApkFile, the same
                // path that installOutside checks after completion.
                builder.saveFile(file);
            } else {
                // Resolves to dataDir/virtual/data/app under the host app's private data
                // directory; the net installer uses it as the base APK directory.
                final File baseApkDir = new File(new File(MyApp.getAppContext().getApplicationInfo().dataDir, "virtual"), "data/app");
                final DownloadWrap.INetInstaller netInstaller = DownloadWrap.newNetInstaller()
                        .setPackageName(info.packageName)
                        .setBaseApkDir(baseApkDir);
                // Method references are stored so the completion callback can run the forced check
                // and read the signatures after the download ends.
                sigGetterRef.ref = netInstaller::getSig;
                forceCheckRef.ref = netInstaller::forceCheck;
                builder.apply(netInstaller);
            }
            builder.whenComplete((s, i, e, c) -> {
            });
            // Completion callback: s is the downloader's success flag, i says whether it was
            // interrupted, e is any exception and c is a result code. An interrupt goes to
            // interrupt; otherwise the install checks run and complete is called.
            builder.whenComplete((s, i, e, c) -> {
                // The code is logged in hex, matching the hex code shown in the failure toast.
                LogUtil.i("download", String.format(Locale.ENGLISH, "succeeded %s interrupt %s code %x %s", s, i, c, e));
                if (i) {
                    interrupt(info, priority, quiet);
                } else {
                    final File file = ApkUtil.getApkFile(info.packageName);
                    if (e != null) {
                        CrashReport.postCatchedException(e);
                    }

                    // These are local copies because both can change: a failed check sets code to
                    // -1, and any thrown error forces succeeded to false for the finally block.
                    boolean succeeded = s;
                    long code = c;
                    try {
                        if (!outside) {
                            try {
                                // Runs the net installer's forced check. A failure sets code to -1
                                // and rethrows, so the catch below reports false with code -1.
                                forceCheckRef.ref.run();
                            } catch (Exception error) {
                                // a failed check reports code -1
                                code = -1;
                                throw error;
                            }
                            // The package is accepted only if InstallManager accepts the
                            // signatures the net installer read; a rejection becomes a failed
                            // completion.
                            if (!InstallManager.accept(info.packageName, sigGetterRef.ref.get())) {
                                throw new Exception("install accept " + info.packageName + " failed");
                            }
                        } else {
                            // After the download, installOutside either launches the installed app
                            // or starts installing the file; false means the file is still missing
                            // or empty.
                            if (!installOutside(file, info, priority, quiet, source)) {
                                throw new Exception("install or launch outside failed");
                            }
                            Analytics.kind("outside_download_finish")
                                    .put("pkgName", info.packageName)
                                    .put("fileLength", file.length())
                                    .send();
                        }
                        // Passes the downloader's own flag, so a download that reported failure
                        // without throwing is still reported as failed, with its code.
                        complete(succeeded, info, priority, quiet, source, code);
                    } catch (Throwable error) {
                        // An error from the checks, the installer or complete itself is reported
                        // as failure with the current code, which is -1 only after a failed forced
                        // check.
                        error.printStackTrace();
                        succeeded = false;
                        complete(false, info, priority, quiet, source, code);
                        CrashReport.postCatchedException(error);
                    } finally {
                        // Runs whether or not an error was thrown. For outside packages, any
                        // unsuccessful result, including s false with no exception, is logged with
                        // the file length and the code joined to the exception.
                        if (outside && !succeeded) {
                            Analytics.kind("outside_download_fail")
                                    .put("pkgName", info.packageName)
                                    .put("fileLength", file.length())
                                    .put("cause", code + ": " + e)
                                    .send();
                        }
                    }
                }
            }).setQueue(Helper.queue, info.packageName, -priority).whenProgress((a, b) -> {
                // a and b are the done and total counts, and the float cast makes a fraction; for
                // example, 25 of 100 gives 0.25, which progress later scales to 25 percent.
                progress((float) a / b, info, priority, quiet);
            }).url(info.apkUrl).lastProgress(0, 100).threadCount(info.isPreDownload() ? 1 : 3)
                    .startAsync();
        } catch (Exception e) {
            // A failure while building or starting the task is reported as a failed completion
            // with code 0.
            e.printStackTrace();
            complete(false, info, priority, quiet, source);
        }
    }

    /**
     * Cleans up after an interrupted download: it cancels the timer and the notification, posts an
     * INTERRUPT event at 0 for a quiet download, and records download-end analytics. It does not
     * call complete.
     */
    public void interrupt(MetaAppInfo info, int priority, boolean quiet) {
        if (PatchProxy.isSupport(new Object[]{info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10450, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10450, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "downloading interrupt", info.name, priority);
        }
        cancelTimer();
        cancelNotify(info.packageName.hashCode());

        if (quiet) {
            postProgressEvent(info, 0, OnPkgProgressEvent.DownloadStatus.INTERRUPT);
        }

        AnalyticsHelper.recordDownloadEnd(info.packageName, 2, 2, quiet != true, info.getRecID());
    }

    /**
     * Shorthand for complete with result code 0, used by installOutside and by the start failure
     * in downloadStart.
     */
    public void complete(boolean succeeded, MetaAppInfo info, int priority, boolean quiet, final String source) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(succeeded), info, new Integer(priority), new Boolean(quiet), source}, this, changeQuickRedirect, false, 10451, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(succeeded), info, new Integer(priority), new Boolean(quiet), source}, this, changeQuickRedirect, false, 10451, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE);
        } else {
            complete(succeeded, info, priority, quiet, source, 0);
        }
    }

    /**
     * Final step of a download. It cancels the timer; then a quiet success updates the database,
     * preferences, event, toast and notification, while a quiet failure posts FAILURE and shows
     * the hex code. A non-quiet pre-download success saves the pre-download status. Download-end
     * analytics are recorded last, with 1 for success and 0 for failure.
     */
    public void complete(boolean succeeded, MetaAppInfo info, int priority, boolean quiet, final String source, long code) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(succeeded), info, new Integer(priority), new Boolean(quiet), source, new Long(code)}, this, changeQuickRedirect, false, 10452, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(succeeded), info, new Integer(priority), new Boolean(quiet), source, new Long(code)}, this, changeQuickRedirect, false, 10452, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, String.class, Long.TYPE}, Void.TYPE);
            return;
        }

        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "downloading complete", succeeded, info.name, priority);
        }

        cancelTimer();

        String packageName = info.packageName;

        if (quiet) {
            if (succeeded) {
                updateDownloadDatabase(info, priority);
                // Progress is stored as 100 under two preference keys, so readers of either key
                // see the download as finished.
                SharedPrefUtil.saveInt(MyApp.mContext, info.getPackageName() + "download", 100);
                SharedPrefUtil.saveInt(info.getPackageName() + "web_download_progress", 100);
                // Sends the average of the speed samples the timer gathered for this package.
                networkSpeedRecord(info, source);
                postProgressEvent(info, 100, OnPkgProgressEvent.DownloadStatus.SUCCESS);
                ToastUtil.showInAppNotifyToastWithImage(info.getAppName(), "所需资源已传输完，可以去玩了哦", info.getIconUrl(), false);
                // OPPO and VIVO get the standard builder notification and other ROMs get the
                // custom RemoteViews one; both use packageName.hashCode() as the id and 100 for
                // the finished state.
                if (DeviceUtil.getROMName().equals("OPPO") || DeviceUtil.getROMName().equals("VIVO")) {
                    showoppoDownloadProgress(packageName.hashCode(), packageName, info.name.toString(), info.iconUrl, 100);
                } else {
                    showDownloadProgress(packageName.hashCode(), packageName, info.name.toString(), info.iconUrl, 100);
                }
                // For a game with cloud archive support the method returns here, so the launch,
                // the shortcut dialog and the download-end analytics at the end are all skipped.
                if (AppArchiveManager.checkAppSupportCloudArchive(packageName)) {
                    if (LogUtil.isLog()) {
                        LogUtil.d(TAG, "checkAppSupportCloudArchive return");
                    }
                    return;
                } else {
                    toLaunchGame(packageName);
                }

                if (!SharedPrefUtil.getBoolean(MetaCore.getContext(), "shortcut_auto_start_game_flag_" + packageName, false)//没有显示过设置快捷自动启动游戏
                        && !ApkUtil.isOutsideApk(packageName)//如果是外联App，不显示弹窗
                ) {
                    // The threshold comes from the toggle in megabytes; 0, the default, turns the
                    // prompt off.
                    Integer fileSize = ToggleControl.getValue("control_game_shortcut_trigger_file_size", 0);
                    // Converts bytes to whole megabytes by integer division. For example,
                    // 314572800 bytes gives 300, which exceeds a threshold of 200, while 209715200
                    // bytes gives exactly 200, which does not.
                    long size = info.apkSize > 0 ? info.apkSize / (1024 * 1024) : 0;

                    if (fileSize > 0 && size > fileSize) {//游戏文件大小大于指定大小
                        boolean shortcutSetup = SharedPrefUtil.getBoolean(MetaCore.getContext(), packageName + "shortcut_setup", false);
                        boolean shortcutDialogNotRemind = SharedPrefUtil.getBoolean(MetaCore.getContext(), "short_cut_dialog_not_remind" + packageName, false);
                        // The dialog is skipped if a shortcut was already set up for this package
                        // or its not-remind flag is set.
                        if (!shortcutSetup && !shortcutDialogNotRemind && !TextUtils.isEmpty(packageName)) {
                            Activity activity = ActivityCollector.getInstance().currentActivity();
                            // A FragmentActivity must be in front; otherwise no dialog is shown.
                            if (activity instanceof FragmentActivity) {
                                ShortcutDialogHelper dialogHelper = ShortcutDialogHelper.newInstance((FragmentActivity) activity);
                                dialogHelper.showRequestCreateShortcutDialog(packageName, info.iconUrl, info.getAppName());
                            }
                        }
                    }
                }
            } else {
                postProgressEvent(info, 0, OnPkgProgressEvent.DownloadStatus.FAILURE);
                // %x prints the code in hex: -1 from a failed forced check prints as
                // ffffffffffffffff, and the 0 from the short overload prints as 0.
                ToastUtil.showInAppNotifyToastWithImage(info.getAppName(), String.format("传输途中遇到点问题，重新加载试试呢\n错误码: %x", code), info.getIconUrl(), false);
                // On failure the progress notification is removed; on success it stays, showing
                // the finished state.
                cancelNotify(packageName.hashCode());
            }
        } else {
            if (succeeded) {
                // Only a pre-download records anything for a non-quiet success; a non-quiet
                // failure records only the analytics below.
                if (info.isPreDownload()) {
                    PreDownloadUtil.savePreDownloadStatus(info.getPackageName(), PreDownloadUtil.FINISH_PRE_DOWNLOAD);
                    Analytics.kind("event_pre_download_success")
                            .put("pkg", info.getPackageName())
                            .send();
                }
            }
        }

        if (succeeded) {
            AnalyticsHelper.recordDownloadEnd(packageName, 1, 2, !quiet, info.getRecID());
        } else {
            AnalyticsHelper.recordDownloadEnd(packageName, 0, 2, !quiet, info.getRecID());
        }
    }

    /**
     * Receives the 0 to 1 fraction from the download callback. Only quiet downloads update, at
     * most once per 666 ms, with a LOADING event, a notification and the stored percentage.
     */
    public void progress(float progress, MetaAppInfo info, int priority, boolean quiet) {
        if (PatchProxy.isSupport(new Object[]{new Float(progress), info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10453, new Class[]{Float.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(progress), info, new Integer(priority), new Boolean(quiet)}, this, changeQuickRedirect, false, 10453, new Class[]{Float.TYPE, MetaAppInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The timestamp advances only for quiet downloads, and because the field is shared, two
        // quiet downloads running together share one 666 ms window.
        if (System.currentTimeMillis() - mLastUpdateProgressTimestamp < 666) {
            return;
        }

        if (LogUtil.isLog()) {
            LogUtil.i("download", "progress", progress, info.name, info.packageName, "priority", priority, "show", quiet);
        }

        if (quiet) {
            postProgressEvent(info, progress, OnPkgProgressEvent.DownloadStatus.LOADING);
            mLastUpdateProgressTimestamp = System.currentTimeMillis();
            mLastUpdateProgressVal = progress;
            if (DeviceUtil.getROMName().equals("OPPO") || DeviceUtil.getROMName().equals("VIVO")) {
                // The percent is 100 when the value equals exactly 100; otherwise it is the
                // fraction times 100, truncated, so 0.427 gives 42.
                showoppoDownloadProgress(info.packageName.hashCode(), info.packageName, info.name.toString(), info.iconUrl, (int) ((mLastUpdateProgressVal == 100.0f) ? 100 : (mLastUpdateProgressVal * 100.0f)));
            } else {
                showDownloadProgress(info.packageName.hashCode(), info.packageName, info.name.toString(), info.iconUrl, (int) ((mLastUpdateProgressVal == 100.0f) ? 100 : (mLastUpdateProgressVal * 100.0f)));
            }
            // Stored truncated, so 0.999 is saved as 99; complete later writes 100.
            SharedPrefUtil.saveInt(MyApp.mContext, info.getPackageName() + "download", (int) (progress * 100));
        }
    }

    /**
     * Stores the list position in mPos before starting, so later events and leaderboard analytics
     * carry it.
     */
    public void downloadStart(MetaAppInfo info, int priority, boolean showProgress, int mPos) {
        if (PatchProxy.isSupport(new Object[]{info, new Integer(priority), new Boolean(showProgress), new Integer(mPos)}, this, changeQuickRedirect, false, 10454, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Integer(priority), new Boolean(showProgress), new Integer(mPos)}, this, changeQuickRedirect, false, 10454, new Class[]{MetaAppInfo.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.mPos = mPos;
        downloadStart(info, priority, showProgress);
    }

    /**
     * "notification" is the system service name for NotificationManager; if the lookup still gives
     * null, nothing is cancelled.
     */
    private void cancelNotify(int notifyId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(notifyId)}, this, changeQuickRedirect, false, 10455, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(notifyId)}, this, changeQuickRedirect, false, 10455, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyApp.mContext.getSystemService("notification");
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notifyId);
        }
    }

    /**
     * Cancelling stops the scheduled speed sampling. Clearing the field makes
     * recordDownloadNetSpeed create a fresh Timer, because a cancelled Timer cannot schedule
     * again.
     */
    private void cancelTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10456, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 10456, null, Void.TYPE);
            return;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Reports the average of this package's samples together with a fresh speed reading and the
     * source host; nothing is sent if no nonzero sample was taken.
     */
    private void networkSpeedRecord(MetaAppInfo info, final String source) {
        if (PatchProxy.isSupport(new Object[]{info, source}, this, changeQuickRedirect, false, 10457, new Class[]{MetaAppInfo.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, source}, this, changeQuickRedirect, false, 10457, new Class[]{MetaAppInfo.class, String.class}, Void.TYPE);
            return;
        }
        final List<Integer> integerList = mMap.get(info.getPackageName());
        if (integerList != null) {
            int totalSpeed = 0;
            for (int i = 0; i < integerList.size(); i++) {
                totalSpeed += integerList.get(i);
            }
            // Integer average: samples of 300, 500 and 400 give 1200 / 3 = 400. The list is never
            // empty here, because it is created together with its first sample.
            final int speed = totalSpeed / integerList.size();
            final int totalDownloadSpeed = NetWorkSpeedUtils.getNetSpeed(MyApp.mContext.getApplicationInfo().uid);
            AnalyticsHelper.recordNetworkSpeed(totalDownloadSpeed, source, speed);
        }
    }

    /**
     * Builds or updates a standard progress notification, where division is a percentage from 0 to
     * 100. The first call for an id builds the builder, loads the icon and caches the builder in
     * oppoNotifyMap; later calls only rewrite the text and progress.
     */
    public void showoppoDownloadProgress(int id, String pkg, String name, String bitMapUrl, int division) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10458, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10458, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyApp.mContext.getSystemService("notification");
        }
        //判断Notification有没有创建过
        NotificationCompat.Builder builder = oppoNotifyMap.get("" + id);
        if (null != builder) {
            // At 100 the title and text show the finished state, and tapping sends a
            // com.meta.xyx.START_APP broadcast carrying the package. The id as request code keeps
            // each package's PendingIntent separate, and FLAG_UPDATE_CURRENT replaces the extras
            // of an existing one.
            if (division == 100) {
                builder.setContentTitle(name + "(点击启动)");
                builder.setContentText("已完成");
                Intent startAppIntent = new Intent("com.meta.xyx.START_APP");
                startAppIntent.putExtra("pkg", pkg);
                PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.mContext, id, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pIntent);
                // Only the finished update asks for the default sound, vibration and lights;
                // progress updates leave the builder's defaults as they were.
                builder.setDefaults(Notification.DEFAULT_ALL);
            } else {
                builder.setContentTitle(name);
                builder.setContentText(division + "%");
            }
            builder.setProgress(100, division, false);
            mNotificationManager.notify(id, builder.build());

        } else {
            builder = new NotificationCompat.Builder(MyApp.mContext);
            //设置标题
            builder.setContentTitle(name);
            //设置内容
            builder.setContentText(division + "%");
            //设置大图标
            builder.setLargeIcon(BitmapFactory.decodeResource(MyApp.mContext.getResources(), R.drawable.ic_launcher));
            //设置小图标
            builder.setSmallIcon(R.drawable.ic_launcher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_MESSAGE);
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            //增加优先级
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());

            if (division == 100) {
                Intent startAppIntent = new Intent();
                startAppIntent.setAction("com.meta.xyx.START_APP");
                startAppIntent.putExtra("pkg", pkg);
                PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.mContext, id, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pIntent);
                builder.setContentTitle(name + "(点击启动)");
                builder.setContentText("已完成");
            } else {
                builder.setContentTitle(name);
                builder.setContentText(division + "%");
            }
            builder.setProgress(100, division, false);
            try {
                // Blocks the calling thread until Glide has fetched the icon at 92 by 92 pixels.
                // If this fails, the catch logs it and only the asynchronous load below caches the
                // builder.
                File smallIcon = Glide.with(MyApp.mContext).load(bitMapUrl).downloadOnly(92, 92).get();
                builder.setLargeIcon(BitmapFactory.decodeFile(smallIcon.getAbsolutePath()));

                oppoNotifyMap.put("" + id, builder);
                mNotificationManager.notify(id, builder.build());
                try {
                    boolean installed = MetaCore.isAppInstalled(pkg);
                    // If the package is already installed, the notification is cancelled and the
                    // asynchronous load below never starts.
                    if (installed) {//安装完成
                        mNotificationManager.cancel(id);
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }

            // Copied to a final local for the anonymous class. This second load sets the bitmap
            // icon, caches the builder and posts again, then cancels the notification if the
            // package is installed by then.
            NotificationCompat.Builder finalBuilder = builder;
            Glide.with(MyApp.mContext)
                    .asBitmap()
                    .load(bitMapUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 10474, new Class[]{Bitmap.class, Transition.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 10474, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                                return;
                            }
                            //设置大图标
                            finalBuilder.setLargeIcon(resource);//图片
                            oppoNotifyMap.put("" + id, finalBuilder);
                            mNotificationManager.notify(id, finalBuilder.build());
                            try {
                                boolean installed = MetaCore.isAppInstalled(pkg);
                                if (installed) {//安装完成
                                    mNotificationManager.cancel(id);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Entry point for the custom-layout notification. The build or update runs on a MetaThreadUtil
     * thread because building blocks on the icon fetch.
     */
    public void showDownloadProgress(int id, String pkg, String name, String bitMapUrl, int division) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10459, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10459, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyApp.mContext.getSystemService("notification");
        }

        // Read on the calling thread and handed to the worker, so the worker chooses between
        // update and build from the state at call time.
        Integer loadingStatus = notifyLoadingMap.get(id + "");
        // State 1 means the icon fetch of a build is still running, so updates arriving then are
        // dropped.
        if (null != loadingStatus && loadingStatus == 1) {//不要重复加载Notification
            return;
        }

        //这里去耗时操作
        MetaThreadUtil.execute(() -> {
            updateNotificationInIOThread(id, pkg, name, bitMapUrl, division, loadingStatus);
        });
    }

    /**
     * 在子线程调用
     */
    private void updateNotificationInIOThread(int id, String pkg, String name, String bitMapUrl, int division, Integer loadingStatus) {
        // Updates the cached notification in place when the state was 2; otherwise it creates the
        // channel and a new notification, caches it and marks the state as 2.
        if (PatchProxy.isSupport(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division), loadingStatus}, this, changeQuickRedirect, false, 10460, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division), loadingStatus}, this, changeQuickRedirect, false, 10460, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.class}, Void.TYPE);
            return;
        }
        Notification notification = notifyMap.get(id + "");
        // In-place update needs both a cached notification and state 2; otherwise a full rebuild
        // runs, as it does after a failed build has removed the state.
        if (null != notification && null != loadingStatus && loadingStatus == 2) {
            L.d(TAG, "updateNotificationInIOThread: 1111111111111111111111111");
            RemoteViews remoteView = notification.contentView;
            if (division == 100) {
                remoteView.setTextViewText(R.id.tv_app_name, name + "(点击启动)");
                remoteView.setTextViewText(R.id.tv_progress, "已完成");
                Intent startAppIntent = new Intent("com.meta.xyx.START_APP");
                startAppIntent.putExtra("pkg", pkg);
                PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.mContext, id, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The same START_APP broadcast as in the standard-builder path, stored directly on
                // the Notification.
                notification.contentIntent = pIntent;
                notification.defaults = Notification.DEFAULT_ALL;
            } else {
                remoteView.setTextViewText(R.id.tv_app_name, name);
                remoteView.setTextViewText(R.id.tv_progress, division + "%");
            }
            remoteView.setProgressBar(R.id.progress, 100, division, false);
            notification.contentView = remoteView;
            mNotificationManager.notify(id, notification);
        } else {
            L.d(TAG, "updateNotificationInIOThread: 22222222222222222222222222222");
            try {
                // Calling createNotificationChannel again with an existing id does not create a
                // duplicate channel; this id must match the one createNotification passes to its
                // builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android8.0以后
                    CharSequence importanceName = "下载进度";
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel notificationChannel =
                            new NotificationChannel("xyx_channel_download", importanceName, importance);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                Notification notification1 = null;
                notification1 = createNotification(id, pkg, name, bitMapUrl, division);
                // The assignment replaces all flags with FLAG_AUTO_CANCEL, so the notification
                // disappears when tapped.
                notification1.flags = Notification.FLAG_AUTO_CANCEL;
                notifyMap.put(id + "", notification1);
                mNotificationManager.notify(id, notification1);
                // Marked 2 only after posting succeeds, so the next call takes the in-place update
                // path.
                notifyLoadingMap.put(id + "", 2);//完成Notification的加载
                try {
                    if (!TextUtils.isEmpty(pkg)) {
                        boolean installed = MetaCore.isAppInstalled(pkg);
                        if (installed) {//安装完成
                            mNotificationManager.cancel(id);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Removing the state undoes the 1 set by createNotification, so a later call
                // retries the build instead of being dropped.
                notifyLoadingMap.remove(id + "");
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }
    }

    //创建通知
    private Notification createNotification(int id, String pkg, String name, String bitMapUrl, int division) throws InterruptedException, ExecutionException {
        // Builds a notification on the xyx_channel_download channel whose content is the
        // remoteview_download_view layout with the name, percentage, progress bar and icon. It
        // throws if the blocking icon fetch fails or is interrupted.
        if (PatchProxy.isSupport(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10461, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Notification.class)) {
            return (Notification) PatchProxy.accessDispatch(new Object[]{new Integer(id), pkg, name, bitMapUrl, new Integer(division)}, this, changeQuickRedirect, false, 10461, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE}, Notification.class);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApp.mContext, "xyx_channel_download");
        //设置标题
        builder.setContentTitle(name);
        //设置内容
        builder.setContentText("展开查看进度详情");
        //设置大图标
        builder.setLargeIcon(BitmapFactory.decodeResource(MyApp.mContext.getResources(), R.drawable.ic_launcher));
        //设置小图标
        builder.setSmallIcon(R.drawable.ic_launcher);

        //remoteView
        RemoteViews remoteView = new RemoteViews(MyApp.mContext.getPackageName(), R.layout.remoteview_download_view);
        //设置加载进度
        if (division == 100) {
            Intent startAppIntent = new Intent();
            startAppIntent.setAction("com.meta.xyx.START_APP");
            startAppIntent.putExtra("pkg", pkg);
            PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.mContext, id, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);

            remoteView.setTextViewText(R.id.tv_app_name, name + "(点击启动)");
            remoteView.setTextViewText(R.id.tv_progress, "已完成");
        } else {
            remoteView.setTextViewText(R.id.tv_app_name, name);
            remoteView.setTextViewText(R.id.tv_progress, division + "%");
        }

        remoteView.setProgressBar(R.id.progress, 100, division, false);
        //判断系统的通知栏主题颜色
        if (NotificationsUtils.isDarkNotificationTheme(MyApp.mContext)) {
            //白色
            remoteView.setTextColor(R.id.tv_app_name, Color.WHITE);
            remoteView.setTextColor(R.id.tv_progress, Color.WHITE);
        } else {
            remoteView.setTextColor(R.id.tv_app_name, MyApp.mContext.getResources().getColor(R.color.text_app_name));
            remoteView.setTextColor(R.id.tv_progress, MyApp.mContext.getResources().getColor(R.color.text_app_name));
        }
        // Set just before the blocking fetch, so showDownloadProgress drops updates while the icon
        // loads; the caller later sets 2 on success or removes the entry on failure.
        notifyLoadingMap.put(id + "", 1);//正在加载Notification

        //加载图片
        File smallIcon = Glide.with(MyApp.mContext).load(bitMapUrl).downloadOnly(92, 92).get();
        remoteView.setImageViewBitmap(R.id.iv_app_icon, BitmapFactory.decodeFile(smallIcon.getAbsolutePath()));
        builder.setContent(remoteView);
        return builder.build();
    }

    /**
     * Runs on a parallel AsyncTaskP worker. It marks the package's row complete and records
     * whether MetaCore treats it as a streaming APK, or inserts a row if none exists, then writes
     * the APK URL into the package's user 0 data directory.
     */
    private void updateDownloadDatabase(MetaAppInfo info, int priority) {
        if (PatchProxy.isSupport(new Object[]{info, new Integer(priority)}, this, changeQuickRedirect, false, 10462, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Integer(priority)}, this, changeQuickRedirect, false, 10462, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        AsyncTaskP.executeParallel(() -> {
            AppDownloadDataBean bean = AppDownloadDaoUtil.getInstance().queryAppDownloadDataBeanByPkg(info.packageName);
            if (bean != null) {
                bean.setIsCompleteDownload(true);
                try {
                    if (MetaCore.isStreamingApk(info.packageName)) {
                        bean.setIsApkStreaming(true);
                    } else {
                        bean.setIsApkStreaming(false);
                    }
                } catch (Throwable e) {
                    // A failed streaming check leaves the flag as loaded, and the completed state
                    // is still saved.
                    e.printStackTrace();
                }

                AppDownloadDaoUtil.getInstance().updateAppDownloadDataBean(bean);
            } else {
                insertDownloadDatabase(info, priority);
            }

            try {
                File descDataDirectory = new File(VEnvironment.getUserDataDirectory(0), info.packageName);
                // Stores the URL as text in apk_url_info.record; any failure is only printed.
                FileUtil.writeTextSync(info.apkUrl, new File(descDataDirectory, "apk_url_info.record"), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Fills the record on the caller's thread and inserts it on a parallel worker, so the call
     * returns before the row exists.
     */
    private void insertDownloadDatabase(MetaAppInfo info, int priority) {
        if (PatchProxy.isSupport(new Object[]{info, new Integer(priority)}, this, changeQuickRedirect, false, 10463, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Integer(priority)}, this, changeQuickRedirect, false, 10463, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        AppDownloadDataBean bean = new AppDownloadDataBean();
        bean.setPackageName(info.packageName);
        bean.setAppName(info.name.toString());
        bean.setApkSize(info.apkSize);
        bean.setIsApkStreaming(!info.noApkStreaming);
        bean.setPriority(priority);
        bean.setIsCps(info.isCps() ? 1 : 0);
        // The configured super-recommend package is flagged as such and never as a daily
        // recommendation; any other package counts as a daily recommendation when its priority is
        // above STREAMING_APK_FILL.
        if (info.packageName != null && info.packageName.equals(ConfUtil.getSupperRecommendPackageName(MyApp.mContext))) {
            bean.setIsSuperRecommand(true);
            bean.setIsEveryDayRecommand(false);
        } else {
            bean.setIsSuperRecommand(false);
            try {
                bean.setIsEveryDayRecommand(priority > Priority.Download.STREAMING_APK_FILL());//每日推荐
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        AsyncTaskP.executeParallel(() -> {
            AppDownloadDaoUtil.getInstance().insertAppDownloadDataBean(bean);
        });
    }

    /**
     * Speed samples per package. Each downloadStart replaces the whole map, so only the latest
     * download's samples remain.
     */
    private Map<String, List<Integer>> mMap;
    /**
     * The single Timer that samples speed for the latest download; each start replaces it, and
     * cancelTimer cancels it.
     */
    private Timer mTimer;
    /**
     * Package of the latest download started with quiet true.
     */
    private String mRecentDownloadPkg;

    /**
     * Starts a Timer that samples network speed every 5 seconds for this download, and returns the
     * host part of apkUrl as the source label.
     */
    private String recordDownloadNetSpeed(MetaAppInfo info, final boolean showProgress) {
        if (PatchProxy.isSupport(new Object[]{info, new Boolean(showProgress)}, this, changeQuickRedirect, false, 10464, new Class[]{MetaAppInfo.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{info, new Boolean(showProgress)}, this, changeQuickRedirect, false, 10464, new Class[]{MetaAppInfo.class, Boolean.TYPE}, String.class);
        }
        // Any earlier Timer is cancelled first, so only one sampling task runs and an earlier
        // download's sampling stops.
        if (null == mTimer) {
            mTimer = new Timer();
        } else {
            mTimer.cancel();
            mTimer = null;
            mTimer = new Timer();
        }
        mMap = new HashMap<>();
        String source = null;
        if (info.apkUrl != null) {
            try {
                String[] split = info.apkUrl.split("//");
                String[] split1 = split[1].split("/");
                source = split1[0];
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e);
                source = "unknown";
            }

        }

        final String finalSourse = source;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10475, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 10475, null, Void.TYPE);
                    return;
                }
                int totalSpeed = NetWorkSpeedUtils.getNetSpeed(MyApp.mContext.getApplicationInfo().uid);
                // A zero reading is skipped, so it neither reaches analytics nor lowers the
                // average.
                if (totalSpeed == 0) {
                    return;
                }
                // Each sample is reported with 0 as the third value; networkSpeedRecord later
                // sends the average in that place.
                AnalyticsHelper.recordNetworkSpeed(totalSpeed, finalSourse, 0);

                if (mMap.get(info.getPackageName()) == null) {
                    mMap.put(info.getPackageName(), new ArrayList<Integer>());
                    mMap.get(info.getPackageName()).add(totalSpeed);
                } else {
                    mMap.get(info.getPackageName()).add(totalSpeed);
                }
                // showProgress carries the quiet flag from downloadStart, so only quiet downloads
                // post speed events.
                if (showProgress) {
                    NetWorkSpeedSlowEvent netWorkSpeedSlowEvent = new NetWorkSpeedSlowEvent();
                    netWorkSpeedSlowEvent.setSpeed(totalSpeed);
                    EventBus.getDefault().post(netWorkSpeedSlowEvent);
                }
            }
        };
        // First runs after 5000 ms and then every 5000 ms on the Timer's own thread, until
        // cancelTimer or the next start cancels it.
        mTimer.schedule(timerTask, 1000 * 5, 1000 * 5);
        return source;
    }

    /**
     * 下载完成时是否需要启动游戏
     */
    private void toLaunchGame(String pkg) {
        // Starts the game only when forced launch is configured, the last_task_is_game flag is
        // false, and storage and phone-state permissions are granted.
        if (PatchProxy.isSupport(new Object[]{pkg}, this, changeQuickRedirect, false, 10465, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkg}, this, changeQuickRedirect, false, 10465, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (ConfUtil.isForceLaunchGame(MyApp.mContext)
                && !SharedPrefUtil.getBoolean(MyApp.mContext, "last_task_is_game", false)
                && MetaPermission.hasPermissions(MyApp.mContext, MetaPermission.EXTERNAL_STORAGE_AND_READ_PHONE_STATE)) {
            MActivityManagerHelper.startActivity(pkg);
        }
    }

    /**
     * Posts an OnPkgProgressEvent with the progress, package, status, mPos and info. Progress is a
     * 0 to 1 fraction for LOADING but 100 for SUCCESS and 0 for FAILURE or INTERRUPT, so
     * subscribers must read it by status.
     */
    public void postProgressEvent(MetaAppInfo info, float progress, OnPkgProgressEvent.DownloadStatus status) {
        if (PatchProxy.isSupport(new Object[]{info, new Float(progress), status}, this, changeQuickRedirect, false, 10466, new Class[]{MetaAppInfo.class, Float.TYPE, OnPkgProgressEvent.DownloadStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, new Float(progress), status}, this, changeQuickRedirect, false, 10466, new Class[]{MetaAppInfo.class, Float.TYPE, OnPkgProgressEvent.DownloadStatus.class}, Void.TYPE);
            return;
        }
        OnPkgProgressEvent ev = new OnPkgProgressEvent(progress, info.packageName, status, mPos);
        ev.setInfo(info);
        EventBus.getDefault().post(ev);
        // Leaderboard finish events are logged only on success, matching the click events in
        // downloadStart.
        if (status == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            if (info.getFromLeaderboard() == 1) {
                AnalyticsHelper.recordLeaderboard("event_leaderboard_popular_download_finish", mPos);
            } else if (info.getFromLeaderboard() == 2) {
                AnalyticsHelper.recordLeaderboard("event_leaderboard_increase_download_finish", mPos);
            }
        }
    }

    /**
     * Resolves the APK URL from the CDN URL first, then starts the download at USER_REQUEST
     * priority with pos as the list position; showProgress is passed on as quiet.
     */
    public static void startDownload(boolean showProgress, MetaAppInfo appInfo, int pos) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(showProgress), appInfo, new Integer(pos)}, null, changeQuickRedirect, true, 10467, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showProgress), appInfo, new Integer(pos)}, null, changeQuickRedirect, true, 10467, new Class[]{Boolean.TYPE, MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        GameApkUrlUtils.getGameApkUrl(appInfo.getCdnUrl(), new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            @Override
            public void success(MetaAppInfo appInfo) {
                if (PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 10476, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 10476, new Class[]{MetaAppInfo.class}, Void.TYPE);
                    return;
                }
                // The resolved info is stored on a background thread while the download starts, so
                // neither step waits for the other.
                MetaThreadUtil.execute(() -> {
                    mAppInfoDaoUtil.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(appInfo));
                });
                try {
                    DownloadHelper.getInstance().downloadStart(appInfo, Priority.Download.USER_REQUEST(), showProgress,pos);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 10477, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 10477, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                // On failure no download starts, and the server message is shown as a toast on the
                // UI thread.
                ToastUtil.toastOnUIThread(errorMessage.getMsg());
                if (LogUtil.isLog()) {
                    LogUtil.e(errorMessage.toString());
                }
            }
        });
    }

    /**
     * Mutable holder that lets a lambda read a value assigned on only one branch while the local
     * that refers to it stays effectively final. The field is volatile because startAsync runs the
     * callback later, and it may run on another thread.
     */
    private static class Ref<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private volatile T ref = null;
    }

    /**
     * Holds the one download queue shared by every download; the JVM creates it on first access to
     * Helper.queue.
     */
    private static class Helper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DownloadWrap.IDownloadQueue queue = DownloadWrap.newDownloadQueue();
    }

    /**
     * Matches netInstaller::getSig, so the completion callback can fetch package signatures
     * without holding the installer itself.
     */
    interface SigGetter {
        Signature[] get();
    }
}
