package com.meta.xyx.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Loads data for a screen and hands it to the screen. When the screen (the lifecycle owner) is
 * destroyed, {@link #onDestroy()} lets go of it, so late replies reach no dead screen.
 */
public abstract class BaseViewManager implements LifecycleObserver {

    /** @param owner the screen, or null when it has no lifecycle to follow */
    public BaseViewManager(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();
}
