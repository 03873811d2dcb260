/*
 * Shows the games of one category in a pull-to-refresh list with paged loading, and lets the user
 * open a game's detail page or play or download the game. The arguments carry either a tag id or a
 * classify id. onCreate reads them and subscribes to two LiveData streams from an activity-scoped
 * AppClassificationViewModel: one carries refresh results and the other carries next-page results.
 * Swipe refresh, retry taps, empty-state taps and fetchData all ask the view model for data. The
 * answers come back through onRefreshDataComplete, which rebuilds mList, and onLoadMoreComplete,
 * which appends to it. mList backs the adapter, so click positions index straight into it.
 */
package com.meta.xyx.classification.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classification.AppSecondaryClassificationActivity;
import com.meta.xyx.classification.adapter.AppClassificationDetailAdapter;
import com.meta.xyx.classification.adapter.entity.ItemAppClassificationEntity;
import com.meta.xyx.classification.viewmodel.AppClassificationViewModel;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.feed.IndexLoadMoreView;
import com.meta.xyx.feed.gamedetail.GameStartHelper;
import com.meta.xyx.newdetail.adapter.entity.ItemCommonSpaceEntity;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.download.ApkDownloadHelper;
import com.meta.xyx.widgets.LoadingStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 游戏分类详情
 */

public class AppClassificationDetailFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, LoadingStateView.ILoadingStateCallback {
    /**
     * This static hook is read by every PatchProxy guard in the class. Each method runs its own
     * body unless PatchProxy.isSupport returns true for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String KEY_TAG_ID = "KEY_TAG_ID";
    private static final String KEY_CLASSIFY_ID = "KEY_CLASSIFY_ID";

    @BindView(R.id.loading_state_view)
    LoadingStateView mLoadingStateView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AppClassificationDetailAdapter mAdapter;
    private final List<MultiItemEntity> mList = new ArrayList<>();
    private AppClassificationViewModel mViewModel;
    private GameStartHelper mGameStartHelper;
    private Unbinder mUnbinder;

    /**
     * -1 marks an id that was not supplied. onCreate keeps this default when the key is absent
     * from the Bundle.
     */
    private long mTagId = -1;
    private long mClassifyId = -1;

    /**
     * Builds a fragment keyed by tag id only, so the classify id stays -1 after onCreate. Example:
     * newTagInstance(5) gives mTagId 5 and mClassifyId -1.
     */
    public static AppClassificationDetailFragment newTagInstance(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, null, changeQuickRedirect, true, 923, new Class[]{Long.TYPE}, AppClassificationDetailFragment.class)) {
            return (AppClassificationDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(id)}, null, changeQuickRedirect, true, 923, new Class[]{Long.TYPE}, AppClassificationDetailFragment.class);
        }
        AppClassificationDetailFragment fragment = new AppClassificationDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_TAG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counterpart keyed by classify id only. Example: newClassifyInstance(7) leaves mTagId at -1
     * and sets mClassifyId to 7.
     */
    public static AppClassificationDetailFragment newClassifyInstance(long classifyId) {
        if (PatchProxy.isSupport(new Object[]{new Long(classifyId)}, null, changeQuickRedirect, true, 924, new Class[]{Long.TYPE}, AppClassificationDetailFragment.class)) {
            return (AppClassificationDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(classifyId)}, null, changeQuickRedirect, true, 924, new Class[]{Long.TYPE}, AppClassificationDetailFragment.class);
        }
        AppClassificationDetailFragment fragment = new AppClassificationDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CLASSIFY_ID, classifyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 925, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 925, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // The arguments are read before the view model calls below, because those calls take
        // mTagId.
        Bundle args = getArguments();
        if (args != null) {
            mTagId = args.getLong(KEY_TAG_ID, mTagId);
            mClassifyId = args.getLong(KEY_CLASSIFY_ID, mClassifyId);
        }

        // The view model is scoped to the host activity, so fragments in the same activity share
        // one instance. The observers use this fragment as lifecycle owner, so results are
        // delivered only while it is at least started, and the observers are dropped when it is
        // destroyed.
        mViewModel = ViewModelProviders.of(requireActivity())
                .get(AppClassificationViewModel.class);
        mViewModel.generateTertiaryAppInfoRefreshList(mTagId).observe(this, this::onRefreshDataComplete);
        mViewModel.generateTertiaryAppInfoLoadMoreList(mTagId).observe(this, this::onLoadMoreComplete);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 926, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 926, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 927, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 927, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        mUnbinder = ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is built on mList itself, so the positions it reports are indexes into
        // mList.
        mAdapter = new AppClassificationDetailAdapter(mList);
        mAdapter.setLifecycleOwner(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new IndexLoadMoreView());
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The listener is given the same RecyclerView the adapter was just bound to, and
        // onLoadMoreRequested is the callback it fires.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mLoadingStateView.setLoadingStateCallback(this);
        // The loading state stays visible until the first refresh result reaches
        // onRefreshDataComplete. That method swaps it for content, the empty state or the error
        // state.
        mLoadingStateView.showLoading();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 928, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 928, null, Void.TYPE);
            return;
        }
        refreshData();
    }

    @Override
    protected boolean isLazyLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 929, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 929, null, Boolean.TYPE)).booleanValue();
        }
        // Returns true only when the host is AppSecondaryClassificationActivity. Before attach
        // getActivity() is null, and the instanceof test yields false.
        return getActivity() instanceof AppSecondaryClassificationActivity;
    }

    @Override
    protected String setFragmentName() {
        return null;
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 930, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 930, null, Void.TYPE);
        } else {
            // This only sends the request; the result arrives later through onRefreshDataComplete.
            mViewModel.refreshOneTagGames(mTagId, mClassifyId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 931, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 931, null, Void.TYPE);
            return;
        }
        // The next page comes back through onLoadMoreComplete, which checks that the adapter is
        // still loading before using it.
        mViewModel.loadMoreOneTagGames(mTagId, mClassifyId);
    }

    @Override
    public void fetchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 932, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 932, null, Void.TYPE);
            return;
        }
        // Uses the three-argument refreshOneTagGames with true. refreshData, and through it swipe
        // refresh and the retry taps, uses the two-argument form instead.
        mViewModel.refreshOneTagGames(mTagId, mClassifyId, true);
    }

    /**
     * Handles a refresh result. Null means failure and shows the error state plus a toast. An
     * empty list shows the empty state. Anything else replaces the whole list.
     */
    private void onRefreshDataComplete(List<MetaAppInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 933, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 933, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The spinner is stopped in every case, including failure, so the user can pull again.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (list == null) {
            mLoadingStateView.showError();
            ToastUtil.showToast("网络错误，请稍后再试");

        } else if (list.isEmpty()) {
            mLoadingStateView.showEmpty();

        } else {
            mLoadingStateView.hide();
            mList.clear();
            // A spacer of 12dp, converted to pixels, always sits at index 0, so app items start at
            // position 1. The position sent with analytics counts this spacer. Example: three apps
            // give an mList of size 4, with apps at positions 1 to 3.
            mList.add(new ItemCommonSpaceEntity(-1, DisplayUtil.dip2px(12.0F)));
            for (MetaAppInfo it : list) {
                mList.add(new ItemAppClassificationEntity(it));
            }
            mAdapter.setNewData(mList);
            // A first page too short to fill the screen has load-more turned off, so it does not
            // fire right away.
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    /**
     * Applies a next-page result only while the adapter is in its loading state. Null puts the
     * footer in its failed state, an empty list marks the end, and otherwise the apps are
     * appended. Example: a page of 10 apps on top of a spacer and 20 apps grows mList to 31.
     */
    private void onLoadMoreComplete(List<MetaAppInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 934, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 934, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (mAdapter.isLoading()) {
            if (list == null) {
                mAdapter.loadMoreFail();

            } else if (list.isEmpty()) {
                mAdapter.loadMoreEnd();

            } else {
                List<MultiItemEntity> dataList = new ArrayList<>(list.size());
                for (MetaAppInfo it : list) {
                    dataList.add(new ItemAppClassificationEntity(it));
                }
                // addData appends to the adapter's list, which is mList, so later click positions
                // stay aligned with it.
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }

        } else {
            // A result that arrives when no load is in progress is not shown. restLoadMorePage is
            // called on the view model with mTagId instead.
            mViewModel.restLoadMorePage(mTagId);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 935, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 935, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Rejects positions outside mList before indexing it.
        if (position < 0 || position >= mList.size()) {
            return;
        }

        MultiItemEntity entity = mList.get(position);
        // 1001: app item type
        if (entity.getItemType() == AppClassificationDetailAdapter.TYPE_APP_INFO) {
            // The cast relies on TYPE_APP_INFO items being ItemAppClassificationEntity instances,
            // as both result handlers build them.
            MetaAppInfo appInfo = ((ItemAppClassificationEntity) entity).getAppInfo();
            // The play button starts or downloads the game. A tap anywhere else on the item logs
            // an event, then opens the detail page once the storage and phone-state permission
            // check passes.
            if (view.getId() == R.id.btn_play_game) {
                startOrDownloadGame(appInfo, position);
            } else {
                Analytics.kind("event_click_app_classification_detail_game_item")
                        .put("gameId", appInfo.getGid())
                        .put("position", position)
                        .send();
                MetaPermission.checkStorageAndPhoneState(this,
                        "为了程序的正常运行", () -> {
                            if (PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 944, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 944, new Class[]{MetaAppInfo.class}, Void.TYPE);
                                return;
                            }
                            gotoGameDetailActivity(appInfo);
                        });
            }
        }
    }

    /**
     * Picks the action from the download progress: 100 or more plays the game, 0 to 99 counts as
     * downloading, and below 0 starts a download. Example: progress 42 logs state downloading,
     * shows a toast, calls download again and opens the detail page. Progress -1 logs download and
     * calls download.
     */
    private void startOrDownloadGame(MetaAppInfo appInfo, int position) {
        if (PatchProxy.isSupport(new Object[]{appInfo, new Integer(position)}, this, changeQuickRedirect, false, 936, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{appInfo, new Integer(position)}, this, changeQuickRedirect, false, 936, new Class[]{MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (appInfo == null) {
            return;
        }

        int progress = ApkDownloadHelper.getInstance().getProgress(appInfo.packageName);
        // Updates the stored install time through AsyncTaskP. It runs after play and after a new
        // download, but not in the downloading case.
        Runnable runnable = () -> {
            if (PatchProxy.isSupport(new Object[]{appInfo}, null, changeQuickRedirect, true, 943, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{appInfo}, null, changeQuickRedirect, true, 943, new Class[]{MetaAppInfo.class}, Void.TYPE);
                return;
            }
            new AppInfoDaoUtil().updateInstallTime(appInfo);
        };

        Analytics.Builder builder = Analytics.kind("event_click_app_classification_detail_game_play_btn");
        builder.put("gameId", appInfo.getGid());
        builder.put("position", position);
        if (progress >= 100) {
            builder.put("state", "play");
            // GameStartHelper is created on the first play tap and reused for later ones.
            if (mGameStartHelper == null) {
                mGameStartHelper = new GameStartHelper(getActivity());
                mGameStartHelper.setSupperRecommendApp(true);
            }
            mGameStartHelper.start(appInfo);
            AsyncTaskP.executeParallel(runnable);
        } else if (progress >= 0) {
            builder.put("state", "downloading");
            ToastUtil.showToast("正在下载中");
            ApkDownloadHelper.getInstance().download(appInfo);
            ActivityGotoUtil.gotoDetailActivity(getActivity(), appInfo);
        } else {
            builder.put("state", "download");
            ApkDownloadHelper.getInstance().download(appInfo);
            AsyncTaskP.executeParallel(runnable);
        }
        // The event is sent once, after the chosen branch has added its state.
        builder.send();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 937, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 937, null, Void.TYPE);
            return;
        }
        super.onPause();
        // Clears the helper's launched flag on a pause where it was set. Nothing happens if no
        // game was ever started here.
        if (mGameStartHelper != null && mGameStartHelper.isLaunchedGame()) {
            mGameStartHelper.setLaunchedGame(false);
        }
    }

    private void gotoGameDetailActivity(MetaAppInfo appInfo) {
        if (PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 938, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 938, new Class[]{MetaAppInfo.class}, Void.TYPE);
        } else {
            ActivityGotoUtil.gotoDetailActivityFromHomeActivity(getContext(), appInfo, false, false);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 939, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 939, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        // mUnbinder is null if onViewCreated never ran. After unbind, the ButterKnife view fields
        // no longer point at the old views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 940, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 940, null, Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onClickErrorState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 941, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 941, null, Void.TYPE);
            return;
        }
        // Switches back to the loading view before requesting, and onRefreshDataComplete later
        // replaces it with the outcome.
        mLoadingStateView.showLoading();
        refreshData();
    }

    @Override
    public void onClickEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 942, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 942, null, Void.TYPE);
            return;
        }
        // Same retry path as the error state: show loading, then request a refresh.
        mLoadingStateView.showLoading();
        refreshData();
    }

}
