package com.meta.xyx.scratchers.lotto.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/**
 * Today's lotto draw: its issue, the gold a ticket costs, the whole prize, and the user's tickets.
 */
public class QueryLottoInfo extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long issue;
        private long price;
        private long prize;
        private List<LastLottoInfo.DataBean> tickets;

        public long getIssue() {
            return issue;
        }

        public long getPrice() {
            return price;
        }

        public long getPrize() {
            return prize;
        }

        public List<LastLottoInfo.DataBean> getTickets() {
            return tickets;
        }
    }
}
