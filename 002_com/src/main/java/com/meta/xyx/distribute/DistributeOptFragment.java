package com.meta.xyx.distribute;

import android.os.Bundle;

/**
 * Distribute mode reached from the recommend toggles: the same page, with the category cell when the
 * toggle shows it.
 */
public class DistributeOptFragment extends DistributeFragment {
    private static final String KEY_IS_RECOMMEND = "key_is_recommend";

    public static DistributeOptFragment newInstance(boolean isRecommend, boolean isShowClassifyCell) {
        DistributeOptFragment fragment = new DistributeOptFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_RECOMMEND, isRecommend);
        bundle.putBoolean(KEY_SHOW_CLASSIFY_CELL, isShowClassifyCell);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setFragmentName() {
        return "分发-推荐";
    }
}
