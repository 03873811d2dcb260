package com.meta.xyx.bean.intermodal;

import java.util.List;

public class GiftPageBean {
    private List<GiftPageBean.DataBean> data;

    public List<GiftPageBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean install;

        public boolean isInstall() {
            return install;
        }
    }
}
