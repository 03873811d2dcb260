package com.meta.xyx.race;

/**
 * Callback contract with two hooks, click and onPause, that implementers provide.
 */
public interface NoResponseInScreenImp {
    void click();

    void onPause();
}
