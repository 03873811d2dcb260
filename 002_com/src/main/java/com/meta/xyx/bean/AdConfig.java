/*
 * Carries ad configuration split into a video list and a splash list, plus a modification time and
 * a version string. Each AdItem names a channel together with its limitTimes and weight. Two items
 * are equal only when all three of these values match.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long modifyTime;
    private String version;
    private List<AdItem> video;
    private List<AdItem> splash;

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

    public List<AdItem> getVideo() {
        return video;
    }

    public void setVideo(List<AdItem> video) {
        this.video = video;
    }

    public List<AdItem> getSplash() {
        return splash;
    }

    public void setSplash(List<AdItem> splash) {
        this.splash = splash;
    }

    /**
     * Inner class, so as with AdCode.AdItem, every instance is tied to an enclosing AdConfig.
     */
    public class AdItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String adChannel;
        private int limitTimes;
        private int weight;

        public String getAdChannel() {
            return adChannel;
        }

        public void setAdChannel(String adChannel) {
            this.adChannel = adChannel;
        }

        public int getLimitTimes() {
            return limitTimes;
        }

        public void setLimitTimes(int limitTimes) {
            this.limitTimes = limitTimes;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        @Override
        public boolean equals(Object obj) {
            // When PatchProxy has a replacement registered, it decides equality instead of the
            // field checks below.
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 618, new Class[]{Object.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 618, new Class[]{Object.class}, Boolean.TYPE);
            }
            // A null adChannel on this item throws NullPointerException. limitTimes and weight are
            // compared as ints, so channel "x" with 3 and 5 differs from channel "x" with 3 and 6.
            if (obj instanceof AdItem) {
                AdItem itemObj = (AdItem) obj;
                return adChannel.equals(itemObj.adChannel) &&
                        limitTimes == itemObj.limitTimes
                        && weight == itemObj.weight;
            }
            return false;
        }
    }

}
