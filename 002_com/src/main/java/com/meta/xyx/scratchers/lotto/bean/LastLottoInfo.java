package com.meta.xyx.scratchers.lotto.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/**
 * The last draw's numbers: six red balls and one blue.
 */
public class LastLottoInfo extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** One set of numbers, of a draw or a ticket. */
    public static class DataBean {
        private long issue;
        private List<Integer> red;
        private int blue;

        @Override
        public String toString() {
            return "第" + issue + "期 " + red + " + " + blue;
        }
    }
}
