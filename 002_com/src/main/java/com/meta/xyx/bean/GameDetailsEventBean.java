/*
 * Carries, on top of BaseBean, one EventDataBean that holds two parallel groups of fields, float
 * and popup, plus a game id and an id. Each group is an image URL string, an int IsShow value and
 * a jump address string. Nothing here reads or checks these values: the class only stores and
 * returns them. getData returns null until setData is called.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 游戏详情点击参与活动跳转的数据
 */

public class GameDetailsEventBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EventDataBean data;

    public EventDataBean getData() {
        return data;
    }

    public void setData(EventDataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing GameDetailsEventBean.
     */
    public static class EventDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String floatImgUrl;
        /**
         * The IsShow values are plain ints with no range check, so any value set is returned
         * unchanged, and 0 if never set.
         */
        private int floatIsShow;
        private String floatJumpAddress;
        /**
         * gameId and id are separate ints, and neither is derived from the other.
         */
        private int gameId;
        private int id;
        private String popupImgUrl;
        private int popupIsShow;
        /**
         * Like floatJumpAddress, stored as given and may be null.
         */
        private String popupJumpAddress;

        public String getFloatImgUrl() {
            return floatImgUrl;
        }

        public void setFloatImgUrl(String floatImgUrl) {
            this.floatImgUrl = floatImgUrl;
        }

        public int getFloatIsShow() {
            return floatIsShow;
        }

        public void setFloatIsShow(int floatIsShow) {
            this.floatIsShow = floatIsShow;
        }

        public String getFloatJumpAddress() {
            return floatJumpAddress;
        }

        public void setFloatJumpAddress(String floatJumpAddress) {
            this.floatJumpAddress = floatJumpAddress;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPopupImgUrl() {
            return popupImgUrl;
        }

        public void setPopupImgUrl(String popupImgUrl) {
            this.popupImgUrl = popupImgUrl;
        }

        public int getPopupIsShow() {
            return popupIsShow;
        }

        public void setPopupIsShow(int popupIsShow) {
            this.popupIsShow = popupIsShow;
        }

        public String getPopupJumpAddress() {
            return popupJumpAddress;
        }

        public void setPopupJumpAddress(String popupJumpAddress) {
            this.popupJumpAddress = popupJumpAddress;
        }
    }


}
