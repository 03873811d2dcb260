/*
 * Holds a list of app entries together with an isEnd flag that stays false until setEnd runs.
 */
package com.meta.xyx.bean.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

public class CustomHomeBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isEnd;

    private List<MetaAppInfo> list;

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * The parameter is named end, but it writes the isEnd field that isEnd() reads.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public List<MetaAppInfo> getList() {
        return list;
    }

    public void setList(List<MetaAppInfo> list) {
        this.list = list;
    }

}
