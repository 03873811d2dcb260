/*
 * Holds a list of ClassifyDetailBean.Item rows plus an end flag, reading both through a private
 * Data holder that may be null.
 */
package com.meta.xyx.bean.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class RecommendGamesBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public List<ClassifyDetailBean.Item> getData() {
        return data != null ? data.data : null;
    }

    public boolean isEnd() {
        // Absent data means not at the end, the opposite of ClassifyDetailBean.isEnd.
        return data != null && data.isEnd;
    }

    /**
     * Inner rather than static, so each Data instance is tied to an enclosing RecommendGamesBean.
     */
    public class Data {
        private boolean isEnd;
        private List<ClassifyDetailBean.Item> data;
    }

}
