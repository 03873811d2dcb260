package com.meta.xyx.applibrary.observe;

import com.meta.xyx.applibrary.source.BaseLifeSource;

public class ObserveRequestImpl implements IObserveRequest {
    private final BaseLifeSource mSource;

    public ObserveRequestImpl(BaseLifeSource source) {
        mSource = source;
    }
}
