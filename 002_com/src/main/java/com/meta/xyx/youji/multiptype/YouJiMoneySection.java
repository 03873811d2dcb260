package com.meta.xyx.youji.multiptype;

import com.meta.xyx.bean.CareerTalentRankBean;

import java.util.List;

/** The older home's section of the users who earned most. */
public class YouJiMoneySection {
    public final List<CareerTalentRankBean.DataBean.MyRankingInfoBean> list;

    public YouJiMoneySection(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> list) {
        this.list = list;
    }
}
