package com.meta.xyx.bean;

public class SleepEarnGoldState extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean state;

        public boolean isState() {
            return state;
        }
    }
}
