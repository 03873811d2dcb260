package com.meta.xyx.youji.playvideo.more.beans;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.playvideo.MoreItemType;

import java.util.List;

/**
 * The "more" page's top row: the games on this device (a whole row).
 */
public class MoreTopBean implements MoreItemType {
    private final List<MetaAppInfo> mGames;

    public MoreTopBean(List<MetaAppInfo> games) {
        mGames = games;
    }

    public List<MetaAppInfo> getGames() {
        return mGames;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
