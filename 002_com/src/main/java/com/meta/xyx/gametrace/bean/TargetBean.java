package com.meta.xyx.gametrace.bean;

import com.meta.xyx.event.OnPkgProgressEvent;

/**
 * One row of the targets list: a game's target and the download progress of that game.
 */
public class TargetBean {
    private GameTargetInfo.GameScoreBean gameScoreBean;
    private OnPkgProgressEvent onPkgProgressEvent;

    public GameTargetInfo.GameScoreBean getGameScoreBean() {
        return gameScoreBean;
    }

    public void setGameScoreBean(GameTargetInfo.GameScoreBean gameScoreBean) {
        this.gameScoreBean = gameScoreBean;
    }

    public OnPkgProgressEvent getOnPkgProgressEvent() {
        return onPkgProgressEvent;
    }

    public void setOnPkgProgressEvent(OnPkgProgressEvent onPkgProgressEvent) {
        this.onPkgProgressEvent = onPkgProgressEvent;
    }
}
