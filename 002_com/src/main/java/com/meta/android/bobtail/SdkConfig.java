package com.meta.android.bobtail;

/**
 * What the host sets up the SDK with: its app id and name, and whether downloads show a notification.
 */
public final class SdkConfig {
    private String appId;
    private String appName;
    private boolean showNotification;

    private SdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public static final class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
