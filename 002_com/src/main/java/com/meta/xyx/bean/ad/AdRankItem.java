/*
 * One ranking entry: an ad channel string, an ad unit id string and an integer limit, with plain
 * getters and setters.
 */
package com.meta.xyx.bean.ad;

import com.meituan.robust.ChangeQuickRedirect;

public class AdRankItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adChannel;
    private String adUnitId;
    /**
     * Defaults to 0 when never set; no bounds are checked here.
     */
    private int adLimit;

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getAdLimit() {
        return adLimit;
    }

    public void setAdLimit(int adLimit) {
        this.adLimit = adLimit;
    }
}
