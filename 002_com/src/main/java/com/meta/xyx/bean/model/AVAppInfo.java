/*
 * Maps one record of the LeanCloud class "RecommendedApp", describing an app with its name,
 * package, icon, download link, category, rating and version data. The constants are the column
 * keys in that record, and the accessors read and write through the key-value store that AVObject
 * provides. Only name, package, icon URL and APK URL have typed accessors.
 */
package com.meta.xyx.bean.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * The annotation ties this subclass to the "RecommendedApp" class name that queries and saves use.
 */
@AVClassName("RecommendedApp")
public class AVAppInfo extends AVObject {
    public static final String APP_DOWN_COUNT = "appDownCount";

    public static final String APP_NAME = "appName";

    public static final String AUTHOR_NAME = "authorName";

    public static final String CATEGORY_ID = "categoryId";

    public static final String CATEGORY_NAME = "categoryName";

    public static final String DESC = "desc";

    /**
     * The stored key is "editorIntro", so use this constant rather than the constant's name when
     * querying.
     */
    public static final String EDITOR_INFO = "editorIntro";

    public static final String FILE_SIZE = "fileSize";

    public static final String IS_HORIZONTAL = "isHorizontal";

    /**
     * The key itself is spelled "newFeature".
     */
    public static final String NEW_FEAURE = "newFeature";

    public static final String PKG_NAME = "packageName";

    public static final String PUBLISH_TIME = "publishTime";

    public static final String RATING = "rating";

    public static final String RATING_COUNT = "ratingCount";

    public static final String VERSION_CODE = "versionCode";

    public static final String VERSION_NAME = "versionName";

    public static final String WEIGHT = "weight";

    public static final String IMAGE_URL = "imageUrl";

    public static final String APK_URL = "apkUrl";

    public static final String ICON_URL = "iconUrl";

    /**
     * Unlike the other keys, this one is snake case.
     */
    public static final String INSTALLATION_ID = "installation_id";

    /**
     * getString gives null when the record has no package name set.
     */
    public String getPackageName() {
        return getString(PKG_NAME);
    }

    public void setPackageName(String packageName) {
        put(PKG_NAME, packageName);
    }

    public String getIconUrl() {
        return getString(ICON_URL);
    }

    public void setIconUrl(String iconUrl) {
        put(ICON_URL, iconUrl);
    }

    public String getApkUrl() {
        return getString(APK_URL);
    }

    public void setApkUrl(String apkUrl) {
        put(APK_URL, apkUrl);
    }

    public String getAppName() {
        return getString(APP_NAME);
    }

    public void setAppName(String appName) {
        put(APP_NAME, appName);
    }
}
