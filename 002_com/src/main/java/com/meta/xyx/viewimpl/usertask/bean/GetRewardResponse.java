package com.meta.xyx.viewimpl.usertask.bean;

import java.util.List;

/** The answer to taking a task's reward: the result and what was paid (type GOLD or CASH, the amount). */
public class GetRewardResponse {
    private String result;
    private List<ValueBean> value;

    public String getResult() {
        return result;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String type;
        private long missionValue;

        public String getType() {
            return type;
        }

        public long getMissionValue() {
            return missionValue;
        }
    }
}
