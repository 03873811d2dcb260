package com.meta.xyx.newhome.event;

import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * A game of the played row was tapped.
 */
public class ClickPlayedGameEvent {
    private final MetaAppInfo appInfo;

    public ClickPlayedGameEvent(MetaAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public MetaAppInfo getAppInfo() {
        return appInfo;
    }
}
