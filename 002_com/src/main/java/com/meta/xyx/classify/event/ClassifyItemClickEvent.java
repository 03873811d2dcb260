package com.meta.xyx.classify.event;

import com.meta.xyx.classify.bean.CollectBean;

/**
 * A category of the classify page was tapped.
 */
public class ClassifyItemClickEvent {
    private final CollectBean collectBean;

    public ClassifyItemClickEvent(CollectBean collectBean) {
        this.collectBean = collectBean;
    }

    public CollectBean getCollectBean() {
        return collectBean;
    }
}
