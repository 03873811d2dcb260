package com.meta.xyx.bean.event;

import com.meta.xyx.bean.model.MetaAppInfo;

public class LaunchMetaAppInfoEvent {
    private String metaAppInfo;

    public LaunchMetaAppInfoEvent(MetaAppInfo arg0) {
    }

    public LaunchMetaAppInfoEvent() {
    }

    public String getMetaAppInfo() {
        return metaAppInfo;
    }
}
