package com.meta.xyx.newdetail.bean;

/**
 * The players' weekly ranking of the career page; the same answer as
 * {@link com.meta.xyx.bean.CareerTalentRankBean}, whose DataBean and MyRankingInfoBean it shares.
 */
public class CareerTalentRankBean extends com.meta.xyx.bean.CareerTalentRankBean {
}
