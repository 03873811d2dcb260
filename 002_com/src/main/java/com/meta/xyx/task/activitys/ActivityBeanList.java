/*
 * Holds the list of activity entries from a response and hands it out sorted by descending numeric
 * campaign id. Each call to getData sorts the stored list in place before returning it. If the
 * sort fails, the error is printed and the list is still returned.
 */
package com.meta.xyx.task.activitys;

import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.Collections;
import java.util.List;

public class ActivityBeanList extends BaseBean {
    private List<ActivityBean> data;

    /**
     * The sort runs before every return, so callers get the list newest-id-first. If the sort
     * throws, it is caught here and the list comes back with no guaranteed order.
     */
    public List<ActivityBean> getData() {
        try {
            sortBannerList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void setData(List<ActivityBean> data) {
        this.data = data;
    }

    public void sortBannerList() {
        if (!CheckUtils.isEmpty(data)) {
            // The comparator computes id2 minus id1, so larger ids come first; for example, ids
            // "3", "10" and "7" end up as 10, 7, 3. A null or non-numeric id makes parseInt throw
            // NumberFormatException.
            Collections.sort(data, (bean1, bean2) -> Integer.parseInt(bean2.getCampaignId()) - Integer.parseInt(bean1.getCampaignId()));
        }

    }

    /**
     * One activity entry. Every field stays a string as received, including the campaign id, which
     * the sort parses as an int.
     */
    public static class ActivityBean {
        private String campaignId; //活动id
        private String destinationUrl; //目标落地页
        private String simpleTitle; //活动简要标题
        private String simpleText; //活动简要描述
        private String simpleImgUrl; //活动简要配图地址

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getDestinationUrl() {
            return destinationUrl;
        }

        public void setDestinationUrl(String destinationUrl) {
            this.destinationUrl = destinationUrl;
        }

        public String getSimpleTitle() {
            return simpleTitle;
        }

        public void setSimpleTitle(String simpleTitle) {
            this.simpleTitle = simpleTitle;
        }

        public String getSimpleText() {
            return simpleText;
        }

        public void setSimpleText(String simpleText) {
            this.simpleText = simpleText;
        }

        public String getSimpleImgUrl() {
            return simpleImgUrl;
        }

        public void setSimpleImgUrl(String simpleImgUrl) {
            this.simpleImgUrl = simpleImgUrl;
        }
    }
}
