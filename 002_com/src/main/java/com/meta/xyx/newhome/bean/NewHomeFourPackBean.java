package com.meta.xyx.newhome.bean;

import com.meta.xyx.bean.game.Game;

import java.util.List;

public class NewHomeFourPackBean {
    private List<Game> games;

    public List<Game> getGames() {
        return games;
    }
}
