/*
 * Models a gift-bag response whose data holds two Pack lists, received and available.
 * mergeGiftList joins them into one new list, keeping received packs ahead of available ones.
 */
package com.meta.xyx.bean.intermodal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ListGiftBag extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData runs, and mergeGiftList lives on Item, so callers must check data
     * first.
     */
    private Item data;

    public Item getData() {
        return data;
    }

    public void setData(Item data) {
        this.data = data;
    }


    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<Pack> received;
        private List<Pack> available;

        public List<Pack> getReceived() {
            return received;
        }

        public void setReceived(List<Pack> received) {
            this.received = received;
        }

        public List<Pack> getAvailable() {
            return available;
        }

        public void setAvailable(List<Pack> available) {
            this.available = available;
        }

        /**
         * 合并礼包列表 就是加入礼包列表
         */
        public List<Pack> mergeGiftList() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 691, null, List.class)) {
                return (List<Pack>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 691, null, List.class);
            } else {
                // A fresh list is built on each call, so adding or removing entries in the result
                // leaves received and available unchanged, though the Pack objects themselves are
                // shared.
                List<Pack> mergedGiftList = new ArrayList<>();

                if (!CheckUtils.isEmpty(getReceived())) {
                    mergedGiftList.addAll(getReceived());
                }

                // Available packs are appended after received ones: with 2 received and 3
                // available, the result has 5 items, with the received packs at indexes 0 and 1.
                if (!CheckUtils.isEmpty(getAvailable())) {
                    mergedGiftList.addAll(getAvailable());
                }
                return mergedGiftList;
            }
        }
    }
}
