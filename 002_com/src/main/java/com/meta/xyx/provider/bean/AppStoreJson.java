package com.meta.xyx.provider.bean;

import java.util.List;

/** An app-store search answer: obj.items, each a package and its store details. */
public class AppStoreJson {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class Item {
        private String pkgName;
        private AppDetailBean appDetail;

        public String getPkgName() {
            return pkgName;
        }

        public AppDetailBean getAppDetail() {
            return appDetail;
        }

        public static class AppDetailBean {
            private String pkgName;
            private String appName;
            private String iconUrl;
            private String apkUrl;
            private String description;
            private List<String> images;
            private Double averageRating;
            private long fileSize;
            private long appDownCount;
            private String authorName;
            private String newFeature;
            private Integer versionCode;
            private String versionName;
            private String editorIntro;
            private long apkPublishTime;
            private AppRatingInfo appRatingInfo;
            private Integer categoryId;
            private String categoryName;

            public String getPkgName() {
                return pkgName;
            }

            public String getAppName() {
                return appName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getApkUrl() {
                return apkUrl;
            }

            public String getDescription() {
                return description;
            }

            public List<String> getImages() {
                return images;
            }

            public Double getAverageRating() {
                return averageRating;
            }

            public long getFileSize() {
                return fileSize;
            }

            public long getAppDownCount() {
                return appDownCount;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getNewFeature() {
                return newFeature;
            }

            public Integer getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getEditorIntro() {
                return editorIntro;
            }

            public long getApkPublishTime() {
                return apkPublishTime;
            }

            public AppRatingInfo getAppRatingInfo() {
                return appRatingInfo;
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }

        public static class AppRatingInfo {
            private Integer ratingCount;

            public Integer getRatingCount() {
                return ratingCount;
            }
        }
    }

    public static class ObjBean {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }
}
