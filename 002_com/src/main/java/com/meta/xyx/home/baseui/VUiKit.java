package com.meta.xyx.home.baseui;

import org.jdeferred.android.AndroidDeferredManager;

/** Background work whose results come back on the main thread: {@code defer().when(task).done(result -> ...)}. */
public class VUiKit {
    private static final AndroidDeferredManager DEFERRED_MANAGER = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return DEFERRED_MANAGER;
    }
}
