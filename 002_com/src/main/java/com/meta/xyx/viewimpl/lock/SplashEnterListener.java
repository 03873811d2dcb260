package com.meta.xyx.viewimpl.lock;

/** The splash's two ways on, chosen by the lock managers: the full home or the locked home. */
public interface SplashEnterListener {
    void enterHome();

    void enterLockedHome();
}
