package com.meta.xyx.ads;

/** Told when a reward-video load ended, loaded or not. */
public interface VideoLoadCallback {
    void loadCompleted();
}
