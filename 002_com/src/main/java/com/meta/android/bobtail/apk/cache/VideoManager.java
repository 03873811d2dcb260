/*
 * Loads one reward-video ad at a time. load clears the previous ad and bumps a generation counter.
 * It then, off the caller's thread, requests ad data, parses it, and downloads the video into the
 * external or internal cache directory. When the download completes it builds a VideoPlayer and
 * posts success or failure to the listener on the main thread. Only a download belonging to the
 * latest load becomes currentAd and currentVideo, which release later deletes and frees. init must
 * run before load because it sets the cache directories; it also starts a background deletion of
 * every entry already in both of them.
 */
package com.meta.android.bobtail.apk.cache;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.meta.android.bobtail.api.InternalDownloadListener;
import com.meta.android.bobtail.api.RequestManager;
import com.meta.android.bobtail.api.RewardVideo;
import com.meta.android.bobtail.apk.loader.AdLoader;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.core.report.AdEventReporter;
import com.meta.android.bobtail.player.VideoPlayer;
import com.meta.android.bobtail.request.Response2;
import com.meta.android.bobtail.request.ResponseCallback;
import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.download.DownloadManager;
import com.meta.android.bobtail.download.TaskBuilder;
import com.meta.android.bobtail.util.AsyncExecutor;
import com.meta.android.bobtail.util.FileUtils2;
import com.meta.android.bobtail.util.HashUtils;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.PermissionUtil;
import com.meta.android.bobtail.util.StorageUtil;

import java.io.File;

public final class VideoManager {
    // 外置存储存放的广告视频包路径
    private static String externalCacheDir;
    // 内置存储存放的广告视频包路径
    private static String internalCacheDir;

    // 当前缓存视频对应的广告
    private AdInfo                 currentAd;
    // 当前播放的视频
    private VideoPlayer            currentVideo;
    // 下载监听器
    private InternalDownloadListener downloadListener;
    // Incremented by each load; a download started under an older value does not update the cache.
    private int generation;

    private static class InstanceHolder {
        private static final VideoManager INSTANCE = new VideoManager();
    }

    public static VideoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private VideoManager() {

    }

    public void init() {
        // Both paths are static and are null until this runs; buildCachePath and cleanCacheDirs
        // depend on them.
        externalCacheDir = StorageUtil.getExternalDir() + "VideoCache" + File.separator;
        internalCacheDir = StorageUtil.getInternalDir() + "VideoCache" + File.separator;
        scheduleCleanup();
    }

    public AdInfo getCurrentAd() {
        return currentAd;
    }

    public void setDownloadListener(InternalDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public InternalDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * 启动广告视频加载，并通知回调是否成功
     */
    public void load(final String adSourceKey, final RequestManager.RewardVideoListener listener) {
        // 1.先清空上次请求的视频数据
        synchronized (this) {
            // Releasing and incrementing under one lock means a download finishing at the same
            // moment either stores its result before it is released or sees the new generation and
            // stores nothing.
            release();
            generation++;
        }

        // Only the download outcome is posted to the main thread; request and parse errors reach
        // the listener on whichever thread AdLoader calls back on.
        AsyncExecutor.execute(() -> loadAd(adSourceKey, listener));
    }

    /**
     * 判断指定广告视频是否已下载
     */
    public boolean isVideoCached(AdInfo adInfo) {
        // A file removed by release or by the startup cleanup makes the ad count as not cached
        // even though AdInfo still references it.
        return adInfo != null && adInfo.getVideoFile() != null && adInfo.getVideoFile().exists();
    }

    /**
     * 判断指定广告视频是否有效
     */
    public boolean isVideoValid(AdInfo adInfo, boolean isAheadTime) {
        // Example with a 600000 ms valid duration and a file modified 580000 ms ago: with
        // isAheadTime, 580000 < 570000 is false and the ad is invalid; without it, 580000 <=
        // 600000 holds and it is valid.
        if (!isVideoCached(adInfo))
            return false;
        File file = adInfo.getVideoFile();
        // 提前30秒判定为过期
        if (isAheadTime)
            return System.currentTimeMillis() - file.lastModified() < adInfo.getValidDuration() - 30000L;
        else
            return System.currentTimeMillis() - file.lastModified() <= adInfo.getValidDuration();
    }

    // ------------------------------广告视频加载流程----------------------------------------------

    /**
     * 加载广告
     */
    private void loadAd(String key, RequestManager.RewardVideoListener callback) {
        requestAd(key, callback);
    }

    private void requestAd(final String key, final RequestManager.RewardVideoListener callback) {
        // 请求广告
        AdEventReporter.reportRequest();
        AdLoader.request(key, new ResponseCallback<Response2>() {
            @Override
            public void onSuccess(Response2 response) {
                // A null response and any code other than 200 are both treated as a network
                // failure with code 1000.
                if (response == null || response.getCode() != 200) {
                    AdEventReporter.reportRequestError(1000, "network abnormal");
                    if(callback!=null){
                        callback.onError(1000, "network abnormal");
                    }
                    return;
                }

                // 解析广告数据
                AdInfo adInfo = AdLoader.parse(key, response.getData());
                if (adInfo == null) {
                    // The report carries the server's own code and message, while the caller
                    // always receives 1002.
                    AdEventReporter.reportRequestError(response.getCode(), response.getMsg());
                    if(callback!=null){
                        callback.onError(1002, "parse ad error");
                    }
                    return;
                }
                AdEventReporter.reportRequestSuccess(adInfo);
                // 下载并加载视频
                downloadVideo(adInfo, new RequestManager.RewardVideoListener() {
                    @Override
                    public void onError(int code, String msg) {
                        AdEventReporter.reportLoadError(adInfo, code, msg);
                        if(callback!=null){
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onRewardVideoLoad(@Nullable RewardVideo ad) {
                        AdEventReporter.reportLoadSuccess(adInfo);
                        if(callback!=null){
                            callback.onRewardVideoLoad(ad);
                        }
                    }
                });

            }

            @Override
            public void onError(int errCode, String errMsg) {
                if(callback!=null){
                    callback.onError(errCode,errMsg);
                }
            }
        });
    }

    /**
     * 下载视频
     */
    private void downloadVideo(AdInfo adInfo, RequestManager.RewardVideoListener callback) {
        TaskBuilder builder = new TaskBuilder();
        // The task key combines source key and A/B test id, for example "video_k1_7", and is later
        // used to cancel the task. The file name comes from a hash of the video URL, so the same
        // URL maps to the same file name.
        String key = buildVideoName(adInfo.getSourceKey(), adInfo.getAbTestId());
        builder.setKey(key);
        builder.initConfig(adInfo.getVideoUrl());
        String fileName = buildFileName(adInfo.getVideoUrl());
        builder.setTag(fileName);
        builder.setPath(buildCachePath(fileName));
        builder.setListener(new VideoDownloadCallback(key, adInfo, callback));
        builder.build().start();
    }

    private class VideoDownloadCallback implements DownloadListener {
        /**
         * Created with the main looper, so notifyLoaded and notifyError always run on the main
         * thread whatever thread the download reports on.
         */
        private Handler   handler = new Handler(Looper.getMainLooper());
        private AdInfo    ad;
        private String    cacheKey;
        private RequestManager.RewardVideoListener  listener;
        private int       loadGeneration;
        private VideoPlayer player;

        VideoDownloadCallback(String key, AdInfo adInfo, RequestManager.RewardVideoListener callback) {
            this.cacheKey = key;
            this.ad = adInfo;
            this.listener = callback;
            synchronized (VideoManager.this) {
                // Captures the generation at construction, which happens after load incremented
                // it, so this callback is tied to the load that started it.
                this.loadGeneration = generation;
            }
        }

        /**
         * Every download failure reaches the listener as code 1000; the downloader's error text is
         * only logged.
         */
        private void notifyError() {
            listener.onError(1000, "network abnormal");
        }

        private void notifyLoaded() {
            listener.onRewardVideoLoad(player);
        }

        @Override
        public void onStart() {
            LogUtil2.log(new Object[]{"onDownloadStart"});
        }

        @Override
        public void onProgress(long progress, long max) {
            LogUtil2.log(new Object[]{"onDownloadProgress", progress, max});
        }

        @Override
        public void onComplete(File file) {
            LogUtil2.log(new Object[]{"onDownloadSuccess", file});
            // The task is cancelled by its key on both completion and failure before the outcome
            // is handed on.
            DownloadManager.getInstance().cancel(cacheKey);
            // 缓存成功状态
            ad.setVideoFile(file);
            // A player is built and passed to the listener even for a stale load, but it is not
            // stored, so release never frees it.
            player = new VideoPlayer(ad);
            synchronized (VideoManager.this) {
                // Example: load A runs at generation 1, load B raises it to 2, then A's download
                // completes; 1 != 2, so B's state is left untouched.
                if (loadGeneration == generation) {
                    currentAd = ad;
                    currentVideo = player;
                }
            }
            if (listener != null) {
                handler.post(() -> notifyLoaded());
            }
        }

        @Override
        public void onError2(String error) {
            LogUtil2.log(new Object[]{"onDownloadFailed", error});
            DownloadManager.getInstance().cancel(cacheKey);
            if (listener != null) {
                handler.post(() -> notifyError());
            }
        }
    }

    /**
     * 整理缓存目录
     */
    private void scheduleCleanup() {
        AsyncExecutor.execute(() -> cleanCacheDirs());
    }

    /**
     * 清理内外置存储中的视频文件
     */
    private void cleanCacheDirs() {
        File exFile = new File(externalCacheDir);
        // Only the direct entries of each directory are passed to FileUtils2.delete; the directory
        // itself is kept.
        if (exFile.exists() && exFile.isDirectory() && exFile.listFiles() != null) {
            LogUtil2.log("VideoManager", new Object[]{"video external dir", exFile.listFiles().length});
            deleteFiles(exFile.listFiles());
        }

        File inFile = new File(internalCacheDir);
        if (inFile.exists() && inFile.isDirectory() && inFile.listFiles() != null) {
            LogUtil2.log("VideoManager", new Object[]{"video internal dir", inFile.listFiles().length});
            deleteFiles(inFile.listFiles());
        }

    }

    private void deleteFiles(File[] files) {
        if (files != null && files.length > 0) {
            for (File file : files) {
                FileUtils2.delete(file);
            }
        }
    }

    /**
     * 构建视频缓存名称
     */
    private String buildVideoName(String key, String abTestId) {
        return "video_" + key + "_" + abTestId;
    }

    /**
     * 构建视频下载文件名称
     */
    private String buildFileName(String adCode) {
        // The ".mp4" extension is added whatever format the URL serves.
        return HashUtils.Digest.hash(adCode) + ".mp4";
    }

    /**
     * 获取当前视频缓存目录
     */
    private String buildCachePath(String tag) {
        // Checked per download, so files may end up in either directory, which is why the cleanup
        // scans both.
        if (PermissionUtil.hasWriteExternalStoragePermission()) {
            return externalCacheDir + tag;
        } else {
            return internalCacheDir + tag;
        }
    }


    /**
     * 释放当前缓存的视频文件和播放对象
     */
    public synchronized void release() {
        if (currentAd != null) {
            FileUtils2.delete(currentAd.getVideoFile());
            currentAd = null;
        }

        if (currentVideo != null) {
            currentVideo.release();
            currentVideo = null;
        }
    }
}
