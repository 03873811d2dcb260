package com.meta.xyx.provider.bean;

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
        }
    }

    public static class ObjBean {
    }
}
