/*
 * Downloads advertised APK files into a cache folder, checks each finished file by reading every
 * zip entry, and records good files in a database table and in an in-memory map from download URL
 * to local path. init sets the external and internal cache folders and must run before download,
 * because every file path is built from them. It then works on a background thread: it deletes
 * files that have no database row, then reloads the rows and drops any that are expired, over the
 * size cap or fail the zip check. Download events go through the inner DownloadCallback, which
 * posts listener calls to the main thread, updates the notification when enabled, reports success
 * and starts the install.
 */
package com.meta.android.bobtail.apk.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.android.bobtail.api.ApkDownloadListener;
import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.core.db.DbManager;
import com.meta.android.bobtail.core.db.entity.ApkEntity;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.core.report.AdEventReporter;
import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.download.DownloadManager;
import com.meta.android.bobtail.download.TaskBuilder;
import com.meta.android.bobtail.util.AsyncExecutor;
import com.meta.android.bobtail.util.FileUtils2;
import com.meta.android.bobtail.util.HashUtils;
import com.meta.android.bobtail.util.IntentUtil2;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.PermissionUtil;
import com.meta.android.bobtail.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * apk下载管理类
 * 功能：
 * 1、下载apk文件
 */
public final class ApkManager {

    private static final String APK_CACHE_DIR = "ApkCache";

    // 缓存apk总大小上限（500MB）
    private static final long APK_MAX_CAPACITY = 500 * 1024 * 1024L;

    /**
     * Stays null until init assigns it, and buildFilePath and scanCacheDirs concatenate it into
     * paths, so init has to run first.
     */
    private static String externalDir;

    private static String internalDir;

    /**
     * Maps a download URL to the absolute path of a verified APK. Both restoreCache and
     * handleVerifyResult key it by URL. It is synchronized because the scan thread, the verify
     * thread and callers of isApkCached all touch it.
     */
    private Map<String, String> cachedPaths = Collections.synchronizedMap(new HashMap<>());//广告下载成功后，将key和path存入map


    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static ApkManager instance = new ApkManager();
    }

    public static ApkManager getInstance() {
        return SingletonHolder.instance;
    }

    private ApkManager() {
    }


    private String buildFileName(String adKey, String pkgName) {
        // The same ad key and package always hash to the same name, so repeat downloads of one
        // ad's APK target one file.
        return HashUtils.Hasher.hash(adKey + "_" + pkgName) + ".apk";
    }


    private String buildFilePath(String fileName) {
        // The folder is chosen on each call from the current permission, so files can end up in
        // either folder. That is why scanCacheDirs checks both.
        return PermissionUtil.hasWriteExternalStoragePermission() ? externalDir + fileName : internalDir + fileName;
    }


    private String buildApkKey(String id, String dspId) {
        // For example, id "7" and dspId "3" give "apk_7_3". This key names the download task and
        // is later used to cancel it.
        return "apk" + "_" + id + "_" + dspId;
    }


    public void init() {
        externalDir = StorageUtil.getExternalDir() + APK_CACHE_DIR + File.separator;
        internalDir = StorageUtil.getInternalDir() + APK_CACHE_DIR + File.separator;

        // The scan runs off the caller's thread, so init returns before the map is filled. Until
        // restoreCache finishes, isApkCached reports false even for APKs on disk.
        scanCacheAsync();
    }

    /**
     * 查询数据库中缓存的apk信息
     */
    private void queryCachedApks() {

        // Rows arrive through a callback, so restoreCache runs on whatever thread the DAO calls it
        // on.
        DbManager.getInstance().getApkDao().queryAll((list) -> {
            restoreCache(list);
        });

    }


    /**
     * 异步扫描文件夹，并初始化缓存数据
     */
    private void scanCacheAsync() {

        AsyncExecutor.execute(() -> scanCacheDirs());

    }

    private void scanCacheDirs() {

        File externalFolder = new File(externalDir);
        if (externalFolder.exists() && externalFolder.isDirectory() && externalFolder.listFiles() != null) {
            LogUtil2.debug("ApkManager", "apk external dir", externalFolder.listFiles().length);
            // Orphans are removed before the rows are loaded, so restoreCache only sees files that
            // still have a row.
            cleanOrphanFiles(externalFolder.listFiles());
        }

        File internalFolder = new File(internalDir);
        if (internalFolder.exists() && internalFolder.isDirectory() && internalFolder.listFiles() != null) {
            LogUtil2.debug("ApkManager", "apk internal dir", internalFolder.listFiles().length);
            cleanOrphanFiles(internalFolder.listFiles());
        }

        queryCachedApks();
    }


    /**
     * 清除文件夹下没有保存数据库的apk
     */
    private void cleanOrphanFiles(File[] files) {

        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            // 缓存数据库里面被清掉了，本地apk文件也要清掉
            if (DbManager.getInstance().getApkDao().queryByPath(file.getAbsolutePath()) == null) {
                FileUtils2.delete(file);
            }

        }
    }


    /**
     * 恢复缓存
     */
    private void restoreCache(List<ApkEntity> apks) {

        if (apks == null || apks.size() <= 0) return;

        long count = 0L;

        for (ApkEntity apk : apks) {

            // 超过限额或已过期（5天），清除数据库
            if (count > APK_MAX_CAPACITY || System.currentTimeMillis() - apk.getLastModified() > 5 * 24 * 60 * 60 * 1000L) {
                removeEntry(apk);
                continue;
            }
            // Rows are taken in the order the DAO returns them, and one that would push the total
            // past the cap is dropped. For example, sizes of 300, 250 and 100 MB keep the first
            // (300), drop the second (550 > 500), then keep the third (400).
            count += apk.getSize();

            // 超出限制，清除数据库
            if (count > APK_MAX_CAPACITY) {
                // Undoes the addition so the dropped entry does not count against later, smaller
                // entries.
                count -= apk.getSize();
                removeEntry(apk);
                continue;
            }

            //校验未清除的缓存数据
            if (verifyApk(new File(apk.getPath()))) {
                cachedPaths.put(apk.getUrl(), apk.getPath());
            } else {   //校验失败，清除缓存
                removeEntry(apk);
            }
        }

    }

    private void removeEntry(ApkEntity entry) {
        // The row is found by its file name, and the file is removed by the path stored in the
        // row.
        DbManager.getInstance().getApkDao().delete(entry.getFileName(), null);
        FileUtils2.deletePath(entry.getPath());
    }


    /**
     * 验证apk文件完整性
     */
    private boolean verifyApk(File file) {

        boolean result = true;

        // try-with-resources closes the ZipFile. A file that is missing or is not a zip throws
        // here and goes straight to the outer catch.
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration entries = zipFile.entries();
            // Each entry is read to its end so that damaged or cut-off compressed data raises an
            // IOException. A readable entry list alone would not catch it.
            while (entries.hasMoreElements()) {
                byte[] buf = new byte[16 * 1024];
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                try {
                    InputStream is = zipFile.getInputStream(zipEntry);
                    while (is.read(buf) != -1) ;
                } catch (IOException e) {
                    LogUtil2.error("apk unzip error: " + e.toString());
                    result = false;
                    // Rethrowing stops at the first bad entry and sends control to the outer
                    // catch, which deletes the file.
                    throw e;
                }
            }

        } catch (IOException e) {
            LogUtil2.error("apk not complete: " + e.toString());
            result = false;
            // Any failure deletes the file from disk before false is returned.
            FileUtils2.delete(file);
        }

        return result;
    }


    /**
     * 开始下载
     * 1、校验下载成功后的包
     */
    public void download(AdInfo adInfo, ApkDownloadListener listener) {

        TaskBuilder taskBuilder = new TaskBuilder();
        String apkKey = buildApkKey(adInfo.getId(), adInfo.getDspId());
        taskBuilder.setKey(apkKey);
        taskBuilder.initConfig(adInfo.getDownloadUrl());
        String fileName = buildFileName(adInfo.getAdKey(), adInfo.getAppPackage());
        taskBuilder.setTag(fileName);
        taskBuilder.setPath(buildFilePath(fileName));
        taskBuilder.setListener(new DownloadCallback(apkKey, adInfo, fileName, listener));

        // Start, progress, completion and errors for this task all reach the DownloadCallback
        // built above.
        taskBuilder.build().start();

    }


    public interface VerifyCallback {
        void onResult(boolean success);
    }


    private void verifyAsync(File file, VerifyCallback callback) {

        // Reading the whole APK can take long, so it runs on AsyncExecutor, and the callback runs
        // on that background thread.
        AsyncExecutor.execute(() -> verifyAndNotify(file, callback));
    }


    private void verifyAndNotify(File file, VerifyCallback callback) {
        boolean verify = verifyApk(file);

        if (callback != null) {
            callback.onResult(verify);
        }
    }


    private ApkEntity toEntry(AdInfo adInfo, File file) {

        // Size and last-modified time are read from the verified file. restoreCache later uses
        // them for the size cap and the five-day expiry.
        return new ApkEntity(adInfo.getDownloadUrl(), adInfo.getAppPackage(), file.length(), file.lastModified(), file.getName(), file.getAbsolutePath());

    }


    /**
     * Rechecks the disk on every call. If the file is gone, the stale mapping is removed and false
     * is returned. An unknown URL or an empty path also gives false.
     */
    public boolean isApkCached(String url) {
        String path = cachedPaths.get(url);
        if (!TextUtils.isEmpty(path)) {
            boolean exist = new File(path).exists();
            if (!exist) {
                cachedPaths.remove(url);
            }
            return exist;
        }
        return false;
    }

    public String getCachedPath(String url) {
        // Does not check the disk, and returns null for a URL that is not cached.
        return cachedPaths.get(url);
    }


    /**
     * Bound to one download. It carries the task key, the ad, the file name and the caller's
     * listener for each event of that task.
     */
    private class DownloadCallback implements DownloadListener {

        private String apkKey;

        private AdInfo adInfo;

        private String fileName;

        private ApkDownloadListener listener;

        // 将回调抛回主线程
        private Handler mainHandler = new Handler(Looper.getMainLooper());


        DownloadCallback(String apkKey, AdInfo adInfo, String fileName, ApkDownloadListener listener) {
            this.apkKey = apkKey;
            this.adInfo = adInfo;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        public void onStart() {
            LogUtil2.debug("ApkManager", "onDownloadStart");
            if (listener != null) {
                // Listener calls are posted to the main thread, while the notification is updated
                // directly on the thread that delivers the event.
                mainHandler.post(() -> notifyStart());
            }

            if (AdManager2.getInstance().isNotificationEnabled()) {
                DownloadNotifier.getInstance().showNotification(adInfo.getAdKey(), 0, 0, false, null);
            }
        }


        @Override
        public void onProgress(long current, long total) {
            LogUtil2.debug("ApkManager", "onDownloadProgress", current, total);

            if (listener != null) {
                mainHandler.post(() -> notifyProgress(current, total));
            }

            if (AdManager2.getInstance().isNotificationEnabled()) {
                DownloadNotifier.getInstance().showNotification(adInfo.getAdKey(), current, total, false, null);
            }
        }


        @Override
        public void onComplete(File file) {
            LogUtil2.debug("ApkManager", "onDownloadSuccess", file);
            DownloadManager.getInstance().cancel(apkKey);

            // Both the zip check and handleVerifyResult run on the AsyncExecutor thread, not the
            // download thread.
            verifyAsync(file, (isSuccess) -> handleVerifyResult(file, isSuccess));
        }


        private void handleVerifyResult(File file, boolean isSuccess) {
            if (isSuccess) {
                // The insert result is only logged, and the map is updated even if the insert
                // fails. The APK is then usable this session but is not restored after restart.
                boolean insertResult = DbManager.getInstance().getApkDao().insert(toEntry(adInfo, file));
                cachedPaths.put(adInfo.getDownloadUrl(), file.getAbsolutePath());
                LogUtil2.debug("ApkManager", "onDownloadSuccess", insertResult, cachedPaths);

                if (listener != null) {
                    mainHandler.post(() -> notifySuccess());
                }

                if (AdManager2.getInstance().isNotificationEnabled()) {
                    DownloadNotifier.getInstance().showNotification(adInfo.getAdKey(), 0, 0, true, file.getAbsolutePath());
                }

                AdEventReporter.reportDownloadSuccess(adInfo);

                // The install path is read back from the map entry set a few lines above.
                IntentUtil2.startInstall(AdManager2.getInstance().getContext(), ApkManager.getInstance().getCachedPath(adInfo.getDownloadUrl()));


            } else {
                FileUtils2.delete(file);

                if (listener != null) {
                    // A failed check reaches the listener as the same code 1000 used for download
                    // errors, with the fixed message "network abnormal".
                    mainHandler.post(() -> notifyNetworkError());
                }

                if (AdManager2.getInstance().isNotificationEnabled()) {
                    DownloadNotifier.getInstance().showNotification(adInfo.getAdKey(), 0, 0, true, null);
                }
            }
        }

        @Override
        public void onError2(String msg) {
            LogUtil2.debug("ApkManager", "onDownloadFailed", msg);
            DownloadManager.getInstance().cancel(apkKey);

            if (listener != null) {
                mainHandler.post(() -> notifyFailed(msg));
            }

            if (AdManager2.getInstance().isNotificationEnabled()) {
                DownloadNotifier.getInstance().showNotification(adInfo.getAdKey(), 0, 0, true, null);
            }
        }


        private void notifySuccess() {
            listener.onDownloadSuccess(adInfo.getAdKey(), fileName);
        }

        private void notifyProgress(long progress, long total) {
            listener.onDownloadProgress(adInfo.getAdKey(), fileName, progress, total);
        }


        private void notifyStart() {
            listener.onDownloadStart(adInfo.getAdKey(), fileName);
        }


        private void notifyFailed(String msg) {
            // Both failure paths send code 1000, so only the message tells them apart.
            listener.onDownloadFailed(adInfo.getAdKey(), fileName, 1000, msg);
        }

        private void notifyNetworkError() {
            listener.onDownloadFailed(adInfo.getAdKey(), fileName, 1000, "network abnormal");
        }


    }

}
