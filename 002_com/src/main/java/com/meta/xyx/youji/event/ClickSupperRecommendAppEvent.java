package com.meta.xyx.youji.event;

import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * Posted when the challenge tab's top recommended game is tapped; it carries that game.
 */
public class ClickSupperRecommendAppEvent {
    private final MetaAppInfo metaAppInfo;

    public ClickSupperRecommendAppEvent(MetaAppInfo metaAppInfo) {
        this.metaAppInfo = metaAppInfo;
    }

    public MetaAppInfo getMetaAppInfo() {
        return metaAppInfo;
    }
}
