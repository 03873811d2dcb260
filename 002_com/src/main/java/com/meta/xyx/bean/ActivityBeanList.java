/*
 * Holds a list of campaign banner entries and hands it out sorted by numeric campaign id, highest
 * first. Each call to getData first sorts the stored list in place through sortBannerList and then
 * returns it. The caller therefore gets the same list object the setter stored, reordered.
 * getData, sortBannerList and the comparator each first ask PatchProxy whether a replacement is
 * registered on changeQuickRedirect. If one is, its result is returned and the code below is
 * skipped.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.CheckUtils;

import java.util.Collections;
import java.util.List;

public class ActivityBeanList extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ActivityBean> data;

    public List<ActivityBeanList.ActivityBean> getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 614, (Class[])null, List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 614, (Class[])null, List.class);
        } else {
            // A campaignId that is null or not a whole number makes Integer.parseInt throw. The
            // exception is only printed, and the list is still returned in whatever order it then
            // holds.
            try {
                this.sortBannerList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this.data;
        }
    }

    public void setData(List<ActivityBeanList.ActivityBean> data) {
        this.data = data;
    }

    public void sortBannerList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 615, (Class[])null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 615, (Class[])null, Void.TYPE);
        } else {
            // The sort is skipped when CheckUtils reports the list empty, and data is then
            // returned as stored.
            if (!CheckUtils.isEmpty(this.data)) {
                // Subtracting bean0's id from bean1's orders entries by campaignId descending: ids
                // "3", "10" and "7" come out as 10, 7, 3. Ids far apart, such as 2000000000 and
                // -2000000000, overflow the int subtraction, and the overflow flips the sign of
                // the result.
                Collections.sort(this.data, (bean0, bean1) -> {
                    return PatchProxy.isSupport(new Object[]{bean0, bean1}, (Object)null, changeQuickRedirect, true, 616, new Class[]{ActivityBeanList.ActivityBean.class, ActivityBeanList.ActivityBean.class}, Integer.TYPE) ? (Integer)PatchProxy.accessDispatch(new Object[]{bean0, bean1}, (Object)null, changeQuickRedirect, true, 616, new Class[]{ActivityBeanList.ActivityBean.class, ActivityBeanList.ActivityBean.class}, Integer.TYPE) : Integer.parseInt(bean1.getCampaignId()) - Integer.parseInt(bean0.getCampaignId());
                });
            }

        }
    }

    public static class ActivityBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds numeric text, because the sort parses it with Integer.parseInt.
         */
        private String campaignId;
        private String destinationUrl;
        private String simpleTitle;
        private String simpleText;
        private String simpleImgUrl;

        public ActivityBean() {
        }

        public String getCampaignId() {
            return this.campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getDestinationUrl() {
            return this.destinationUrl;
        }

        public void setDestinationUrl(String destinationUrl) {
            this.destinationUrl = destinationUrl;
        }

        public String getSimpleTitle() {
            return this.simpleTitle;
        }

        public void setSimpleTitle(String simpleTitle) {
            this.simpleTitle = simpleTitle;
        }

        public String getSimpleText() {
            return this.simpleText;
        }

        public void setSimpleText(String simpleText) {
            this.simpleText = simpleText;
        }

        public String getSimpleImgUrl() {
            return this.simpleImgUrl;
        }

        public void setSimpleImgUrl(String simpleImgUrl) {
            this.simpleImgUrl = simpleImgUrl;
        }
    }
}
