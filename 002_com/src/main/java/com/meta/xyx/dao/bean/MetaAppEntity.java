package com.meta.xyx.dao.bean;

import android.text.TextUtils;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A game's details as last fetched from the server (table META_APP_ENTITY, keyed by the server's
 * game id) together with what this device knows of it: installed, last played, its download.
 */
public class MetaAppEntity {
    public static final int DOWNLOAD_NONE = 0;
    public static final int DOWNLOAD_RUNNING = 1;
    public static final int DOWNLOAD_PAUSED = 2;
    public static final int DOWNLOAD_COMPLETE = 3;
    public static final int DOWNLOAD_FAILED = 4;
    /** Separates the image URLs in imageUrls. */
    private static final String URL_SEPARATOR = " ";

    private Long id;
    private String packageName;
    private String appName;
    private String displayName;
    private String iconUrl;
    private String appVersionName;
    private long appDownCount;
    private long fileSize;
    private String authorName;
    private String description;
    private String apkUrl;
    private String imageUrls;
    private String videos;
    private long commentCount;
    private String tags;
    private long mLastGetInfoFromNetTime;
    private long mLastPlayTime;
    private boolean mIsInstalled;
    private boolean mIsStubData;
    private int mDownloadState;
    private float mDownloadProgress;
    private long mPlayDuration;
    private int mStarRattingCount;
    private boolean mIsVisible = true;

    /**
     * Stale when it is only a stub (an id or package name waiting for its details) or when it was
     * fetched more than expiredTime ms ago.
     */
    public boolean isInvalid(long expiredTime) {
        return mIsStubData || System.currentTimeMillis() - mLastGetInfoFromNetTime > expiredTime;
    }

    /**
     * Takes over this device's state of the game from the stored row and reports whether the two
     * differ, i.e. whether this entity must be written.
     */
    public boolean merge(MetaAppEntity old) {
        if (old == null) {
            return true;
        }
        mLastPlayTime = Math.max(mLastPlayTime, old.mLastPlayTime);
        mIsInstalled = mIsInstalled || old.mIsInstalled;
        mPlayDuration = Math.max(mPlayDuration, old.mPlayDuration);
        mStarRattingCount = Math.max(mStarRattingCount, old.mStarRattingCount);
        mIsVisible = old.mIsVisible;
        if (mDownloadState == DOWNLOAD_NONE) {
            mDownloadState = old.mDownloadState;
            mDownloadProgress = old.mDownloadProgress;
        }
        return old.mIsStubData != mIsStubData
                || !TextUtils.equals(old.appName, appName) || !TextUtils.equals(old.displayName, displayName)
                || !TextUtils.equals(old.iconUrl, iconUrl) || !TextUtils.equals(old.authorName, authorName)
                || !TextUtils.equals(old.appVersionName, appVersionName) || !TextUtils.equals(old.apkUrl, apkUrl)
                || !TextUtils.equals(old.description, description) || !TextUtils.equals(old.imageUrls, imageUrls)
                || !TextUtils.equals(old.tags, tags) || !TextUtils.equals(old.videos, videos) || old.fileSize != fileSize
                || old.appDownCount != appDownCount || old.commentCount != commentCount;
    }

    /** The game was launched: it is installed and played now. */
    public void onStartApp() {
        mIsInstalled = true;
        mLastPlayTime = System.currentTimeMillis();
    }

    public void updatePlayDuration(long duration) {
        mPlayDuration += duration;
    }

    public void updateStarRattingCount(int ratting) {
        mStarRattingCount = ratting;
    }

    public void updateAppVisible(boolean visible) {
        mIsVisible = visible;
    }

    public void onUninstallApp() {
        mIsInstalled = false;
    }

    public void onDownloadStart() {
        mDownloadState = DOWNLOAD_RUNNING;
    }

    public void onDownloadPause() {
        mDownloadState = DOWNLOAD_PAUSED;
    }

    /**
     * @param progress 0 to 100
     */
    public void onDownloadProgress(float progress) {
        mDownloadState = DOWNLOAD_RUNNING;
        mDownloadProgress = progress;
    }

    public void onDownloadComplete() {
        mDownloadState = DOWNLOAD_COMPLETE;
        mDownloadProgress = 100;
    }

    public void onDownloadFailed() {
        mDownloadState = DOWNLOAD_FAILED;
    }

    public MetaAppInfo convertMetaAppInfo() {
        MetaAppInfo info = new MetaAppInfo();
        info.setGid(id == null ? 0 : id);
        info.packageName = packageName;
        info.name = TextUtils.isEmpty(displayName) ? appName : displayName;
        info.iconUrl = iconUrl;
        info.apkUrl = apkUrl;
        info.apkSize = fileSize;
        info.setVersionName(appVersionName);
        info.setAppDownCount(appDownCount);
        info.setAuthorName(authorName);
        info.setDescs(description);
        info.setImgUrls(getImageUrlsList().toArray(new String[0]));
        info.setVideoUrl(videos);
        info.setCommentCount(commentCount);
        info.setTag(tags);
        info.setProgress(mDownloadProgress);
        return info;
    }

    public List<String> getImageUrlsList() {
        return TextUtils.isEmpty(imageUrls) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(imageUrls.split(URL_SEPARATOR)));
    }

    public void setImageUrlsList(List<String> urls) {
        imageUrls = urls == null ? null : TextUtils.join(URL_SEPARATOR, urls);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public long getAppDownCount() {
        return appDownCount;
    }

    public void setAppDownCount(long appDownCount) {
        this.appDownCount = appDownCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public long getMLastGetInfoFromNetTime() {
        return mLastGetInfoFromNetTime;
    }

    public void setMLastGetInfoFromNetTime(long mLastGetInfoFromNetTime) {
        this.mLastGetInfoFromNetTime = mLastGetInfoFromNetTime;
    }

    public long getMLastPlayTime() {
        return mLastPlayTime;
    }

    public void setMLastPlayTime(long mLastPlayTime) {
        this.mLastPlayTime = mLastPlayTime;
    }

    public boolean getMIsInstalled() {
        return mIsInstalled;
    }

    public void setMIsInstalled(boolean mIsInstalled) {
        this.mIsInstalled = mIsInstalled;
    }

    public boolean getMIsStubData() {
        return mIsStubData;
    }

    public void setMIsStubData(boolean mIsStubData) {
        this.mIsStubData = mIsStubData;
    }

    public int getMDownloadState() {
        return mDownloadState;
    }

    public void setMDownloadState(int mDownloadState) {
        this.mDownloadState = mDownloadState;
    }

    public float getMDownloadProgress() {
        return mDownloadProgress;
    }

    public void setMDownloadProgress(float mDownloadProgress) {
        this.mDownloadProgress = mDownloadProgress;
    }

    public long getMPlayDuration() {
        return mPlayDuration;
    }

    public void setMPlayDuration(long mPlayDuration) {
        this.mPlayDuration = mPlayDuration;
    }

    public int getMStarRattingCount() {
        return mStarRattingCount;
    }

    public void setMStarRattingCount(int mStarRattingCount) {
        this.mStarRattingCount = mStarRattingCount;
    }

    public boolean getMIsVisible() {
        return mIsVisible;
    }

    public void setMIsVisible(boolean mIsVisible) {
        this.mIsVisible = mIsVisible;
    }
}
