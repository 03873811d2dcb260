package com.meta.xyx.bean.teabean;

public class GoldRecoverTimeConfig {

    public static class DataBean {
        private int recoverCount1;
        private int recoverCount2;
        private String recoverTime;

        public int getRecoverCount1() {
            return recoverCount1;
        }

        public int getRecoverCount2() {
            return recoverCount2;
        }

        public String getRecoverTime() {
            return recoverTime;
        }
    }
}
