package com.meta.xyx.ads;

/** A reward video shown for a game. */
public interface GameAdCallback {
    void onShow();

    void onAdClick();

    void onShowSuccess();

    void onAdClose();

    void onShowFail();
}
