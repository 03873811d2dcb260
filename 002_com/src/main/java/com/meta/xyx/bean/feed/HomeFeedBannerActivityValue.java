/*
 * Holds three nullable Integer values keyed num, share and time; @SerializedName fixes the JSON
 * keys Gson uses and @Expose keeps them when Gson excludes unannotated fields.
 */
package com.meta.xyx.bean.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class HomeFeedBannerActivityValue {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed Integer rather than int, so a missing key reads as null, and unboxing a null getter
     * result into an int throws NullPointerException.
     */
    @SerializedName("num")
    @Expose
    private Integer num;
    @SerializedName("share")
    @Expose
    private Integer share;
    @SerializedName("time")
    @Expose
    private Integer time;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

}
