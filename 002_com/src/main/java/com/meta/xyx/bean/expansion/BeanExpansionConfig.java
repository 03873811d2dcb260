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

        /** The game of this category's contest. */
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    /** True for the challenge tab's placeholder row, made before the config arrives. */
    private transient boolean placeHolder;

    public BeanExpansionConfig() {
    }

    public BeanExpansionConfig(boolean placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setData(List<BeanExpansionConfig.DataBean> data) {
        this.data = data;
    }
}
