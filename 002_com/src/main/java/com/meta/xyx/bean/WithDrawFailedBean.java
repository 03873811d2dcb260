/*
 * Response wrapper that adds a data payload to BaseBean; the payload holds two strings, an error
 * name and a link name, each with a plain getter and setter.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class WithDrawFailedBean extends com.meta.xyx.bean.BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String errorName;
        private String linkName;

        public String getErrorName() {
            return errorName;
        }

        public void setErrorName(String errorName) {
            this.errorName = errorName;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }
    }
}
