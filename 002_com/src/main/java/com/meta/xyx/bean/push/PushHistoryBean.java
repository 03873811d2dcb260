package com.meta.xyx.bean.push;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

/** The user's received push messages, newest first. */
public class PushHistoryBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PushHistoryItem> pushHistory;

        public List<PushHistoryItem> getPushHistory() {
            return pushHistory;
        }
    }
}
