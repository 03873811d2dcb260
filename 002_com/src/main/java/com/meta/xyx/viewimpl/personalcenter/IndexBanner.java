/*
 * Holds one banner response: its list of IndexBannerBean entries and a reusable list of their
 * image URLs. getData returns the entries after FilterTeaControl filters them for a given type.
 * getImageList maps a list of entries to their image URLs. BannerManager calls the two in that
 * order.
 */
package com.meta.xyx.viewimpl.personalcenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.libracontrol.FilterTeaControl;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexBanner extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every getImageList call: each call clears and refills this same list and returns
     * it. A list returned earlier therefore changes when getImageList runs again.
     */
    public List<String> imglist = new ArrayList<>();
    private List<IndexBannerBean> data;

    /**
     * One banner entry; in the shown code only imageUrl is read, through getImageList.
     */
    public static class IndexBannerBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String imageUrl;
        private int jump_type;
        private int weight;
        private String jump_address;
        private String onlineType;
        private int id;

        public String getOnlineType() {
            return onlineType;
        }

        public void setOnlineType(String onlineType) {
            this.onlineType = onlineType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getJump_address() {
            return jump_address;
        }

        public void setJump_address(String jump_address) {
            this.jump_address = jump_address;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    public List<IndexBannerBean> getData(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 12941, new Class[]{String.class}, List.class)) {
            return (List<IndexBannerBean>) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 12941, new Class[]{String.class}, List.class);
        }
        // Null or empty data skips the filter and is returned as is, so callers may receive null.
        if (!CheckUtils.isEmpty(data)) {
            return (List<IndexBannerBean>) FilterTeaControl.filterIndexBanner(type, data);
        }
        return data;
    }

    public void setData(List<IndexBannerBean> data) {
        this.data = data;
    }

    public List<String> getImageList(List<IndexBannerBean> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 12942, new Class[]{List.class}, List.class)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 12942, new Class[]{List.class}, List.class);
        }
        // Cleared first so no entries from an earlier call remain; null or empty input returns
        // this empty list, not null.
        imglist.clear();
        if (CheckUtils.isEmpty(data)) {
            return imglist;
        }
        for (int i = 0; i < data.size(); i++) {
            // One URL per entry in input order, e.g. three entries give three URLs at the same
            // indexes; a null imageUrl is added as null.
            imglist.add(data.get(i).getImageUrl());
        }
        return imglist;
    }
}
