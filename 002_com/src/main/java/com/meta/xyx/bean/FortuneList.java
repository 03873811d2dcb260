package com.meta.xyx.bean;

import java.util.List;

/**
 * The ranking by cash earned.
 */
public class FortuneList extends BaseBean {
    private List<CareerTalentRankBean.DataBean.MyRankingInfoBean> data;

    public List<CareerTalentRankBean.DataBean.MyRankingInfoBean> getData() {
        return data;
    }
}
