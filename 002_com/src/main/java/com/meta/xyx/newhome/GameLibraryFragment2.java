/*
 * Shows a vertical RecyclerView feed of game cards whose contents come from GameLibraryViewModel.
 * onCreateView subscribes to two ViewModel streams: updateItems replaces the whole list, and
 * onLoadMoreItems appends pages that the load-more delegate requested. It then builds the adapter
 * and pull-to-refresh, and asks for the first load. mItems is one list shared by the adapter and
 * the load-more delegate, so every change is made to it in place. EventBus events refresh played
 * games, open a game's detail page after logging the click, or open a category page. onResume runs
 * a login check that can open the login screen and arm a timed back-and-forth scroll, and holder
 * attach or detach reports game impressions to the ViewModel.
 */
package com.meta.xyx.newhome;

import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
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
import com.meta.xyx.newhome.event.ClickItemEvent;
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
import com.meta.xyx.newhome.viewmodel.GameLibraryViewModel;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.router.LoginRouter;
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

public class GameLibraryFragment2 extends BaseFragment implements RecyclerHolderAttachListener {
    /**
     * Redirect slot handed to every PatchProxy guard in this class, including the static
     * newInstance guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys written by newInstance and read back in onCreateView; the two must stay
     * identical.
     */
    private static final String KEY_IS_SHOW_CLASSIFY_CELL = "key_is_show_classify_cell";
    private static final String KEY_RECOMMEND_FEED_LIBRA = "key_recommend_feed_libra";

    public static GameLibraryFragment2 newInstance(int libra, boolean isShowClassifyCell) {
        // Each method here opens with this guard: when PatchProxy.isSupport reports true, the call
        // goes to PatchProxy.accessDispatch and returns that result, and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(libra), new Boolean(isShowClassifyCell)}, null, changeQuickRedirect, true, 6353, new Class[]{Integer.TYPE, Boolean.TYPE}, GameLibraryFragment2.class)) {
            return (GameLibraryFragment2) PatchProxy.accessDispatch(new Object[]{new Integer(libra), new Boolean(isShowClassifyCell)}, null, changeQuickRedirect, true, 6353, new Class[]{Integer.TYPE, Boolean.TYPE}, GameLibraryFragment2.class);
        }
        GameLibraryFragment2 fragment = new GameLibraryFragment2();
        // The values go into the arguments Bundle rather than fields, so they survive the
        // framework re-creating the fragment and are read in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RECOMMEND_FEED_LIBRA, libra);
        bundle.putBoolean(KEY_IS_SHOW_CLASSIFY_CELL, isShowClassifyCell);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setFragmentName() {
        return "推荐-默认列表";
    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    /**
     * Created when the fragment is constructed, so it posts to the looper of the constructing
     * thread; it schedules scrollRunnable and is emptied in onDestroy.
     */
    Handler handler = new Handler();
    @BindView(R.id.rv_fragment_game_library)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PullRefreshLayout refresh;
    /**
     * True only between opening the login screen in userLogin and the next resume that resets it;
     * while it is true, updateItems restarts the auto-scroll.
     */
    private boolean isGoForceLogin = false;
    /**
     * Direction toggle for scrollRunnable: false (the default) makes the next run scroll down,
     * true makes it scroll back up.
     */
    boolean isScrollToTop;
    /**
     * Both animators are kept in fields only so that cancelAutoScroll can stop a drift that is
     * still running.
     */
    ValueAnimator mValueAnimatorTop;
    ValueAnimator mValueAnimatorBottom;
    /**
     * Kept as a field because setupPullRefresh passes this same binder to the refresh drawable.
     */
    private NewHomeSpaceViewBinder homeSpaceViewBinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6354, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6354, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.fragment_game_video_library, container, false);
        ButterKnife.bind(this, view);
        // The ViewModel is scoped to the fragment, not to the view, so it outlives a destroyed
        // view and keeps its data when the view is rebuilt.
        mGameLibraryViewModel = ViewModelProviders.of(this).get(GameLibraryViewModel.class);
        // Observers are tied to the fragment's lifecycle, so a second onCreateView would otherwise
        // add a second observer, and updateItems and onLoadMoreItems would each run twice per
        // emission.
        mGameLibraryViewModel.observeItems().removeObservers(this);
        mGameLibraryViewModel.provideLoadMoreGameIcon().removeObservers(this);
        mGameLibraryViewModel.observeItems().observe(this, items -> updateItems(items));
        mGameLibraryViewModel.provideLoadMoreGameIcon().observe(this, items -> onLoadMoreItems(items));
        Bundle arguments = getArguments();
        int libra;
        // With no arguments, mIsShowClassifyCell keeps its field default of true and libra comes
        // from GameLibraryToggleHelper. With arguments but a missing key, getBoolean falls back to
        // true and getInt falls back to 0.
        if (arguments != null) {
            mIsShowClassifyCell = arguments.getBoolean(KEY_IS_SHOW_CLASSIFY_CELL, true);
            libra = arguments.getInt(KEY_RECOMMEND_FEED_LIBRA);
        } else {
            libra = GameLibraryToggleHelper.getControlValue();
        }
        mGameLibraryViewModel.setLibra(libra);
        // setupFeedAdapter must run before setupPullRefresh, because the refresh drawable only
        // gets homeSpaceViewBinder when that binder already exists. It must also run before any
        // load, since updateItems and onLoadMoreItems use feedAdapter and mLoadMoreDelegate.
        setupFeedAdapter();
        setupPullRefresh();
        PackageStatsManager.getInstance().checkPackageStorageStats(getContext());
        // init local data
        mGameLibraryViewModel.loadGameLibraryData(true, false, mIsShowClassifyCell);
        // Registered here and unregistered in onDestroyView, so the three onEvent handlers only
        // fire while a view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 更新布置数据
     */
    private void updateItems(Items items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 6355, new Class[]{Items.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{items}, this, changeQuickRedirect, false, 6355, new Class[]{Items.class}, Void.TYPE);
            return;
        }
        // The spinner stops even when items is null, so a failed or empty refresh does not leave
        // it spinning.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (items == null) {
            return;
        }
        // The load-more state is reset before the list is replaced, so the paging of the old
        // content does not carry over to the new list.
        if (mLoadMoreDelegate != null) {
            mLoadMoreDelegate.restLoadMore();
        }
        // Cleared and refilled in place because the adapter and load-more delegate hold this same
        // Items instance; assigning a new list would leave them showing the old one.
        mItems.clear();
        mItems.addAll(items);
        feedAdapter.notifyDataSetChanged();
        if (isGoForceLogin && feedAdapter.getItemCount() >= 0) {
            // Any pending scroll chain is cancelled first, so repeated updates keep only one
            // scrollRunnable loop, started 2000 ms after the latest update.
            cancelAutoScroll();
            handler.postDelayed(scrollRunnable, 2000L);
        }
    }

    private void onLoadMoreItems(Items items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 6356, new Class[]{Items.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{items}, this, changeQuickRedirect, false, 6356, new Class[]{Items.class}, Void.TYPE);
            return;
        }
        if (mLoadMoreDelegate != null) {
            // The second argument is true only for a non-null empty page; a null page passes
            // false.
            mLoadMoreDelegate.addData(items, items != null && items.isEmpty());
        }
    }

    private void setupFeedAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6357, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6357, null, Void.TYPE);
            return;
        }
        // The adapter wraps mItems directly, so every later change to mItems must be followed by a
        // notify call.
        feedAdapter = new MultiTypeAdapter(mItems);

        // 适用recyclerview的高度都写死的情况，可以提高性能。
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        homeSpaceViewBinder = new NewHomeSpaceViewBinder();

        feedAdapter.register(NewHomeSpace.class, homeSpaceViewBinder);
        feedAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder(this));
        // The category binder is registered only when the cell is enabled; the same flag is passed
        // to every loadGameLibraryData and updatePlayedGame call, so loading and display follow
        // one setting.
        if (mIsShowClassifyCell) {
            feedAdapter.register(NewHomeCategory.class, new NewHomeCategoryViewBinder());
        }
        feedAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());
        feedAdapter.register(FootHomeSpace.class, new FootHomeSpaceViewBinder());

        // Binds the footer row that the load-more delegate adds to and removes from mItems.
        feedAdapter.register(MultiTypeLoadMoreDelegate.LoadMoreItem.class, new MultiTypeLoadMoreDelegate.LoadMoreBinder());

        mRecyclerView.setAdapter(feedAdapter);

        // Data path for paging: when the delegate attached to the RecyclerView triggers this
        // callback, the ViewModel loads the next page, and the result comes back through the
        // provideLoadMoreGameIcon observer into onLoadMoreItems.
        mLoadMoreDelegate = new MultiTypeLoadMoreDelegate(feedAdapter, mItems, () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6374, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6374, null, Void.TYPE);
                return;
            }
            mGameLibraryViewModel.loadMoreGameIcon();
        });
        mLoadMoreDelegate.attach(mRecyclerView);
    }

    /**
     * Delivered on the main thread, because updatePlayedGame can lead to an items emission that
     * touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6358, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6358, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE);
            return;
        }
        if (event == null) {
            return;
        }
        // The first false differs from the true used in the initial load in onCreateView; the
        // current classify-cell flag is passed through unchanged.
        mGameLibraryViewModel.updatePlayedGame(event, false, mIsShowClassifyCell);
    }

    /**
     * Runs on every resume. When the user is logged in, force login is off, the user is a
     * guest-login or earlier-login user, or the prompt was already shown, all three paths clear
     * isGoForceLogin, save is_showing_force_login as false and stop the auto-scroll. Only a
     * first-time, logged-out user with force login on is sent to the login screen.
     */
    private void userLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6359, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6359, null, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            // Set to true for any logged-out user and to false once logged in, whatever the
            // force-login outcome.
            LoginRouter.newPersonRed = true;
            if (ConfUtil.isForceLogin(getContext())) {
                if (MetaUserUtil.isForceLoginGuestLogin() || MetaUserUtil.isLoginAgo()) {
                    isGoForceLogin = false;
                    SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                    cancelAutoScroll();
                } else {
                    if (!SharedPrefUtil.getBoolean(getContext(), "is_showed_force_login", false)) {
                        // The two flags move together: after the first branch saves
                        // is_showed_force_login as true, the next resume takes the outer else
                        // below and clears isGoForceLogin again.
                        if (isGoForceLogin) {
                            isGoForceLogin = false;
                            cancelAutoScroll();
                            mRecyclerView.scrollToPosition(0);
                            SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                        } else {
                            // Both flags are saved before the login screen opens, so the prompt is
                            // not offered a second time, and isGoForceLogin lets updateItems start
                            // the auto-scroll while login is pending.
                            isGoForceLogin = true;
                            SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", true);
                            SharedPrefUtil.saveBoolean(getContext(), "is_showed_force_login", true);
                            // If the fragment is detached, the flags are still saved, but no login
                            // screen opens.
                            if (getActivity() != null) {
                                LoginRouter.login(getActivity());
                                getActivity().overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                            }
                        }
                    } else {
                        isGoForceLogin = false;
                        SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                        cancelAutoScroll();
                    }
                }
            } else {
                isGoForceLogin = false;
                SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                cancelAutoScroll();
            }
        } else {
            LoginRouter.newPersonRed = false;
            isGoForceLogin = false;
            SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
            cancelAutoScroll();
        }
    }

    /**
     * Stops the auto-scroll completely: removing the callbacks ends the self-reposting loop, and
     * cancelling the animators stops a drift already under way. Either step alone would leave
     * motion running.
     */
    private void cancelAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6360, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6360, null, Void.TYPE);
            return;
        }
        handler.removeCallbacks(scrollRunnable);
        if (mValueAnimatorTop != null) {
            mValueAnimatorTop.cancel();
        }
        if (mValueAnimatorBottom != null) {
            mValueAnimatorBottom.cancel();
        }
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6375, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6375, null, Void.TYPE);
                return;
            }
            // Reposts itself before doing any work, so the loop runs every 5200 ms until
            // cancelAutoScroll or onDestroy removes it. Each 5000 ms animation ends about 200 ms
            // before the next run starts.
            handler.postDelayed(scrollRunnable, 5200);
            if (isScrollToTop) {
                isScrollToTop = false;
                // Every animation frame calls smoothScrollBy with the current animated value, so
                // the list scrolls back up by an amount that grows from 0 to 10 px per frame. The
                // interpolator makes the steps grow quickly at first and then level off.
                mValueAnimatorTop = ValueAnimator.ofInt(0, -10);
                mValueAnimatorTop.setDuration(5000);
                mValueAnimatorTop.setInterpolator(new LinearOutSlowInInterpolator());
                mValueAnimatorTop.addUpdateListener(animation -> {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 6377, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 6377, new Class[]{ValueAnimator.class}, Void.TYPE);
                        return;
                    }
                    int top = (int) animation.getAnimatedValue();
                    mRecyclerView.smoothScrollBy(0, top);
                });
                mValueAnimatorTop.start();
            } else {
                isScrollToTop = true;
                // This is the downward half of the cycle, a mirror of the branch above with
                // positive offsets up to 10 px per frame. The first run takes this branch, because
                // isScrollToTop starts false.
                mValueAnimatorBottom = ValueAnimator.ofInt(0, 10);
                mValueAnimatorBottom.setDuration(5000);
                mValueAnimatorBottom.setInterpolator(new LinearOutSlowInInterpolator());
                mValueAnimatorBottom.addUpdateListener(animation -> {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 6376, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 6376, new Class[]{ValueAnimator.class}, Void.TYPE);
                        return;
                    }
                    int top = (int) animation.getAnimatedValue();
                    mRecyclerView.smoothScrollBy(0, top);
                });
                mValueAnimatorBottom.start();
            }
        }
    };

    /**
     * 设置游戏列表刷新机制
     */
    private void setupPullRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6361, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6361, null, Void.TYPE);
            return;
        }
        if (refresh == null) {
            return;
        }
        // The three scheme colours, the indicator colour and the background all use the same gray,
        // so the pull indicator shows in a single colour.
        int color = ContextCompat.getColor(getContext(), R.color.gray_light_launch);
        refresh.setColorSchemeColors(color,
                color,
                color);
        refresh.setColor(color);
        refresh.setBackgroundResource(R.color.gray_light_launch);
        PullRefreshCustomDrawable drawable = new PullRefreshCustomDrawable(getContext(), refresh);
        // homeSpaceViewBinder is only non-null here because setupFeedAdapter ran first in
        // onCreateView.
        if (homeSpaceViewBinder != null) {
            drawable.setAdapter(homeSpaceViewBinder);
        }

        refresh.setRefreshDrawable(drawable);

        refresh.setOnRefreshListener(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6373, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6373, null, Void.TYPE);
                return;
            }
            // A pull reloads the whole list with false as the first argument, where the initial
            // load passes true. The result arrives through updateItems, which also stops the
            // spinner.
            mGameLibraryViewModel.loadGameLibraryData(false, false, mIsShowClassifyCell);
        });
    }

    /**
     * Has no thread mode, so EventBus runs it on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(ClickItemEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6362, new Class[]{ClickItemEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6362, new Class[]{ClickItemEvent.class}, Void.TYPE);
            return;
        }
        if (event == null || event.getMetaAppInfo() == null) {
            return;
        }
        //点击推广位游戏上报
        MetaAppInfo metaAppInfo = event.getMetaAppInfo();
        // The click is reported before navigation, and the same libra, reqId, reqCount and isSpec
        // values are sent again in the feed_item_click event below. -1L is passed as a fixed value
        // in both the click report and the show and hide reports.
        RecommendAnalyticsUtil.recordClickedGame(mGameLibraryViewModel.getLibra(),
                mGameLibraryViewModel.getReqId(), mGameLibraryViewModel.getReqCount(),
                mGameLibraryViewModel.getIsSpec(metaAppInfo.getGid()), metaAppInfo.getGid(),
                metaAppInfo.getPackageName(), -1L, event.getPos());
        gotoGameDetailActivity(metaAppInfo);

        Analytics.kind("feed_item_click")
                .put("adapterPos", event.getPos())
                .put("gameId", metaAppInfo.getGid())
                .put("gPackageName", metaAppInfo.getPackageName())
                .put("reqId", mGameLibraryViewModel.getReqId())
                .put("libra", mGameLibraryViewModel.getLibra())
                .put("reqCount", mGameLibraryViewModel.getReqCount())
                .put("isSpec", mGameLibraryViewModel.getIsSpec(metaAppInfo.getGid()))
                .send();
    }

    @Subscribe
    public void onEvent(GotoClassifyClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6363, new Class[]{GotoClassifyClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6363, new Class[]{GotoClassifyClickEvent.class}, Void.TYPE);
            return;
        }
        // 跳转到分类页
        String nextLevel = event.getNextLevel();
        Intent intent;
        // TextUtils.isEmpty also accepts null. For example, nextLevel "2" opens
        // ClassifyDetailActivity with the tag extra, while null, "" or "0" opens ClassifyActivity
        // without one. Both pages get the title.
        if (!TextUtils.isEmpty(nextLevel) && !nextLevel.equals("0")) {
            intent = new Intent(getContext(), ClassifyDetailActivity.class);
            intent.putExtra("tag", event.getTagType());
        } else {
            intent = new Intent(getContext(), ClassifyActivity.class);
        }
        intent.putExtra("title", event.getTitle());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6364, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6364, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Unregistered here to match the register call in onCreateView, so events are not
        // delivered while no view exists.
        EventBus.getDefault().unregister(this);
        // These shared static maps in GameRecordUtil are emptied whenever this view is destroyed;
        // each is checked for null first.
        if (GameRecordUtil.homeDistribudeHashMap != null) {
            GameRecordUtil.homeDistribudeHashMap.clear();
        }
        if (GameRecordUtil.locationMap != null) {
            GameRecordUtil.locationMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6365, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6365, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Passing null removes every pending callback, including scrollRunnable, so the loop
        // cannot fire after destruction. A drift animation already running is not cancelled here.
        handler.removeCallbacksAndMessages(null);
        // Resets two stored flags to false when the fragment is destroyed, using the application
        // context because the fragment's context may no longer be usable.
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "login_is_not_show_new_person_dialog", false);
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "unlogin_red_hint_is_show", false);
    }

    /**
     * 跳转到游戏详情页面
     */
    private void gotoGameDetailActivity(MetaAppInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 6366, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{item}, this, changeQuickRedirect, false, 6366, new Class[]{MetaAppInfo.class}, Void.TYPE);
            return;
        }
        // Navigation happens inside the callback passed to checkStorageAndPhoneState, so the
        // detail page opens only if and when that helper calls the callback.
        MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 6372, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{item}, this, changeQuickRedirect, false, 6372, new Class[]{MetaAppInfo.class}, Void.TYPE);
                return;
            }
            ActivityGotoUtil.gotoDetailActivity(getActivity(), item);
        });
    }


    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6367, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6367, null, Void.TYPE);
            return;
        }
        super.onResume();
        userLogin();
    }

    @Override
    protected void onUiHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6368, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6368, null, Void.TYPE);
            return;
        }
        super.onUiHidden();

        // The null check covers a visibility callback that arrives before onCreateView has created
        // the ViewModel.
        if (mGameLibraryViewModel != null) {
            // Pairs with refreshAnalyticsTime in onUiShown: hiding sends what the ViewModel has
            // collected, and showing restarts its timing.
            mGameLibraryViewModel.sendAllAnalytics();
        }
    }

    @Override
    protected void onUiShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6369, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6369, null, Void.TYPE);
            return;
        }
        super.onUiShown();

        if (mGameLibraryViewModel != null) {
            mGameLibraryViewModel.refreshAnalyticsTime();
        }
    }

    private MultiTypeAdapter feedAdapter;
    private MultiTypeLoadMoreDelegate mLoadMoreDelegate;
    private GameLibraryViewModel mGameLibraryViewModel;
    /**
     * Defaults to true, and stays true when no arguments are supplied. It decides binder
     * registration and is passed to every list load.
     */
    private boolean mIsShowClassifyCell = true;
    /**
     * Final because the adapter and load-more delegate keep this exact instance; it is only ever
     * cleared and refilled.
     */
    private final Items mItems = new Items();

    @Override
    public void onHolderAttached(int position, int viewType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 6370, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 6370, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        List<?> items = feedAdapter.getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object o = items.get(position);
        List<MetaAppInfo> list = null;
        if (o instanceof NewHomeFourPack) {
            list = ((NewHomeFourPack) o).list;
        } else if (o instanceof NewHomeEightPack) {
            list = ((NewHomeEightPack) o).list;
        }
        if (list != null && !list.isEmpty()) {
            for (MetaAppInfo metaAppInfo : list) {
                // Each game in the pack is reported with the row's position, so a four-pack at
                // position 3 gives four onShowGame calls, all with position 3. The current UI
                // visibility is passed along.
                mGameLibraryViewModel.onShowGame(position, metaAppInfo.getGid(), metaAppInfo.packageName, -1L, isUiVisible());
            }
        }
    }

    @Override
    public void onHolderDetached(int position, int viewType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 6371, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 6371, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        List<?> items = feedAdapter.getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object o = items.get(position);
        List<MetaAppInfo> list = null;
        if (o instanceof NewHomeFourPack) {
            list = ((NewHomeFourPack) o).list;
        } else if (o instanceof NewHomeEightPack) {
            list = ((NewHomeEightPack) o).list;
        }
        if (list != null && !list.isEmpty()) {
            for (MetaAppInfo metaAppInfo : list) {
                mGameLibraryViewModel.onHideGame(position, metaAppInfo.getGid(), metaAppInfo.packageName, -1L);
            }
        }
    }
}
