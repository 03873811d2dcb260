package com.meta.xyx.youji.bean;

/** The operation window of a home page; CLICK_STATUS names the page that asked for it last. */
public class Operative {
    public static String CLICK_STATUS = "";

    public static class OperativeBean {
        public int id;
        public String imageUrl;
        public int type;
        public String packageName;
        public String destinationUrl;
    }
}
