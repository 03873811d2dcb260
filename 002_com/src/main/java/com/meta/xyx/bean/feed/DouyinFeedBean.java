package com.meta.xyx.bean.feed;

import com.meta.xyx.bean.game.Game;

import java.util.List;

public class DouyinFeedBean {
    private Boolean end;
    private List<Game> games;

    public DouyinFeedBean(Boolean end, List<Game> games) {
        this.end = end;
        this.games = games;
    }

    public Boolean getEnd() {
        return end;
    }

    public List<Game> getGames() {
        return games;
    }
}
