package com.meta.xyx.youji.playvideo.more.beans;

import com.meta.xyx.bean.playvideo.MoreItemType;
import com.meta.xyx.cps.CpsData;

import java.util.List;

/**
 * The "more" page's play-for-money games (a whole row).
 */
public class MorePlayGameMakeMoneyBean implements MoreItemType {
    private final List<CpsData.CpsBean> mGames;

    public MorePlayGameMakeMoneyBean(List<CpsData.CpsBean> games) {
        mGames = games;
    }

    public List<CpsData.CpsBean> getGames() {
        return mGames;
    }

    @Override
    public int getViewType() {
        return 30;
    }
}
