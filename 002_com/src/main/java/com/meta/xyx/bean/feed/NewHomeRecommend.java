package com.meta.xyx.bean.feed;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

/** The recommended video feed: a page of items and the isSpec value to send with the next page. */
public class NewHomeRecommend extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isSpec;
        private List<NewHomeRecommendDataBean> data;

        public int getIsSpec() {
            return isSpec;
        }

        public List<NewHomeRecommendDataBean> getData() {
            return data;
        }
    }
}
