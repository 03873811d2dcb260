package com.meta.xyx.dao.bean;

import java.util.List;

public class MetaAppEntity {
    private long id;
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
    private List<String> imageUrlsList;
    private String videos;
    private long commentCount;
    private String tags;
    private long MLastGetInfoFromNetTime;
    private boolean MIsStubData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppDownCount(long appDownCount) {
        this.appDownCount = appDownCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setImageUrlsList(List<String> imageUrlsList) {
        this.imageUrlsList = imageUrlsList;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setMLastGetInfoFromNetTime(long MLastGetInfoFromNetTime) {
        this.MLastGetInfoFromNetTime = MLastGetInfoFromNetTime;
    }

    public void setMIsStubData(boolean MIsStubData) {
        this.MIsStubData = MIsStubData;
    }
}
