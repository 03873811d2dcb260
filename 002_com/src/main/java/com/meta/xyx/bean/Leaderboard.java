package com.meta.xyx.bean;

import java.util.List;

import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ConvertUtils;

public class Leaderboard {
    public static class DataBean {
        private GameItemBean gameItem;

        public GameItemBean getGameItem() {
            return gameItem;
        }

        /**
         * The game, marked as coming from the popular list (1) when isFirst, else from the rising
         * list (2).
         */
        public MetaAppInfo getMetaAppInfo(boolean isFirst) {
            MetaAppInfo info = ConvertUtils.convertGameToMetaAppInfo(gameItem);
            info.setFromLeaderboard(isFirst ? 1 : 2);
            return info;
        }

        public static class GameItemBean extends Game {
            private List<String> tags;

            public List<String> getTags() {
                return tags;
            }
        }
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
