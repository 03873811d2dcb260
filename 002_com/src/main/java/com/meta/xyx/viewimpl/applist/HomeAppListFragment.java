/*
 * Drives a home screen that shows a four-column grid of apps, a featured "super recommend" app at
 * the top, and header rows for recently used apps and an optional game-family strip. Grid pages
 * come in through the HomeContract view callbacks from the presenter stored by setPresenter. The
 * scroll listener asks for the next page, guarded by the isRepeatLoading and isEndRequest flags.
 * Pull-to-refresh restarts at page 0 on a worker thread and posts UI work back through mUiHandler.
 * EventBus events, handled on the main thread between onCreateView and onDestroy, feed in download
 * progress, used-app changes, red-packet prompts and launch requests. The used-app list is read
 * from the local database and reordered by install time and success counts kept in SharedPrefUtil.
 */
package com.meta.xyx.viewimpl.applist;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.GameitemFamilyAdapter;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.bean.event.CancelNotifyEvent;
import com.meta.xyx.bean.event.CommunicateEvent;
import com.meta.xyx.bean.event.CommunicateListEvent;
import com.meta.xyx.bean.event.LaunchMetaAppInfoEvent;
import com.meta.xyx.bean.event.LaunchWehatEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.event.OpenRedPacketEvent;
import com.meta.xyx.bean.event.PauseLoadAppEvent;
import com.meta.xyx.bean.event.RefreshIndexState;
import com.meta.xyx.bean.event.RefreshMyAppListEvent;
import com.meta.xyx.bean.event.ShareRedPacketFinishEvent;
import com.meta.xyx.bean.event.ShowRedPacketEvent;
import com.meta.xyx.bean.event.UpdataLoadProgressEvent;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.home.HomeAppListAdapter;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.HomePresenterImpl;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.home.feed.FeedItemUsedAdapter;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.redpacket.RedPacketAnimPresenter;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.GameFamilyActivity;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.PlayActivity;
import com.meta.xyx.viewimpl.loading.LoadingFragment;
import com.meta.xyx.widgets.HomeUsedRecyclerView;
import com.meta.xyx.widgets.LauncherIconView;

import core.meta.metaapp.clvoc.app.AppHolder;
import core.meta.metaapp.serialize.item.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAppListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView {

    /**
     * Shared statically; it is replaced with each non-null list given to loadAppInfoFinish, while
     * appended pages from showMoreLAppInfo do not reassign it.
     */
    public static List<MetaAppInfo> mAppModels;
    @BindView(R.id.id_swiperefreshlayout)
    SwipeRefreshLayout idSwiperefreshlayout;
    @BindView(R.id.home_launcher)
    RecyclerView mLauncherView;
    @BindView(R.id.home_title)
    View mHomeTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.btn_start_recommend)
    TextView mBtnStartRecommend;
    @BindView(R.id.iv_app_icon)
    LauncherIconView mIvAppIcon;
    @BindView(R.id.tv_people_count)
    TextView mTvPeopleCount;
    @BindView(R.id.top_view)
    RelativeLayout top_view;
    /**
     * Time of the last OnPkgProgressEvent that was applied; used to throttle LOADING updates to
     * one per second for the same package.
     */
    private long mLastUpdateProgressTimestamp;
    private float mLastUpdateProgressVal;
    private HomePresenterImpl mHomePresenter;
    private NotificationManager mNotificationManager;
    private String mChannel;
    /**
     * Featured app behind the top icon and start button; set by superAppCallback, or taken from
     * the first grid item when that request has not filled it in.
     */
    private MetaAppInfo mSuperRecommendAppInfo;
    /**
     * Game-family packages shown in the strip; null unless the clone-local-app setting is on when
     * the header is built; sent out in CommunicateListEvent and compared by size in isVisibleView.
     */
    private List<InstallInfoBean> mGamePackages;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static HomeAppListFragment newInstance() {
        Bundle args = new Bundle();
        HomeAppListFragment fragment = new HomeAppListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True between onResume and onPause; decides whether a finished share opens the red packet at
     * once or only sets isShareSuccess.
     */
    private boolean isShow;

    private RedPacketAnimPresenter.Type RedPacketType;
    private Animation rotateAnimation;

    private boolean isShareSuccess;

    private HomeContract.HomePresenter mPresenter;

    /**
     * Starts as an empty string so the equals check in the progress handler never runs on null;
     * holds the package of the last progress event that was applied.
     */
    private String mLoadPkgName = "";
    private HomeAppListAdapter mAdapter;
    private RedPacketAnimPresenter redPacketAnimPresenter;
    private MetaAppInfo mWechatInfo;

    private float offset;


    private int mScrolly = 0;

    /**
     * Paging flags: isLoadMore records whether the last scroll was downward, isRepeatLoading is
     * false while a page request is outstanding, and isEndRequest is set by the presenter once no
     * more pages exist.
     */
    private boolean isShowTopView = true;
    private boolean isLoadMore = false;
    private boolean isRepeatLoading = true;
    private boolean isEndRequest = false;
    private boolean isShowLoadMore = false;
    private int isShowNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this, view);
        // EventBus is only unregistered in onDestroy, so when the view is recreated on the same
        // fragment instance this guard prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Shows the featured icon as fully loaded by default; a failure is logged and reported
        // instead of stopping view creation.
        try {
            mIvAppIcon.setProgress(100, false);
        } catch (final Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
            e.printStackTrace();
        }

        initListener();

        return view;

    }

    private void initListener() {


        // Triggers the next page load when scrolling stops near the end of the grid.
        mLauncherView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The GridLayoutManager built in initLaunchpad is a local variable, so the field
                // is filled lazily from the RecyclerView on the first scroll-state change.
                if (mManager == null) {
                    mManager = (GridLayoutManager) recyclerView.getLayoutManager();
                }

                if (LogUtil.isLog()) {
                    LogUtil.printMethodTime("HomeAppListFragment_onScrollStateChanged newState:" + newState);
                }
                // Both IDLE and SETTLING count, so a fling can request the next page before it
                // comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //表示可以进行加载更多了
                    if (isLoadMore) {
                        int lastCompletelyVisibleItemPosition = mManager.findLastCompletelyVisibleItemPosition();
                        int itemCount = mManager.getItemCount();
                        // The second test already covers the first: with 100 items, a last fully
                        // visible position of 70 or higher gives 70 >= 70, which starts the fetch
                        // 30 items before the end.
                        if (lastCompletelyVisibleItemPosition == itemCount - 1 || lastCompletelyVisibleItemPosition >= itemCount - 30) {
                            // Closing the gate before fetchData stops repeated scroll events from
                            // asking for the same page again; showMoreLAppInfo or onRefresh opens
                            // it again.
                            if (isRepeatLoading && !isEndRequest) {
                                isRepeatLoading = false;
                                mPresenter.fetchData();
                                if (LogUtil.isLog()) {
                                    LogUtil.printMethodTime("HomeAppListFragment_onScrollStateChanged newState:" + newState);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero dy also counts as downward, so a layout pass with no movement leaves
                // loading enabled.
                if (dy >= 0) {
                    isLoadMore = true;
                } else {
                    isLoadMore = false;
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs to exist before a refresh can start, because onRefresh posts to it from its worker
        // thread.
        mUiHandler = new Handler(Looper.getMainLooper());
        idSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.red_text_color));
        idSwiperefreshlayout.setOnRefreshListener(this);
        // initLaunchpad runs before start so that mAdapter and the header views are ready for the
        // view callbacks, such as loadAppInfoFinish, that write into them.
        mHomePresenter = new HomePresenterImpl(this);
        initLaunchpad();
        mHomePresenter.start();
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "Fragment玩游戏";
    }

    /**
     * Requests the featured app's info, builds the grid adapter and its click handling, loads the
     * used-app list, and then adds the header rows.
     */
    private void initLaunchpad() {
        final HashMap<String, String> params = new HashMap<>();
        mChannel = ConfUtil.getSupperRecommendPackageName(getActivity());
        params.put("packageName", mChannel);
        InterfaceDataManager.getMetaAppInfo(params, superAppCallback);
        mLauncherView.setHasFixedSize(true);
        // Starts with no data; loadAppInfoFinish later supplies the list.
        mAdapter = new HomeAppListAdapter(R.layout.item_launcher_app, null);
        // This local hides the mManager field of the same name; the field is set later by the
        // scroll listener.
        GridLayoutManager mManager = new GridLayoutManager(getActivity(), 4);
        mAdapter.setAppClickListener(new HomeAppListAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(int position, MetaAppInfo appInfo) {
                // Launching goes through the presenter, and each grid click is also recorded with
                // the item's recommendation ID.
                mPresenter.launchAppWithInfo(appInfo);
                //发站点点击事件 在点击列表
                AnalyticsHelper.recordEvent(appInfo.packageName, "index_click", appInfo.getRecID(), 1);
            }
        });

        mLauncherView.setLayoutManager(mManager);
        mLauncherView.setAdapter(mAdapter);
        // The DAO has to exist before getUsedMetaAppInfos queries it, and mMetaAppInfos has to be
        // non-null before addViewHeader, whose isVisibleView call sorts it through getInfo.
        mAppInfoDaoUtil = new AppInfoDaoUtil(getActivity());
        mMetaAppInfos = getUsedMetaAppInfos();
        addViewHeader();
    }

    /**
     * On success it stores the featured app, saves its package name under "recommendpkgname",
     * updates the title and icon, and starts a preload on the AsyncTask pool. A null result or a
     * failure changes nothing, so the first-grid-item fallback in loadAppInfoFinish can apply.
     */
    InterfaceDataManager.Callback<MetaAppInfo> superAppCallback = new InterfaceDataManager.Callback<MetaAppInfo>() {
        @Override
        public void success(final MetaAppInfo appInfo) {
            if (appInfo != null) {
                mSuperRecommendAppInfo = appInfo;
                SharedPrefUtil.saveString(AppHolder.get().getContext(), "recommendpkgname", mSuperRecommendAppInfo.getPackageName());
                mTvAppName.setText(mSuperRecommendAppInfo.getAppName());
                GlideUtils.getInstance().display(getContext(), mSuperRecommendAppInfo.getIconUrl(), mIvAppIcon);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        previewLoad(appInfo);
                    }
                });
            }
        }

        @Override
        public void failed(ErrorMessage errorMessage) {
        }
    };


    private GameitemFamilyAdapter mGameFamilyAdapter;
    private GridLayoutManager mManager;

    /**
     * Builds the header rows: the used-app row at index 0, then either the game-family strip at 1
     * and the extra view at 2, or, with the clone setting off, only the extra view at 1.
     * isVisibleView runs first, while the feed and game-family adapters are still null, so on this
     * call it only handles the top view and the sort.
     */
    private void addViewHeader() {
        isVisibleView();
        FragmentActivity activity = getActivity();
        mItemView = View.inflate(activity, R.layout.feed_used_items, null);
        mPlaygame = (RelativeLayout) mItemView.findViewById(R.id.playgames_show);
        TextView row_name = (TextView) mItemView.findViewById(R.id.row_name);
        TextView more = (TextView) mItemView.findViewById(R.id.more);
        ImageView iv_used_arrow = (ImageView) mItemView.findViewById(R.id.iv_used_arrow);
        //进入玩过界面
        if (ConfUtil.isShowUsedDetail(MyApp.mContext)) {
            // One listener is shared by the row title, the "more" label and the arrow, so any of
            // them opens PlayActivity.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startThActivity(PlayActivity.class);
                }
            };
            row_name.setOnClickListener(onClickListener);
            more.setOnClickListener(onClickListener);
            iv_used_arrow.setOnClickListener(onClickListener);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same when the detail screen is
            // turned off.
            more.setVisibility(View.INVISIBLE);
            iv_used_arrow.setVisibility(View.INVISIBLE);
        }

        // No activity means none of the header rows or used-app adapter are created.
        if (activity != null) {
            HomeUsedRecyclerView recyclerView = (HomeUsedRecyclerView) mItemView.findViewById(R.id.recycler_view);
            // The horizontal used-app row is built on mMetaAppInfos, which getInfo has already
            // sorted.
            mFeedItemUsedAdapter = new FeedItemUsedAdapter(R.layout.item_rec_app_horizontal_feed, mMetaAppInfos);
            mFeedItemUsedAdapter.setAppClickListener((MetaAppInfo appInfo) -> {
                mPresenter.launchAppWithInfo(appInfo);
                AnalyticsHelper.recordEvent(appInfo.packageName, "click_used");

            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mFeedItemUsedAdapter);
            View PlaygamesView = View.inflate(activity, R.layout.playgames_add_ui, null);
            // The used-app section is hidden while there are no recently used apps; isVisibleView
            // changes this again on later updates.
            if (mMetaAppInfos.size() > 0) {
                mPlaygame.setVisibility(View.VISIBLE);
            } else {
                mPlaygame.setVisibility(View.GONE);
            }
            //显示游戏盒子列表更多入口
            if (ConfUtil.isShowCloneLocalApp(getActivity())) {
                View GameFamily = View.inflate(activity, R.layout.addview_detect, null);
                mGameFamily = (LinearLayout) GameFamily.findViewById(R.id.GameFamily);
                RecyclerView gameFamilyRecyclerview = (RecyclerView) GameFamily.findViewById(R.id.game_family_recyclerview);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gameFamilyRecyclerview.setLayoutManager(manager);

                if (ConfUtil.isShowCloneLocalApp(getActivity())) {

                    // mGamePackages is only set here, so it stays null when the clone setting is
                    // off.
                    mGamePackages = InterfaceDataManager.getGamePackages();
                    mGameFamilyAdapter = new GameitemFamilyAdapter(R.layout.game_family_item, mGamePackages);
                    gameFamilyRecyclerview.setAdapter(mGameFamilyAdapter);
                    // An empty package list hides the strip; isVisibleView shows it again once
                    // packages appear.
                    if (mGamePackages.size() == 0) {
                        mGameFamily.setVisibility(View.GONE);
                    }

                    mGameFamily.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), GameFamilyActivity.class));
                        }
                    });

                }

                mAdapter.setHeaderView(mItemView);
                mAdapter.setHeaderView(GameFamily, 1);
                mAdapter.setHeaderView(PlaygamesView, 2);

            } else {
                mAdapter.setHeaderView(mItemView);
                mAdapter.setHeaderView(PlaygamesView, 1);
            }


        }

    }

    /**
     * Hands the preload to PreLoadAppReceiver with the given extra tag and loading-display flag.
     */
    private void previewLoad(String extra, MetaAppInfo appInfo, boolean isShowLoading) {
        PreLoadAppReceiver.previewLoad(getActivity(), appInfo, extra, isShowLoading);
    }


    /**
     * Preloads an app only on Wi-Fi, only when it is not installed and has an APK URL, and only
     * when no local AppInfo exists or it still has bytes to download. It runs on a pool thread,
     * and any exception is logged and reported rather than thrown.
     */
    private void previewLoad(MetaAppInfo metaAppInfo) {
        if (!NetworkUtil.isWifiConnected()) {
            return;
        }

        if (metaAppInfo == null) {
            return;
        }

        try {

            String currentPkgName = metaAppInfo.getPackageName();

            if (currentPkgName == null || AppHolder.get().isAppInstalled(currentPkgName)) {
                return;
            }

            if (TextUtils.isEmpty(metaAppInfo.apkUrl)) {
                return;
            }

            AppInfo appInfo = AppHolder.get().getAppInfo(metaAppInfo);

            // A needToDownloadSize of 0 means the package is already fully present, so no preload
            // starts.
            if (appInfo == null || appInfo.needToDownloadSize != 0) {
                // The saved "isshow_loading" flag decides whether the preload shows its loading
                // UI; it defaults to false.
                if (SharedPrefUtil.getBoolean(AppHolder.get().getContext(), "isshow_loading", false)) {
                    previewLoad("start", metaAppInfo, true);
                } else {
                    previewLoad("start", metaAppInfo, false);
                }

            }
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the adapter is asked to refresh its item state, if it has
        // been built.
        if (hidden && mAdapter != null) {
            mAdapter.refreshState();
        }
    }

    private void showTopView(boolean showTopView) {
        if (isShowTopView != showTopView) {
            isShowTopView = showTopView;
        }
    }

    private void showRecommendView(boolean isRecommend) {
        if (isShowTopView != isRecommend) {
            isShowTopView = isRecommend;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isShow makes a share-finished event arriving in the background wait instead of
        // opening the packet.
        isShow = false;
        EventBus.getDefault().post(new RefreshIndexState());
    }

    private AppInfoDaoUtil mAppInfoDaoUtil;
    private List<MetaAppInfo> mMetaAppInfos;
    private FeedItemUsedAdapter mFeedItemUsedAdapter;

    private Handler mUiHandler;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent updateUsedAppEvent) {
        // Reloads recently used apps from the database, then isVisibleView sorts them and pushes
        // them to the row.
        mMetaAppInfos = getUsedMetaAppInfos();
        isVisibleView();
    }


    private LinearLayout mGameFamily;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateEvent communicateEvent) {
        // Answers with the current game-family list, which is null if the strip was never built.
        EventBus.getDefault().post(new CommunicateListEvent(this.mGamePackages));

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareRedPacketFinishEvent event) {
        // While the fragment is in front the packet opens at once with the type remembered in
        // showRedPacket; otherwise only isShareSuccess is set.
        if (isShow) {
            if (redPacketAnimPresenter != null)
                redPacketAnimPresenter.openRedPacket(RedPacketType);
        } else
            isShareSuccess = true;
    }


    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseLoadAppEvent event) {
        if (mPresenter != null) mPresenter.stopLaunchingApp();
    }

    /**
     * Marks the package from the last applied progress event as fully loaded in both the grid and
     * the used-app row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataLoadProgressEvent event) {
        mAdapter.updateProgressWithPkgName(100, mLoadPkgName);
        mFeedItemUsedAdapter.updateProgressWithPkgName(100, mLoadPkgName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OnPkgProgressEvent event) {
        // An event is applied if at least 1000 ms have passed, or its status is not LOADING, or it
        // is for another package. For LOADING events of one package at 0, 400 and 1100 ms, the 400
        // ms event is dropped. Non-LOADING statuses always get through, so a final state is never
        // skipped.
        if (System.currentTimeMillis() - mLastUpdateProgressTimestamp >= 1000 ||
                !event.getStatus().equals(OnPkgProgressEvent.DownloadStatus.LOADING) || !mLoadPkgName.equals(event.getPkgName())) {
            mLoadPkgName = event.getPkgName();
            mAdapter.updateProgressWithPkgName(event.getProgress(), mLoadPkgName);
            mFeedItemUsedAdapter.updateProgressWithPkgName(event.getProgress(), mLoadPkgName);
            mLastUpdateProgressTimestamp = System.currentTimeMillis();
            mLastUpdateProgressVal = event.getProgress();

            if (mSuperRecommendAppInfo != null && mSuperRecommendAppInfo.getPackageName().equals(mLoadPkgName)) {
                // The featured icon takes a whole-number percentage, so a progress of 0.37 becomes
                // 37 after truncation.
                int value = (int) (mLastUpdateProgressVal * 100);
                mIvAppIcon.setProgress(value);
                mSuperRecommendAppInfo.setProgress(mLastUpdateProgressVal);

                // A progress of 0 puts the featured icon back to its full state, the same as the
                // default set in onCreateView.
                if (mLastUpdateProgressVal == 0) {
                    mIvAppIcon.setProgress(100);
                    mSuperRecommendAppInfo.setProgress(100);
                }
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelNotifyEvent event) {
    }

    /**
     * 删除通知
     */
    private void cancelNotify(int id) {
        // The NotificationManager is looked up lazily from the application context and reused
        // afterwards.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyApp.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(id);
    }

    @Override
    public void onRefresh() {
        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("HomeAppListFragment_onRefresh 1");
        }
        // Connectivity is checked off the main thread; everything that touches views is posted
        // back through mUiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //有网络才允许刷新
                if (NetworkUtil.isConnected()) {
                    if (LogUtil.isLog()) {
                        LogUtil.printMethodTime("HomeAppListFragment_onRefresh 2");
                    }
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reopens paging so the scroll listener can ask for pages after page 0
                            // again.
                            isShowLoadMore = false;
                            isRepeatLoading = true;
                        }
                    });
                    // Paging restarts at page 0, and the featured app is requested again through
                    // the same callback used at startup.
                    mPresenter.setPageNumber(0);
                    mPresenter.fetchData();
                    MyApp.isCacheHomeData = false;

                    final HashMap<String, String> params = new HashMap<>();
                    params.put("packageName", mChannel);
                    InterfaceDataManager.getMetaAppInfo(params, superAppCallback);
                } else {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Offline, the refresh spinner is simply stopped and no data is
                            // requested.
                            idSwiperefreshlayout.setRefreshing(false);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the presenter is also told to stop any app
        // launch in progress.
        EventBus.getDefault().unregister(this);
        mPresenter.stopLaunchingApp();
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {

        FragmentActivity activity = getActivity();

        if (null != activity) {
            // Posted to the UI thread because the presenter may call this from onRefresh's worker
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    idSwiperefreshlayout.setRefreshing(true);
                }
            });
        }

    }

    private LoadingFragment loadingFragment;

    /**
     * A null list means the load failed: the spinner stops and a toast appears. Otherwise the
     * loading footer is set, the grid data is replaced, the static copy is updated, and the first
     * item becomes the featured app if none has been set yet.
     */
    @Override
    public void loadAppInfoFinish(final List<MetaAppInfo> appModels) {
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the fragment can detach between
                    // posting and running.
                    if (getActivity() != null) {
                        if (appModels == null) {
                            idSwiperefreshlayout.setRefreshing(false);
                            ToastUtil.showToast("网络可能有点问题，稍后试试哟");
                        } else {
                            View footerView = View.inflate(getActivity(), R.layout.loading_layout, null);
                            ImageView imageView = (ImageView) footerView.findViewById(R.id.iv_rotate_image);
                            Glide.with(getActivity()).load(R.drawable.home_loading).into(imageView);
                            mAdapter.setFooterView(footerView);
                            mAdapter.setNewData(appModels);
                            mAppModels = appModels;
                            if (mSuperRecommendAppInfo == null && appModels.size() > 0) {
                                mSuperRecommendAppInfo = appModels.get(0);
                                mTvAppName.setText(mSuperRecommendAppInfo.getAppName());
                                GlideUtils.getInstance().display(getContext(), mSuperRecommendAppInfo.getIconUrl(), mIvAppIcon);
                            }
                            idSwiperefreshlayout.setRefreshing(false);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void showMoreLAppInfo(List<MetaAppInfo> appModels) {
        // Appending reopens the paging gate; a null page leaves it closed, so no more pages are
        // requested until onRefresh reopens it.
        if (appModels != null) {
            mAdapter.addData(appModels);
            isRepeatLoading = true;
        }
    }

    @Override
    public void showNoFoundMoreInfo() {
    }

    @Override
    public void setIsEndRequest(boolean isEndRequest) {
        this.isEndRequest = isEndRequest;
        // When the last page is reached, the loading footer is replaced by the empty footer, and
        // the true flag also stops the scroll listener from fetching.
        if (isEndRequest) {
            mAdapter.setFooterView(View.inflate(getActivity(), R.layout.loading_empty_layout, null));
        }
    }

    //获取用户近期玩过的app
    @Nullable
    private List<MetaAppInfo> getUsedMetaAppInfos() {
        // Converts the stored rows into MetaAppInfo objects; a null conversion result becomes an
        // empty list, so callers always get a list they can iterate.
        List<MetaAppInfo> metaAppInfoList = ConvertUtils.convertAppInfoDbListToMetaAppInfoList
                (mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100));
        if (metaAppInfoList == null) {
            return new ArrayList<>();
        }
        return metaAppInfoList;
    }

    /**
     * Adds the red-packet overlay to the activity's content view and keeps its presenter and type
     * for later open calls. Only the Login and Share types get an amount and are made visible; any
     * other type creates the overlay without showing it.
     */
    private void showRedPacket(int RedPacketAmount, RedPacketAnimPresenter.Type redPacketType, int playTime) {
        RedPacketType = redPacketType;
        View view = View.inflate(getContext(), R.layout.layout_red_packet_anim, null);

        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.addView(view);
        redPacketAnimPresenter = new RedPacketAnimPresenter(getActivity(), view);

        redPacketAnimPresenter.setType(redPacketType);

        switch (redPacketType) {
            case Login:
                redPacketAnimPresenter.setRedPacketAmount(RedPacketAmount);
                redPacketAnimPresenter.setVisible(true);
                break;
            case Share:
                redPacketAnimPresenter.setRedPacketAmount(RedPacketAmount);
                redPacketAnimPresenter.setVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Requires showRedPacket to have run first, since it sets redPacketAnimPresenter.
     */
    private void openRedPacket() {
        redPacketAnimPresenter.startAnimation();
    }


    /**
     * Picks one packet in priority order: Login if it was never opened and there is no user or no
     * openId, otherwise Share if it was never opened, otherwise PlayTime when playTime is above 0.
     * With both flags saved as true and playTime 30, the PlayTime overlay is created.
     */
    private void checkAndShowRedPacket(int playTime) {
        boolean isOpenLoginRedPacket = SharedPrefUtil.getBoolean(MyApp.mContext, "did_open_login_red_packet", false);
        boolean isOpenShareRedPacket = SharedPrefUtil.getBoolean(MyApp.mContext, "did_open_share_red_packet", false);
        if (!isOpenLoginRedPacket && (MetaUserUtil.getCurrentUser() == null || (TextUtils.isEmpty(MetaUserUtil.getCurrentUser().getOpenId())))) {
            showRedPacket(12, RedPacketAnimPresenter.Type.Login, playTime);
        } else if (!isOpenShareRedPacket) {
            showRedPacket(15, RedPacketAnimPresenter.Type.Share, playTime);
        } else if (playTime > 0) {
            showRedPacket(0, RedPacketAnimPresenter.Type.PlayTime, playTime);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRedPacketEvent event) {
        checkAndShowRedPacket(event.getPlayTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenRedPacketEvent event) {
        if (event.isShow()) openRedPacket();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMyAppListEvent event) {
    }

    /**
     * 在首页拉起微信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchWehatEvent launchWehatEvent) {
        mPresenter.launchAppWithInfo(this.mWechatInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchMetaAppInfoEvent launchMetaAppInfoEvent) {
        // Launches whatever app info the event carries, through the same presenter path as grid
        // clicks.
        mPresenter.launchAppWithInfo(launchMetaAppInfoEvent.getMetaAppInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for request 0.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Only a "Refresh" action in the returned intent reloads the list, the same way as a
            // pull-down.
            if (data.getAction().equals("Refresh")) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private RelativeLayout mPlaygame;
    private View mItemView;


    /**
     * A non-static inner receiver, so it can only exist with an enclosing fragment; a missing id
     * extra cancels notification 0.
     */
    public class ClearNotfication extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("clearnotfication".equals(intent.getAction())) {
                //取消通知
                int id = intent.getIntExtra("id", 0);
                cancelNotify(id);
            }
        }
    }

    @OnClick({R.id.btn_start_recommend, R.id.iv_app_icon})
    public void onViewClicked(View view) {
        // Both the button and the icon launch the featured app, but they record different
        // analytics event names; if no featured app is set, each shows its own toast instead.
        switch (view.getId()) {
            case R.id.btn_start_recommend: {
                if (mSuperRecommendAppInfo != null) {
                    mPresenter.launchAppWithInfo(mSuperRecommendAppInfo);
                    //发站点点击事件
                    AnalyticsHelper.recordEvent(mSuperRecommendAppInfo.packageName,
                            "click_super_recommend_icon");
                } else {
                    ToastUtil.showToast("不畏将来,不念过往");
                }
                break;
            }
            case R.id.iv_app_icon: {
                if (mSuperRecommendAppInfo != null) {
                    mPresenter.launchAppWithInfo(mSuperRecommendAppInfo);
                    //发站点点击事件
                    AnalyticsHelper.recordEvent(mSuperRecommendAppInfo.packageName,
                            "click_super_recommend_btn");
                } else {
                    ToastUtil.showToast("波澜不惊,平静如水");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 逻辑排序的方法
     */
    public void getInfo() {
        // Splits the used apps by the saved per-package install time, with apps older than
        // 86,400,000 ms (one day) in oldDay, then refills mMetaAppInfos in place with the recent
        // group first. A package with no saved time reads as 0 and so counts as old.
        List<MetaAppInfo> installDay = new ArrayList<>();
        List<MetaAppInfo> oldDay = new ArrayList<>();

        for (int i = 0; i < mMetaAppInfos.size(); i++) {
            if (System.currentTimeMillis() -
                    SharedPrefUtil.getLong(getContext(), mMetaAppInfos.get(i).getPackageName() + "installtime", 0) > 24 * 60 * 60 * 1000) {
                oldDay.add(mMetaAppInfos.get(i));
            } else {
                installDay.add(mMetaAppInfos.get(i));
            }
        }
        mMetaAppInfos.clear();

        //返回最新安装的然后按时间排序
        mMetaAppInfos.addAll(getUsedMetaAppInfos(installDay, 2));

        //返回安装超过一天的然后按玩得多少排
        mMetaAppInfos.addAll(getUsedMetaAppInfos(oldDay, 1));
    }

    /**
     * Bubble-sorts the list in place in descending order, by the saved "success" count when params
     * is 1 or by the saved "installtime" when params is 2, and returns the same list. Swapping
     * only on strictly less keeps equal keys in their original order; any other params value
     * leaves the order as it is, and null gives a new empty list.
     */
    public List<MetaAppInfo> getUsedMetaAppInfos(List<MetaAppInfo> useInfos, int params) {
        //为空的话给一个空默认值
        if (useInfos == null) {
            return useInfos = new ArrayList<>();
        } else if (params == 1) {

            //返回安装超过一天的然后按玩得多少排
            for (int j = 0; j < useInfos.size(); j++) {
                // Each full pass moves the smallest remaining key toward the end; n passes of n-1
                // comparisons each re-read SharedPreferences every time.
                for (int i = 0; i < useInfos.size() - 1; i++) {

                    if (SharedPrefUtil.getInt(AppHolder.get().getContext(), useInfos.get(i).getPackageName() + "success", 0) <
                            SharedPrefUtil.getInt(AppHolder.get().getContext(), useInfos.get(i + 1).getPackageName() + "success", 0)) {
                        MetaAppInfo metaAppInfo = useInfos.get(i);
                        useInfos.set(i, useInfos.get(i + 1));
                        useInfos.set(i + 1, metaAppInfo);
                    }
                }
            }
        } else if (params == 2) {

            //返回安装最多一天的然后按安装时间排序
            for (int j = 0; j < useInfos.size(); j++) {
                for (int i = 0; i < useInfos.size() - 1; i++) {
                    if (SharedPrefUtil.getLong(AppHolder.get().getContext(), useInfos.get(i).getPackageName() + "installtime", 0) <
                            SharedPrefUtil.getLong(AppHolder.get().getContext(), useInfos.get(i + 1).getPackageName() + "installtime", 0)) {
                        MetaAppInfo metaAppInfo = useInfos.get(i);
                        useInfos.set(i, useInfos.get(i + 1));
                        useInfos.set(i + 1, metaAppInfo);
                    }
                }
            }
        }

        return useInfos;

    }

    /**
     * 控制"热门推荐" "矩阵游戏" 显示方法
     */
    public void isVisibleView() {

        //限制显示一天以后隐藏"热门推荐"
        long FirstInstallTime = SharedPrefUtil.getLong(getContext(), "firstinstalltime", 0);
        if (FirstInstallTime == 0) {
            SharedPrefUtil.saveLong(getContext(), "firstinstalltime", System.currentTimeMillis());
        } else if (System.currentTimeMillis() - FirstInstallTime > 24 * 60 * 60 * 1000) {
            // The later "recommend_success" check can override this: while that flag is false,
            // top_view is made visible even after the one-day mark.
            top_view.setVisibility(View.GONE);
        }


        //阻止top_view布局
        boolean isinstall = SharedPrefUtil.getBoolean(getContext(), "recommend_success", false);
        if (!isinstall) {
            top_view.setVisibility(View.VISIBLE);
        } else {
            // top_view is hidden only when the recommendation succeeded and the app bar is
            // showing.
            if (appBarLayout.getVisibility() == View.VISIBLE) {
                top_view.setVisibility(View.GONE);
            }
        }


        // Re-sorting here means every refresh of the used-app row shows the recent-first order.
        getInfo();

        //"矩阵游戏"重新安装时刷新显示框
        if (ConfUtil.isShowCloneLocalApp(getActivity())) {
            // The adapter is still null on the call from addViewHeader and stays null when the
            // clone setting was off at build time, so this block is skipped in those cases.
            if (mGameFamilyAdapter != null) {
                List<InstallInfoBean> gamePackages = InterfaceDataManager.getGamePackages();
                if (gamePackages.size() == 0) {
                    mGameFamily.setVisibility(View.GONE);
                } else {
                    mGameFamily.setVisibility(View.VISIBLE);
                }
                // The strip is only reloaded when the package count changes; a list with the same
                // size but different contents keeps the old data.
                if (gamePackages.size() != mGamePackages.size()) {
                    mGameFamilyAdapter.setNewData(gamePackages);
                    mGamePackages = gamePackages;
                }
            }
        }

        //显示"最近玩"View 刷新最近玩列表

        if (mFeedItemUsedAdapter != null) {
            mPlaygame.setVisibility(View.VISIBLE);
            mFeedItemUsedAdapter.setNewData(mMetaAppInfos);
            if (mPlaygame.getVisibility() != View.VISIBLE) {
                onPause();
            }
            // An empty used-app list hides the section again right after the new data is pushed.
            if (mMetaAppInfos.size() == 0) {
                mPlaygame.setVisibility(View.GONE);
            }
        }
    }


}
