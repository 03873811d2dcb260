package com.meta.xyx.bean.event;

import com.meta.xyx.bean.model.MetaAppInfo;

public class LaunchMetaAppInfoEvent {
    private MetaAppInfo metaAppInfo;

    public LaunchMetaAppInfoEvent(MetaAppInfo metaAppInfo) {
        this.metaAppInfo = metaAppInfo;
    }

    public LaunchMetaAppInfoEvent() {
    }

    public MetaAppInfo getMetaAppInfo() {
        return metaAppInfo;
    }
}
