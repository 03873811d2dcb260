/*
 * Shows a recommended-games feed in a RecyclerView backed by a MultiTypeAdapter over the shared
 * mItems list. GameLibraryRecViewModel supplies the items through two observed streams: full loads
 * and load-more pages. Pull-to-refresh and the load-more delegate call back into that view model,
 * and holder attach/detach callbacks report per-game impressions to it. EventBus subscriptions,
 * registered in onCreateView and unregistered in onDestroyView, handle item clicks, played-game
 * updates and category navigation. A forced-login flow runs on each onResume; while it is active,
 * a full load starts the AutoScrollRunnable loop, which cancelAutoScroll later stops.
 */
package com.meta.xyx.newhome;

import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.analytics.recommend.RecommendAnalyticsUtil;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.ClassifyActivity;
import com.meta.xyx.classify.ClassifyDetailActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.GameRecordUtil;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.ClickPlayedGameEvent;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder;
import com.meta.xyx.newhome.feed.FootHomeSpace;
import com.meta.xyx.newhome.feed.FootHomeSpaceViewBinder;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeCategoryViewBinder;
import com.meta.xyx.newhome.feed.NewHomeEightPack;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeFourPackViewBinder;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder;
import com.meta.xyx.newhome.helper.GameLibraryToggleHelper;
import com.meta.xyx.newhome.helper.RecyclerHolderAttachListener;
import com.meta.xyx.newhome.view.PullRefreshCustomDrawable;
import com.meta.xyx.newhome.viewmodel.GameLibraryRecViewModel;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.PackageStatsManager;
import com.meta.xyx.widgets.MultiTypeLoadMoreDelegate;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameLibraryRecFragment extends BaseFragment implements RecyclerHolderAttachListener {
    /**
     * This static slot is passed to every PatchProxy check in this class, including the ones
     * inside its lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posts scrollRunnable, both the delayed start in updateItems and its own reposts. onDestroy
     * drops everything still queued on it.
     */
    Handler handler = new Handler();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PullRefreshLayout refresh;
    private MultiTypeLoadMoreDelegate mLoadMoreDelegate;
    private NewHomeSpaceViewBinder homeSpaceViewBinder;
    private GameLibraryRecViewModel mGameLibraryRecViewModel;
    /**
     * Set true when the forced-login screen is launched. While it is true, each full load in
     * updateItems restarts auto-scroll. userLogin clears it on a later resume.
     */
    private boolean isGoForceLogin = false;
    private MultiTypeAdapter feedAdapter;
    /**
     * Defaults to true when there are no arguments. The same value decides whether NewHomeCategory
     * gets a binder and is passed to every feed load, refresh and played-game update.
     */
    private boolean mIsShowClassifyCell = true;
    /**
     * AutoScrollRunnable assigns a new animator on each run. These fields keep the latest pair so
     * cancelAutoScroll can stop whichever is still running.
     */
    ValueAnimator mValueAnimatorTop;
    ValueAnimator mValueAnimatorBottom;

    private static final String KEY_RECOMMEND_FEED_LIBRA = "key_recommend_feed_libra";
    private static final String KEY_IS_SHOW_CLASSIFY_CELL = "key_is_show_classify_cell";

    /**
     * Puts both values in the argument Bundle so they survive fragment recreation by the
     * framework; onCreateView reads them back under the same two keys.
     */
    public static GameLibraryRecFragment newInstance(int libra, boolean isShowClassifyCell) {
        if (PatchProxy.isSupport(new Object[]{libra, isShowClassifyCell}, null, changeQuickRedirect, true, 6365, new Class[]{int.class, boolean.class}, GameLibraryRecFragment.class)) {
            return (GameLibraryRecFragment) PatchProxy.accessDispatch(new Object[]{libra, isShowClassifyCell}, null, changeQuickRedirect, true, 6365, new Class[]{int.class, boolean.class}, GameLibraryRecFragment.class);
        }
        GameLibraryRecFragment fragment = new GameLibraryRecFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RECOMMEND_FEED_LIBRA, libra);
        bundle.putBoolean(KEY_IS_SHOW_CLASSIFY_CELL, isShowClassifyCell);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter and the load-more delegate both receive this one list. updateItems therefore
     * refills it in place rather than replacing it, otherwise they would keep showing the old
     * list.
     */
    private final Items mItems = new Items();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6366, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6366, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View rootView = inflater.inflate(R.layout.fragment_game_video_library, container, false);
        ButterKnife.bind(this, rootView);
        mGameLibraryRecViewModel = ViewModelProviders.of(this).get(GameLibraryRecViewModel.class);
        // The view model is scoped to the fragment and outlives its view. If onCreateView ran
        // again, a new lambda would be added beside the old one and every update would be
        // delivered twice; clearing observers first prevents that.
        mGameLibraryRecViewModel.observeItems().removeObservers(this);
        mGameLibraryRecViewModel.provideLoadMoreGameIcon().removeObservers(this);
        mGameLibraryRecViewModel.observeItems().observe(this, items -> updateItems(items));
        mGameLibraryRecViewModel.provideLoadMoreGameIcon().observe(this, items -> onLoadMoreItems(items));
        Bundle arguments = getArguments();
        // With arguments present but no libra key, getInt yields 0. Only a missing Bundle falls
        // back to the toggle helper's value.
        int libra = 0;
        if (arguments != null) {
            mIsShowClassifyCell = arguments.getBoolean(KEY_IS_SHOW_CLASSIFY_CELL, true);
            libra = arguments.getInt(KEY_RECOMMEND_FEED_LIBRA);
        } else {
            libra = GameLibraryToggleHelper.getControlValue();
        }
        // The libra has to reach the view model before the first load below so that request uses
        // it.
        mGameLibraryRecViewModel.setLibra(libra);
        // setupFeedAdapter must run before setupPullRefresh, because the latter hands
        // homeSpaceViewBinder (created here) to the refresh drawable. In the other order the
        // drawable would get no binder.
        setupFeedAdapter();
        setupPullRefresh();
        PackageStatsManager.getInstance().checkPackageStorageStats(getContext());
        // The initial load passes true as its first flag, while a pull-to-refresh passes false.
        mGameLibraryRecViewModel.loadGameLibraryData(true, false, mIsShowClassifyCell);
        // Registration is tied to the view: it is undone in onDestroyView, so a recreated view
        // registers again without doubling up.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void updateItems(Items items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 6367, new Class[]{Items.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{items}, this, changeQuickRedirect, false, 6367, new Class[]{Items.class}, void.class);
            return;
        }
        // The spinner is stopped before the null check, so a null result still ends an ongoing
        // pull-to-refresh.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (items == null) {
            return;
        }
        if (mLoadMoreDelegate != null) {
            // Resets the load-more state so paging starts over for the freshly loaded feed.
            mLoadMoreDelegate.restLoadMore();
        }
        mItems.clear();
        mItems.addAll(items);
        feedAdapter.notifyDataSetChanged();
        if (isGoForceLogin && feedAdapter.getItemCount() >= 0) {
            // Any pending or running scroll is cancelled first so that a second full load does not
            // start a second self-reposting chain; auto-scroll then begins 2000 ms later.
            cancelAutoScroll();
            handler.postDelayed(scrollRunnable, 2000);
        }
    }

    private void onLoadMoreItems(Items loadMoreItem) {
        if (PatchProxy.isSupport(new Object[]{loadMoreItem}, this, changeQuickRedirect, false, 6368, new Class[]{Items.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{loadMoreItem}, this, changeQuickRedirect, false, 6368, new Class[]{Items.class}, void.class);
            return;
        }
        if (mLoadMoreDelegate != null) {
            // The second argument is true only for a non-null, empty page. For example, an empty
            // Items gives true, while null or a page with 5 entries gives false.
            mLoadMoreDelegate.addData(loadMoreItem, loadMoreItem != null && loadMoreItem.isEmpty());
        }
    }

    private void setupFeedAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6369, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6369, null, void.class);
            return;
        }
        feedAdapter = new MultiTypeAdapter(mItems);
        // Only binders registered below can render feed entries; NewHomeCategory is registered
        // just when mIsShowClassifyCell is true.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        homeSpaceViewBinder = new NewHomeSpaceViewBinder();
        feedAdapter.register(NewHomeSpace.class, homeSpaceViewBinder);
        // The four-pack binder gets this fragment as its RecyclerHolderAttachListener, which is
        // how onHolderAttached and onHolderDetached get called.
        feedAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder(this));

        if (mIsShowClassifyCell) {
            feedAdapter.register(NewHomeCategory.class, new NewHomeCategoryViewBinder());
        }
        feedAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());
        feedAdapter.register(FootHomeSpace.class, new FootHomeSpaceViewBinder());
        feedAdapter.register(MultiTypeLoadMoreDelegate.LoadMoreItem.class, new MultiTypeLoadMoreDelegate.LoadMoreBinder());

        mRecyclerView.setAdapter(feedAdapter);
        /**
         * 加载更多
         */
        mLoadMoreDelegate = new MultiTypeLoadMoreDelegate(feedAdapter, mItems, () -> {
            if (PatchProxy.isSupport(new Object[0], GameLibraryRecFragment.this, changeQuickRedirect, false, 6387, null, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[0], GameLibraryRecFragment.this, changeQuickRedirect, false, 6387, null, void.class);
                return;
            }
            mGameLibraryRecViewModel.loadMoreGameIcon();
        });
        mLoadMoreDelegate.attach(mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent usedAppEvent) {
        if (PatchProxy.isSupport(new Object[]{usedAppEvent}, this, changeQuickRedirect, false, 6370, new Class[]{UpdateUsedAppEvent.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{usedAppEvent}, this, changeQuickRedirect, false, 6370, new Class[]{UpdateUsedAppEvent.class}, void.class);
            return;
        }
        if (usedAppEvent == null) {
            return;
        }
        // Recomputes the played-games part of the feed. The result comes back through observeItems
        // into updateItems.
        mGameLibraryRecViewModel.updatePlayedGame(usedAppEvent, false, mIsShowClassifyCell);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickPlayedGameEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6371, new Class[]{ClickPlayedGameEvent.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6371, new Class[]{ClickPlayedGameEvent.class}, void.class);
            return;
        }
        if (event == null || event.getAppInfo() == null) {
            return;
        }
        gotoGameDetailActivity(event.getAppInfo());
    }

    private void userLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6372, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6372, null, void.class);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            // Forced login applies only when configuration requires it and the user is not a guest
            // of forced login, has never logged in before and has not already been shown the
            // screen.
            if (ConfUtil.isForceLogin(getContext()) && !MetaUserUtil.isForceLoginGuestLogin() && !MetaUserUtil.isLoginAgo() && !SharedPrefUtil.getBoolean(getContext(), "is_showed_force_login", false)) {
                if (isGoForceLogin) {
                    isGoForceLogin = false;
                    cancelAutoScroll();
                    mRecyclerView.scrollToPosition(0);
                    SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                } else {
                    // The first eligible resume marks the screen as showing and as shown, then
                    // opens login. Because is_showed_force_login is now true, the next resume
                    // fails the check above and takes the branch at 300, which clears the flag and
                    // stops auto-scroll.
                    isGoForceLogin = true;
                    SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", true);
                    SharedPrefUtil.saveBoolean(getContext(), "is_showed_force_login", true);
                    if (getActivity() != null) {
                        LoginRouter.INSTANCE.oldLogin(getActivity());
                        // Replaces the default activity transition with the fade pair for the
                        // login screen just started.
                        getActivity().overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                    }
                }
            } else {
                isGoForceLogin = false;
                SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                cancelAutoScroll();
            }
        } else {
            isGoForceLogin = false;
            SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
            cancelAutoScroll();
        }
    }

    private void cancelAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6373, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6373, null, void.class);
            return;
        }
        // Removing the callback is what breaks the runnable's reposting loop. The animators are
        // cancelled separately because a sweep can still be mid-flight after the callback is gone.
        handler.removeCallbacks(scrollRunnable);
        if (mValueAnimatorTop != null) {
            mValueAnimatorTop.cancel();
        }
        if (mValueAnimatorBottom != null) {
            mValueAnimatorBottom.cancel();
        }
    }

    private void setupPullRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6374, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6374, null, void.class);
            return;
        }
        if (refresh == null) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), R.color.gray_light_launch);
        // The one gray shade is used for all three scheme colors, the indicator and the
        // background, so the refresh area shows a single color.
        refresh.setColorSchemeColors(color, color, color);
        refresh.setColor(color);
        refresh.setBackgroundResource(R.color.gray_light_launch);
        PullRefreshCustomDrawable drawable = new PullRefreshCustomDrawable(getContext(), refresh);
        if (homeSpaceViewBinder != null) {
            drawable.setAdapter(homeSpaceViewBinder);
        }
        refresh.setRefreshDrawable(drawable);
        refresh.setOnRefreshListener(() -> {
            if (PatchProxy.isSupport(new Object[0], GameLibraryRecFragment.this, changeQuickRedirect, false, 6386, null, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[0], GameLibraryRecFragment.this, changeQuickRedirect, false, 6386, null, void.class);
                return;
            }
            // A refresh reloads the whole feed with false as the first flag. updateItems then
            // stops the spinner when the result arrives.
            mGameLibraryRecViewModel.loadGameLibraryData(false, false, mIsShowClassifyCell);
        });
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ClickItemEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6375, new Class[]{ClickItemEvent.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6375, new Class[]{ClickItemEvent.class}, void.class);
            return;
        }
        if (event == null || event.getMetaAppInfo() == null) {
            return;
        }
        MetaAppInfo metaAppInfo = event.getMetaAppInfo();
        // The click is recorded twice: once through RecommendAnalyticsUtil and once as a
        // feed_item_click event. Both use the view model's current libra, request id, request
        // count and isSpec for this game id.
        RecommendAnalyticsUtil.recordClickedGame(
            mGameLibraryRecViewModel.getLibra(),
            mGameLibraryRecViewModel.getReqId(),
            mGameLibraryRecViewModel.getReqCount(),
            mGameLibraryRecViewModel.getIsSpec(metaAppInfo.getGid()),
            metaAppInfo.getGid(),
            metaAppInfo.getPackageName(),
            -1L,
            event.getPos()
        );

        gotoGameDetailActivity(metaAppInfo);

        Analytics.kind("feed_item_click")
            .put("adapterPos", event.getPos())
            .put("gameId", metaAppInfo.getGid())
            .put("gPackageName", metaAppInfo.getPackageName())
            .put("reqId", mGameLibraryRecViewModel.getReqId())
            .put("libra", mGameLibraryRecViewModel.getLibra())
            .put("reqCount", mGameLibraryRecViewModel.getReqCount())
            .put("isSpec", mGameLibraryRecViewModel.getIsSpec(metaAppInfo.getGid()))
            .send();
    }

    @Override
    public void fetchData() {
    }

    @Subscribe
    public void onEvent(GotoClassifyClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6376, new Class[]{GotoClassifyClickEvent.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6376, new Class[]{GotoClassifyClickEvent.class}, void.class);
            return;
        }
        Intent intent;
        String nextLevel = event.getNextLevel();
        // An empty level or "0" opens the top-level category screen. Any other value, such as "2",
        // opens the detail screen with the tag type as the "tag" extra. Both paths get the "title"
        // extra.
        if (TextUtils.isEmpty(nextLevel) || nextLevel.equals("0")) {
            intent = new Intent(getContext(), ClassifyActivity.class);
        } else {
            intent = new Intent(getContext(), ClassifyDetailActivity.class);
            intent.putExtra("tag", event.getTagType());
        }
        intent.putExtra("title", event.getTitle());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6377, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6377, null, void.class);
            return;
        }
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
        if (GameRecordUtil.homeDistribudeHashMap != null) {
            // These static maps in GameRecordUtil are cleared whenever the view is destroyed.
            GameRecordUtil.homeDistribudeHashMap.clear();
        }
        if (GameRecordUtil.locationMap != null) {
            GameRecordUtil.locationMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6378, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6378, null, void.class);
            return;
        }
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including
        // scrollRunnable. Without this, the reposting loop would keep running after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Both preference flags are reset to false whenever the fragment is destroyed.
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "login_is_not_show_new_person_dialog", false);
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "unlogin_red_hint_is_show", false);
    }

    private void gotoGameDetailActivity(final MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 6379, new Class[]{MetaAppInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 6379, new Class[]{MetaAppInfo.class}, void.class);
            return;
        }
        // Navigation happens only inside the callback passed to the storage and phone-state
        // permission check, not directly here.
        MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{info}, GameLibraryRecFragment.this, changeQuickRedirect, false, 6385, new Class[]{MetaAppInfo.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{info}, GameLibraryRecFragment.this, changeQuickRedirect, false, 6385, new Class[]{MetaAppInfo.class}, void.class);
                return;
            }
            ActivityGotoUtil.gotoDetailActivity(GameLibraryRecFragment.this.getActivity(), info);
        });
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6380, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6380, null, void.class);
            return;
        }
        super.onResume();
        // The forced-login decision is re-evaluated on every resume, including the return from the
        // login screen it opened.
        userLogin();
    }

    @Override
    protected String setFragmentName() {
        return "推荐-默认列表";
    }

    @Override
    protected void onUiHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6381, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6381, null, void.class);
            return;
        }
        super.onUiHidden();
        if (mGameLibraryRecViewModel != null) {
            // Flushes the view model's pending analytics when the page leaves the screen.
            mGameLibraryRecViewModel.sendAllAnalytics();
        }
    }

    @Override
    protected void onUiShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6382, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6382, null, void.class);
            return;
        }
        super.onUiShown();
        if (mGameLibraryRecViewModel != null) {
            // Restarts the view model's analytics timing when the page becomes visible again.
            mGameLibraryRecViewModel.refreshAnalyticsTime();
        }
    }

    @Override
    public void onHolderAttached(int position, int viewType) {
        if (PatchProxy.isSupport(new Object[]{position, viewType}, this, changeQuickRedirect, false, 6383, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, viewType}, this, changeQuickRedirect, false, 6383, new Class[]{int.class, int.class}, void.class);
            return;
        }
        List<?> items = feedAdapter.getItems();
        // An adapter position can be -1 or past the end of the current list, for example after a
        // refresh shrinks it. Such positions are ignored rather than indexed.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        List<MetaAppInfo> list = null;
        if (item instanceof NewHomeFourPack) {
            list = ((NewHomeFourPack) item).list;
        } else if (item instanceof NewHomeEightPack) {
            list = ((NewHomeEightPack) item).list;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Every game in a pack is reported with the pack's adapter position. For example, a
        // four-pack at position 3 produces four onShowGame calls with position 3.
        for (MetaAppInfo info : list) {
            mGameLibraryRecViewModel.onShowGame(
                position, info.getGid(), info.packageName, -1, isUiVisible()
            );
        }
    }

    @Override
    public void onHolderDetached(int position, int viewType) {
        if (PatchProxy.isSupport(new Object[]{position, viewType}, this, changeQuickRedirect, false, 6384, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, viewType}, this, changeQuickRedirect, false, 6384, new Class[]{int.class, int.class}, void.class);
            return;
        }
        List<?> items = feedAdapter.getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        List<MetaAppInfo> list = null;
        if (item instanceof NewHomeFourPack) {
            list = ((NewHomeFourPack) item).list;
        } else if (item instanceof NewHomeEightPack) {
            list = ((NewHomeEightPack) item).list;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MetaAppInfo info : list) {
            // Mirrors onHolderAttached: each game in the pack is reported hidden under the same
            // position and -1 value used when it was shown.
            mGameLibraryRecViewModel.onHideGame(
                position,
                info.getGid(),
                info.packageName,
                -1
            );
        }
    }

    /**
     * Direction flag owned by AutoScrollRunnable. Its default false makes the first sweep go down.
     */
    boolean isScrollToTop;
    /**
     * One instance is created per fragment, and every post, removal and self-repost uses that same
     * object; handler.removeCallbacks only matches this instance.
     */
    Runnable scrollRunnable = new AutoScrollRunnable(this);
}
