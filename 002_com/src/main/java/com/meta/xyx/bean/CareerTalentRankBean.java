package com.meta.xyx.bean;

public class CareerTalentRankBean {

    public static class DataBean {

        public static class MyRankingInfoBean {
        }
    }
}
