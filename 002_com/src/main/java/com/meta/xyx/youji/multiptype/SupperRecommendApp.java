package com.meta.xyx.youji.multiptype;

import com.meta.xyx.bean.model.MetaAppInfo;

/** The older home's top card: the channel's recommended game. */
public class SupperRecommendApp {
    public final MetaAppInfo metaAppInfo;

    public SupperRecommendApp(MetaAppInfo metaAppInfo) {
        this.metaAppInfo = metaAppInfo;
    }
}
