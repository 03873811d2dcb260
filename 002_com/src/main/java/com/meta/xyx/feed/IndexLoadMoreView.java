package com.meta.xyx.feed;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.meta.xyx.R;

/**
 * The row at the end of a game list: loading, failed (tap to retry) or no more games.
 */
public class IndexLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_index_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
