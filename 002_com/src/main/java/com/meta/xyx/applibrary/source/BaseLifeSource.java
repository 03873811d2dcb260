/*
 * Base class for context sources that observe a lifecycle owner. On destroy it fires an optional
 * one-shot recycle callback, then unregisters itself and forgets the owner.
 */
package com.meta.xyx.applibrary.source;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.Nullable;

public abstract class BaseLifeSource implements LifecycleObserver {
    public interface Recyclable {
        public void onRecycled();
    }

    @Nullable
    private Recyclable mRecyclable;

    @Nullable
    private LifecycleOwner mLifecycleOwner;

    public BaseLifeSource(@Nullable LifecycleOwner owner) {
        if (null != owner) {
            mLifecycleOwner = owner;
            // With a null owner no observer is registered, so onDestroy runs only if something
            // calls it directly.
            mLifecycleOwner.getLifecycle().addObserver( this );
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The callback is cleared after it fires, so a second destroy call does not recycle twice.
        if (null != mRecyclable) {
            mRecyclable.onRecycled();
            mRecyclable = null;
        }

        if( null != mLifecycleOwner ) {
            mLifecycleOwner.getLifecycle().removeObserver( this );
            mLifecycleOwner = null;
        }
    }

    public void setRecyclable(@Nullable Recyclable recyclable) {
        mRecyclable = recyclable;
    }

    public abstract Context getContext();
}
