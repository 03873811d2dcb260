package com.meta.xyx.cpa.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/**
 * The apps that pay for being installed and opened (CPA).
 */
public class CPAListBean extends BaseBean {
    private List<CPAListBeanList> data;

    public List<CPAListBeanList> getData() {
        return data;
    }

    public void setData(List<CPAListBeanList> data) {
        this.data = data;
    }
}
