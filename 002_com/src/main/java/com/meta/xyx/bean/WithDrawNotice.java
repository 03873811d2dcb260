package com.meta.xyx.bean;

public class WithDrawNotice extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class WithDrawNoticeBean {
        private String content;
        private int id;
        private int type;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    public static class DataBean {
    }
}
