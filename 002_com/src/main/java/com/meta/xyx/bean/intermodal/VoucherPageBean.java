package com.meta.xyx.bean.intermodal;

import java.util.List;

public class VoucherPageBean {
    private List<VoucherPageBean.DataBean> data;
    private int pageCount;

    public List<VoucherPageBean.DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
    }
}
