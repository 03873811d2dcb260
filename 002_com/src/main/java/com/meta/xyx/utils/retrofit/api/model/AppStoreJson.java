package com.meta.xyx.utils.retrofit.api.model;

public class AppStoreJson {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class Item {
        private AppDetailBean appDetail;

        public AppDetailBean getAppDetail() {
            return appDetail;
        }

        public static class AppDetailBean {
        }
    }

    public static class ObjBean {
    }
}
