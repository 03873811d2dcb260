/*
 * Carries a list of scratcher entries as an array of ScratcherListBeanData, alongside the fields
 * it inherits from BaseBean, and can be serialized.
 */
package com.meta.xyx.scratchers.bean;

import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.ScratcherListBeanData;

import java.io.Serializable;

public class ScratcherListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6677845615779422043L;
    private ScratcherListBeanData[] data;

    public ScratcherListBeanData[] getData() {
        return data;
    }

    public void setData(ScratcherListBeanData[] data) {
        this.data = data;
    }
}
