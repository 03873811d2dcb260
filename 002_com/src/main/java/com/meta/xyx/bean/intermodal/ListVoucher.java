/*
 * Models a voucher list response that objectFromData builds from JSON text with Gson. Its DataBean
 * groups vouchers into received, available and locked lists, and mergeAvailableAndReceived joins
 * the first two while leaving locked out. VoucherObtainStatusEnum pairs each obtain status with a
 * numeric code: 1 for RECEIVED and 2 for RECEIVING.
 */
package com.meta.xyx.bean.intermodal;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 余额券列表
 */
public class ListVoucher extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    /**
     * Creates a new Gson on each call and maps JSON keys onto fields by name. Fields absent from
     * the text stay null, and malformed text makes Gson throw JsonSyntaxException.
     */
    public static ListVoucher objectFromData(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 692, new Class[]{String.class}, ListVoucher.class)) {
            return (ListVoucher) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 692, new Class[]{String.class}, ListVoucher.class);
        } else
            return new Gson().fromJson(str, ListVoucher.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<Voucher> received;
        private List<Voucher> available;
        /**
         * This list is reachable only through getLocked; the merge below never includes it.
         */
        private List<Voucher> locked;


        /**
         * 合并可领取和可使用的两个列表
         */
        public List<Voucher> mergeAvailableAndReceived() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 693, null, List.class)) {
                return (List<Voucher>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 693, null, List.class);
            } else {
                // A new LinkedList is built on each call, so changing the result does not alter
                // the stored lists.
                List<Voucher> toTalList = new LinkedList<>();
                List<Voucher> availableVoucherList = getAvailable();
                List<Voucher> receivedVoucherList = getReceived();
                // Available vouchers go first: with 2 available and 1 received, the result holds 3
                // items, with the received one last at index 2. Any list that CheckUtils reports
                // as empty adds nothing.
                if (!CheckUtils.isEmpty(availableVoucherList)) {
                    toTalList.addAll(availableVoucherList);
                }
                if (!CheckUtils.isEmpty(receivedVoucherList)) {
                    toTalList.addAll(receivedVoucherList);
                }

                return toTalList;
            }
        }

        public List<Voucher> getReceived() {
            return received;
        }

        public void setReceived(List<Voucher> received) {
            this.received = received;
        }

        public List<Voucher> getAvailable() {
            return available;
        }

        public void setAvailable(List<Voucher> available) {
            this.available = available;
        }

        public List<Voucher> getLocked() {
            return locked;
        }

        public void setLocked(List<Voucher> locked) {
            this.locked = locked;
        }
    }

    public enum VoucherObtainStatusEnum {
        RECEIVED(1),//已领取
        RECEIVING(2);//可领取

        public static ChangeQuickRedirect changeQuickRedirect;
        private int obtainStatus;

        /**
         * Each constant stores its code once at creation. Because constants are shared,
         * setObtainStatus changes the value that every user of that constant sees.
         */
        VoucherObtainStatusEnum(int obtainStatus) {
            this.obtainStatus = obtainStatus;
        }

        public int getObtainStatus() {
            return obtainStatus;
        }

        public void setObtainStatus(int obtainStatus) {
            this.obtainStatus = obtainStatus;
        }
    }
}
