package com.meta.xyx.bean.feed;

import java.util.List;

public class NewHomeRecommend {
    private List<NewHomeRecommendDataBean> data;

    public List<NewHomeRecommendDataBean> getData() {
        return data;
    }
}
