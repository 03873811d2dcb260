/*
 * Groups a ranking list of AdRankItem entries with a modification time and a client string,
 * exposed through plain getters and setters.
 */
package com.meta.xyx.bean.ad;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AdPloy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long modifyTime;
    private String clinet;
    private List<AdRankItem> adRank;

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getClinet() {
        return clinet;
    }

    public void setClinet(String clinet) {
        this.clinet = clinet;
    }

    public List<AdRankItem> getAdRank() {
        return adRank;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getAdRank.
     */
    public void setAdRank(List<AdRankItem> adRank) {
        this.adRank = adRank;
    }
}
