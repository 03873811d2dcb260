package com.meta.xyx.newhome.event;

import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * A game of the game-library feed was tapped; pos is the feed row it sits in.
 */
public class ClickItemEvent {
    private MetaAppInfo metaAppInfo;
    private int pos;

    public MetaAppInfo getMetaAppInfo() {
        return metaAppInfo;
    }

    public void setMetaAppInfo(MetaAppInfo metaAppInfo) {
        this.metaAppInfo = metaAppInfo;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
