package com.meta.xyx.cps;

import com.meta.xyx.bean.BaseBean;
import java.util.Collections;
import java.util.List;

/**
 * The games that pay for play time (CPS).
 */
public class CpsData extends BaseBean {
    private List<CpsBean> data;

    public List<CpsBean> getData() {
        return data;
    }

    public void setData(List<CpsBean> data) {
        this.data = data;
    }

    /**
     * Puts the games that pay most first.
     */
    public void sortData() {
        Collections.sort(data, (a, b) -> Long.compare(Long.parseLong(b.getRewardValue()), Long.parseLong(a.getRewardValue())));
    }

    public static class CpsBean {
        private long id;
        private String packageName;
        private String appName;
        private String iconUrl;
        private String cdnUrl;
        private String rewardType;
        private String rewardValue;
        private String tagName;

        public long getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCdnUrl() {
            return cdnUrl;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
