/*
 * Models a welfare voucher response whose data wraps a VoucherPageBean. getWelfareVoucherList and
 * getTotalPage each walk from data to voucherPage to its contents, and return a fallback as soon
 * as a link is missing.
 */
package com.meta.xyx.bean.intermodal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareVoucher extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Item data;

    public Item getData() {
        return data;
    }

    public void setData(Item data) {
        this.data = data;
    }

    public List<VoucherPageBean.DataBean> getWelfareVoucherList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 697, null, List.class)) {
            return (List<VoucherPageBean.DataBean>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 697, null, List.class);
        } else {
            if (getData() != null) {
                VoucherPageBean voucherPage = getData().getVoucherPage();
                if (voucherPage != null) {
                    List<VoucherPageBean.DataBean> voucherList = voucherPage.getData();
                    if (!CheckUtils.isEmpty(voucherList)) {
                        // Returns the page's own list rather than a copy, so changes the caller
                        // makes show up in the stored page.
                        return voucherList;
                    }
                }
            }
            // This is the fallback for missing data or a missing page, or for a list that
            // CheckUtils reports as empty: a new empty ArrayList that the caller may fill.
            return new ArrayList<>();
        }
    }


    public int getTotalPage() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 698, null, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 698, null, Integer.TYPE);
        } else {
            if (getData() != null) {
                VoucherPageBean voucherPage = getData().getVoucherPage();
                if (voucherPage != null) {
                    return voucherPage.getPageCount();
                }
            }
            // Without a page, the count defaults to 1, so paging code treats the response as a
            // single page rather than zero pages.
            return 1;
        }
    }


    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        private VoucherPageBean voucherPage;

        public VoucherPageBean getVoucherPage() {
            return voucherPage;
        }

        public void setVoucherPage(VoucherPageBean voucherPage) {
            this.voucherPage = voucherPage;
        }
    }

}
