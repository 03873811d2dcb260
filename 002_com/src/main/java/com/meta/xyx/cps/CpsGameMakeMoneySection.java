/*
 * Carries the CpsGameMoneyBean list for one make-money section; the list is stored by reference
 * and can be set to null, which the view binder treats as empty.
 */
package com.meta.xyx.cps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.index.CpsGameMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class CpsGameMakeMoneySection {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CpsGameMoneyBean> dataList=new ArrayList<>();

    public CpsGameMakeMoneySection() {
    }

    public CpsGameMakeMoneySection(List<CpsGameMoneyBean> dataList) {
        this.dataList = dataList;
    }

    public List<CpsGameMoneyBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CpsGameMoneyBean> dataList) {
        this.dataList = dataList;
    }
}
