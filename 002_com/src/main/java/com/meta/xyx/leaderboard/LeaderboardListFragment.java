package com.meta.xyx.leaderboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meta.xyx.R;
import com.meta.xyx.base.SimpleRecyclerviewAdapter;
import com.meta.xyx.bean.Leaderboard;
import com.meta.xyx.leaderboard.present.LeaderboardViewManager;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;

/**
 * One game chart (position 0 popular, 1 rising): pulled to refresh, the next page loaded at the
 * end of the list, a tapped game opens its detail.
 */
public class LeaderboardListFragment extends Fragment {
    private static final String KEY_POSITION = "position";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private Unbinder unbinder;
    private LeaderboardViewManager mViewManager;
    private GameAdapter mAdapter;
    private int mPage;
    private boolean mHasMore = true;

    public static LeaderboardListFragment newInstance(int position) {
        LeaderboardListFragment fragment = new LeaderboardListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        int position = getArguments() == null ? 0 : getArguments().getInt(KEY_POSITION);
        mViewManager = new LeaderboardViewManager(this, position);
        mAdapter = new GameAdapter(position == 0);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mHasMore && !refresh.isRefreshing() && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    refresh.setRefreshing(true);
                    mViewManager.load(mPage + 1);
                }
            }
        });
        refresh.setOnRefreshListener(() -> mViewManager.load(0));
        refresh.setRefreshing(true);
        mViewManager.load(0);
        return view;
    }

    public void onLoadSuccess(Leaderboard leaderboard, int page) {
        refresh.setRefreshing(false);
        if (page == 0) {
            mAdapter.getData().clear();
        }
        mPage = page;
        mHasMore = leaderboard.getData() != null && !leaderboard.getData().isEmpty();
        if (mHasMore) {
            mAdapter.addAll(leaderboard.getData());
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onLoadFail(String msg) {
        refresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewManager.onDestroy();
        unbinder.unbind();
    }

    /** The chart's rows: rank, icon, name and up to three tags. */
    private class GameAdapter extends SimpleRecyclerviewAdapter<Leaderboard.DataBean> {
        private final boolean mPopular;

        GameAdapter(boolean popular) {
            super(LeaderboardListFragment.this.getContext(), null);
            mPopular = popular;
            setOnItemClickListener((view, position) -> ActivityGotoUtil.gotoDetailActivity(getActivity(), data.get(position).getMetaAppInfo(mPopular)));
        }

        @Override
        protected void onBindHolder(CustomViewHolder holder, int position, @Nullable Leaderboard.DataBean item) {
            if (item == null || item.getGameItem() == null) {
                return;
            }
            ((TextView) holder.getView(R.id.tv_sort)).setText(String.valueOf(position + 1));
            ((TextView) holder.getView(R.id.tv_game_name)).setText(item.getGameItem().getAppName());
            GlideUtils.getInstance().display(context, item.getGameItem().getIconUrl(), (ImageView) holder.getView(R.id.iv_game_icon));
            RecyclerView tags = holder.getView(R.id.rv_tags);
            tags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            tags.setAdapter(new LeaderboardTagsAdapter(context, item.getGameItem().getTags()));
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.item_leaderboard_game;
        }
    }
}
