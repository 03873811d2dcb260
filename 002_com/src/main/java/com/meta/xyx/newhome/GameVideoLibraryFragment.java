package com.meta.xyx.newhome;

import android.os.Bundle;

/**
 * The recommend-style game library whose rows scroll sideways: the same feed as
 * GameLibraryFragment2, with the toggle's circular flag and row layout type kept in its arguments.
 */
public class GameVideoLibraryFragment extends GameLibraryFragment2 {
    private static final String KEY_CIRCULAR = "key_circular";
    private static final String KEY_ITEM_VIEW_TYPE = "key_item_view_type";

    public static GameVideoLibraryFragment newInstance(int libra, boolean circular, int itemViewType, boolean isShowClassifyCell) {
        GameVideoLibraryFragment fragment = new GameVideoLibraryFragment();
        Bundle bundle = GameLibraryFragment2.newInstance(libra, isShowClassifyCell).getArguments();
        bundle.putBoolean(KEY_CIRCULAR, circular);
        bundle.putInt(KEY_ITEM_VIEW_TYPE, itemViewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setFragmentName() {
        return "推荐-横滑列表";
    }
}
