package com.meta.xyx.youji.playvideo;

import com.meta.xyx.newhome.GameVideoLibraryFragment;

/**
 * The video tab of the home's video layout: the games of the recommend feed in sideways rows, as
 * the game-library's video style shows them.
 */
public class YoujiVideoFragment extends GameVideoLibraryFragment {
    @Override
    protected String setFragmentName() {
        return "视频";
    }
}
