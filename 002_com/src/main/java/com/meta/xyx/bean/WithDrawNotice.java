package com.meta.xyx.bean;

public class WithDrawNotice extends BaseBean {
    private WithDrawNoticeBean data;

    public WithDrawNoticeBean getData() {
        return data;
    }

    public static class WithDrawNoticeBean {
        private String content;
        private int id;
        private String type;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
