package com.meta.xyx.bean;

public class Leaderboard {

    public static class DataBean {
        private GameItemBean gameItem;

        public GameItemBean getGameItem() {
            return gameItem;
        }

        public static class GameItemBean {
        }
    }
}
