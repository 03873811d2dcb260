/*
 * Wraps a list of CpsGameMoneyBean entries in the shared BaseBean response fields.
 */
package com.meta.xyx.bean.index;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class CpsMgBoxBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<CpsGameMoneyBean> data;


    public List<CpsGameMoneyBean> getData() {
        return data;
    }

    public void setData(List<CpsGameMoneyBean> data) {
        this.data = data;
    }

    /**
     * Builds an empty response whose inherited return code is 200 while data stays null, so
     * readers of getData must handle a null list. A registered PatchProxy replacement is used
     * instead when one is present.
     */
    public static CpsMgBoxBean newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 689, null, CpsMgBoxBean.class)) {
            return (CpsMgBoxBean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 689, null, CpsMgBoxBean.class);
        } else {
            CpsMgBoxBean bean = new CpsMgBoxBean();
            bean.setReturn_code(200);
            return bean;
        }
    }
}
