package com.meta.xyx.applibrary.source;

import android.content.Context;
import android.support.annotation.Nullable;

import bridge.call.MetaCore;

/**
 * Has no lifecycle owner, so it is never destroyed and always uses the MetaCore context.
 */
public class NoneLifeSource extends BaseLifeSource {
    public NoneLifeSource() {
        super(null);
    }

    @Override
    public Context getContext() {
        return MetaCore.getContext();
    }

    @Override
    public void setRecyclable(@Nullable Recyclable recyclable) {
        // ignored: without a lifecycle owner nothing would ever recycle it
    }
}
