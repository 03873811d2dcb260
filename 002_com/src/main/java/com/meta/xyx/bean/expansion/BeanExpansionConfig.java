package com.meta.xyx.bean.expansion;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

public class BeanExpansionConfig extends BaseBean {
    private List<BeanExpansionConfig.DataBean> data;

    public List<BeanExpansionConfig.DataBean> getData() {
        return data;
    }

    public static class DataBean implements com.meta.xyx.bean.playvideo.MoreItemType {
        @Override
        public int getViewType() {
            return TYPE_EXPANSION;
        }

        private int position;
        private List<String> classicName;
        private String classicId;

        public void setPosition(int position) {
            this.position = position;
        }

        public List<String> getClassicName() {
            return classicName;
        }

        public String getClassicId() {
            return classicId;
        }
    }
}
