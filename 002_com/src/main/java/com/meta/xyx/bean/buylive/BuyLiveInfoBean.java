/*
 * Response wrapper adding a user activity payload to BaseBean: a count, a registration time and
 * two day counters. Each toString can be replaced by a Robust patch through PatchProxy and
 * otherwise builds a text form of the fields.
 */
package com.meta.xyx.bean.buylive;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

public class BuyLiveInfoBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called; toString then prints data=null.
     */
    private BuyLiveDataBean data;

    public BuyLiveDataBean getData() {
        return data;
    }

    public void setData(BuyLiveDataBean data) {
        this.data = data;
    }


    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 666, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 666, null, String.class);
        }
        // No separator is placed between the three parts, so the values run together, for example
        // returnCode=0returnMsg=okdata=BuyLiveDataBean{...}.
        return "BuyLiveInfoBean{" +
                "returnCode=" + getReturn_code() +
                "returnMsg=" + getReturn_msg() +
                "data=" + data +
                '}';
    }


    /**
     * Static nested class, so it can be created without a BuyLiveInfoBean; its int and long fields
     * stay 0 until set.
     */
    public static class BuyLiveDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int buyLiveCount; //	累计抢购直播数目
        private long registerTime;   //用户注册时间
        private int notLoginDays;   //	距离最后一次登录天数
        private int loginDays;   //	用户登录天数

        public int getBuyLiveCount() {
            return buyLiveCount;
        }

        public void setBuyLiveCount(int buyLiveCount) {
            this.buyLiveCount = buyLiveCount;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public int getNotLoginDays() {
            return notLoginDays;
        }

        public void setNotLoginDays(int notLoginDays) {
            this.notLoginDays = notLoginDays;
        }

        public int getLoginDays() {
            return loginDays;
        }

        public void setLoginDays(int loginDays) {
            this.loginDays = loginDays;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 667, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 667, null, String.class);
            }
            // Lists all four fields with comma separators, so a count of 3 prints as
            // BuyLiveDataBean{buyLiveCount=3, registerTime=..., ...}.
            return "BuyLiveDataBean{" +
                    "buyLiveCount=" + buyLiveCount +
                    ", registerTime=" + registerTime +
                    ", notLoginDays=" + notLoginDays +
                    ", loginDays=" + loginDays +
                    '}';
        }
    }
}
