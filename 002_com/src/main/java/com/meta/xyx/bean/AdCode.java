/*
 * Describes a set of ad code entries with a modification time and a version string. Each AdItem
 * carries the channel, app id, app key and unit id for one entry. Item equality matches on
 * channel, app id and unit id only. Two items that differ only in adAppKey therefore count as
 * equal, for example in List.contains.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdCode {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long modifyTime;
    private String version;
    private List<AdItem> adCodeList;

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<AdItem> getAdCodeList() {
        return adCodeList;
    }

    public void setAdCodeList(List<AdItem> adCodeList) {
        this.adCodeList = adCodeList;
    }

    /**
     * This is an inner, non-static class, so each instance holds a reference to an enclosing
     * AdCode and can only be created through one.
     */
    public class AdItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String adChannel;
        private String adAppId;
        private String adAppKey;
        private String adUnitId;

        public String getAdChannel() {
            return adChannel;
        }

        public void setAdChannel(String adChannel) {
            this.adChannel = adChannel;
        }

        public String getAdAppId() {
            return adAppId;
        }

        public void setAdAppId(String adAppId) {
            this.adAppId = adAppId;
        }

        public String getAdAppKey() {
            return adAppKey;
        }

        public void setAdAppKey(String adAppKey) {
            this.adAppKey = adAppKey;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public boolean equals(Object obj) {
            // When PatchProxy has a replacement registered, it supplies the result and the
            // comparison below is skipped.
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 617, new Class[]{Object.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 617, new Class[]{Object.class}, Boolean.TYPE);
            }
            // adAppKey is left out. Each field is compared by calling equals on this item's value.
            // A null field on this item throws NullPointerException, while a null field in obj
            // only yields false. The && chain stops at the first mismatch.
            if (obj instanceof AdItem) {
                AdItem itemObj = (AdItem) obj;
                return adChannel.equals(itemObj.adChannel) &&
                        adAppId.equals(itemObj.adAppId)
                        && adUnitId.equals(itemObj.adUnitId);
            }
            return false;
        }
    }
}
