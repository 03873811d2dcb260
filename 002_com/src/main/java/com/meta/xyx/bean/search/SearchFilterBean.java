/*
 * Wraps a FilterBean under data on top of BaseBean; FilterBean pairs a list of game name strings
 * with an integer showState.
 */
package com.meta.xyx.bean.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class SearchFilterBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FilterBean data;

    public FilterBean getData() {
        return data;
    }

    public void setData(FilterBean data) {
        this.data = data;
    }

    public static class FilterBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stored and returned as the same List reference, so changes made through the getter's
         * result show up in this bean.
         */
        private List<String> gameNameList;

        private int showState;

        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public List<String> getGameNameList() {
            return gameNameList;
        }

        public void setGameNameList(List<String> gameNameList) {
            this.gameNameList = gameNameList;
        }


    }
}
