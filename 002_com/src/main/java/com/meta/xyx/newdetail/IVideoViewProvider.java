package com.meta.xyx.newdetail;

import android.view.ViewGroup;

/**
 * Where a detail page plays the game's video.
 */
public interface IVideoViewProvider {
    ViewGroup getVideoContainer();
}
