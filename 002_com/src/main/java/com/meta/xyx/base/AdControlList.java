/*
 * A BaseBean that carries a list of per-ad control entries. Each entry holds an id, an integer
 * switch flag, an advertiser name, and count and weight values kept as strings. The outer getter
 * and setter only hand the list reference through.
 */
package com.meta.xyx.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class AdControlList extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setData is called or the field is filled in, so callers should check it
     * before iterating.
     */
    private List<AdControlListBean> data;

    public List<AdControlListBean> getData() {
        return data;
    }

    public void setData(List<AdControlListBean> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating an entry with new needs an enclosing
     * AdControlList instance.
     */
    public class AdControlListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String adId;
        private int switchFlag;
        private String advertiserName;
        /**
         * num and weight are held as text, so any arithmetic on them needs parsing first.
         */
        private String num;
        private String weight;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(int switchFlag) {
            this.switchFlag = switchFlag;
        }

        public String getAdvertiserName() {
            return advertiserName;
        }

        public void setAdvertiserName(String advertiserName) {
            this.advertiserName = advertiserName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
