package com.meta.xyx.mod.cpl;

import com.meta.xyx.bean.BaseBean;

/**
 * The answer to a CPL game's reported play time: the minutes counted for the game so far.
 */
public class PostRecord extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String packageName;
        private long playMinutes;

        public String getPackageName() {
            return packageName;
        }

        public long getPlayMinutes() {
            return playMinutes;
        }
    }
}
