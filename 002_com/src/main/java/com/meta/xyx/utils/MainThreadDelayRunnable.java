package com.meta.xyx.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** Posts delayed work on the main thread for an owner (a screen); the work is skipped once the owner is gone. */
public class MainThreadDelayRunnable<T> {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final WeakReference<T> mOwner;

    public MainThreadDelayRunnable(T owner) {
        mOwner = new WeakReference<>(owner);
    }

    public void post(long delayMillis, Runnable runnable) {
        HANDLER.postDelayed(() -> {
            if (mOwner.get() != null) runnable.run();
        }, delayMillis);
    }
}
