package com.meta.xyx.bean.expansion;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

public class BeanExpansionConfig extends BaseBean {
    private List<BeanExpansionConfig.DataBean> data;

    public List<BeanExpansionConfig.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int position;
        private List<Object> classicName;
        private String classicId;

        public void setPosition(int position) {
            this.position = position;
        }

        public List<Object> getClassicName() {
            return classicName;
        }

        public String getClassicId() {
            return classicId;
        }
    }
}
