package com.meta.xyx.interactionconfiginfo;

import com.meta.xyx.bean.BaseBean;

/** The interactive ad configured for a place (data). */
public class InteractionConfigInfoBean extends BaseBean {
    private InteractionConfigInfoBeanData data;

    public InteractionConfigInfoBeanData getData() {
        return data;
    }
}
