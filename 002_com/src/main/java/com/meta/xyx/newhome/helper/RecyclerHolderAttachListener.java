package com.meta.xyx.newhome.helper;

/**
 * Told when a feed row enters or leaves the screen, for exposure analytics.
 */
public interface RecyclerHolderAttachListener {
    void onHolderAttached(int position, int viewType);

    void onHolderDetached(int position, int viewType);
}
