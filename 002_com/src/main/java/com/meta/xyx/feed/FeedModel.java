package com.meta.xyx.feed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.feed.RecommendGamesBean;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ActivityGotoUtil;

/**
 * The recommendation feed under a page's own items (its header): the recommended games, one a
 * row. The page's "feedconfig" flag turns it on.
 */
public class FeedModel {
    private static final int PAGE_SIZE = 20;
    private final Fragment mFragment;
    private final MyAppListAdapter mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);
    private String mAnalyticsType = "";

    public FeedModel(Fragment fragment, RecyclerView recyclerView, int bottomPadding) {
        mFragment = fragment;
        recyclerView.setPadding(0, 0, 0, bottomPadding);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        mAdapter.setAppClickListener((position, info) -> ActivityGotoUtil.gotoDetailActivity(mFragment.getActivity(), info));
        recyclerView.setAdapter(mAdapter);
    }

    public void setAnalyticsType(String analyticsType) {
        mAnalyticsType = analyticsType;
    }

    public void addRecyclerViewHead(View head) {
        mAdapter.setHeaderView(head);
    }

    public void fetchData(int config) {
        refresh(null);
    }

    /** Loads the first page again and then tells the callback (with the games, or null). */
    public void refresh(RefreshCallback callback) {
        InterfaceDataManager.getRecGamesFeed(mAnalyticsType + System.currentTimeMillis(), 0, 1, 0, 1, PAGE_SIZE,
                new OnRequestCallback<RecommendGamesBean>() {
                    @Override
                    public void onSuccess(RecommendGamesBean bean) {
                        if (bean != null && bean.getData() != null) {
                            mAdapter.setNewData(ClassifyDetailBean.convertMetaAppInfoList(bean.getData()));
                        }
                        if (callback != null) {
                            callback.onFinish(bean);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (callback != null) {
                            callback.onFinish(null);
                        }
                    }
                });
    }

    /** Nothing in this feed plays, so being shown or hidden changes nothing. */
    public void onHiddenChanged(boolean hidden) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public interface RefreshCallback {
        void onFinish(Object result);
    }
}
