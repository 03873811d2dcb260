package com.meta.android.bobtail.core.model.ad;

import java.io.File;
import java.util.Map;

/**
 * One ad as the ad server sends it (Gson maps the JSON by field name), plus what the SDK learns while showing it.
 */
public class AdInfo {
    private String id;
    private String unitId;
    private String dspId;
    private String requestId;
    private String adKey;
    private String sourceKey;
    private String abTestId;
    private String renderCode;
    private String title;
    private String intro;
    private String iconUrl;
    private String appName;
    private String appPackage;
    private String downloadUrl;
    private String landingPageUrl;
    private String videoUrl;
    private long validDuration;
    private int deepLinkSwitch;
    private Map<String, Object> extra;
    private transient File videoFile;
    private transient long pageStayTime;

    public String getId() {
        return id;
    }

    public String getAdId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getDspId() {
        return dspId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public String getRenderCode() {
        return renderCode;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getPackageName() {
        return appPackage;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * How long, in milliseconds, a downloaded video may still be shown.
     */
    public long getValidDuration() {
        return validDuration;
    }

    public int getDeepLinkSwitch() {
        return deepLinkSwitch;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public void setPageStayTime(long pageStayTime) {
        this.pageStayTime = pageStayTime;
    }
}
