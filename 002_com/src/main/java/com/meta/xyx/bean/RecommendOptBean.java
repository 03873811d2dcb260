/*
 * Wraps a recommendation response: a return code and message, and a Recommend payload. The payload
 * holds a list of plugin cards (DistributeOptBean.DataBean), an end flag and an isSpec integer. It
 * is a plain Serializable holder with no logic.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐模块集合实体类
 */

public class RecommendOptBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int return_code;
    private Recommend data;
    private String return_msg;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public Recommend getData() {
        return data;
    }

    public void setData(Recommend data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing RecommendOptBean.
     */
    public static class Recommend implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The getter is isEnd and the setter setEnd, following bean naming for a boolean property
         * called end.
         */
        private boolean isEnd;
        private int isSpec;
        private List<DistributeOptBean.DataBean> pluginCardInfo;

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public int getIsSpec() {
            return isSpec;
        }

        public void setIsSpec(int isSpec) {
            this.isSpec = isSpec;
        }

        public List<DistributeOptBean.DataBean> getPluginCardInfo() {
            return pluginCardInfo;
        }

        public void setPluginCardInfo(List<DistributeOptBean.DataBean> pluginCardInfo) {
            this.pluginCardInfo = pluginCardInfo;
        }
    }
}
