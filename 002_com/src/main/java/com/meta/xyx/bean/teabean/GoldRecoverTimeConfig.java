package com.meta.xyx.bean.teabean;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

/** How long gold takes to recover, by how much was collected today. */
public class GoldRecoverTimeConfig extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int recoverCount1;
        private int recoverCount2;
        private int recoverTime;

        public int getRecoverCount1() {
            return recoverCount1;
        }

        public int getRecoverCount2() {
            return recoverCount2;
        }

        public int getRecoverTime() {
            return recoverTime;
        }
    }
}
