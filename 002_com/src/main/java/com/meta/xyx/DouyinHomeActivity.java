/*
 * Shows a full-screen, vertically paged feed of apps in which one page at a time plays its video,
 * with title bars, a recommendation strip, recently used apps and download notifications around
 * it. A presenter supplies the list. loadAppInfoFinish puts the super-recommended app, if any, in
 * front and hands the list to the adapter. A scroll listener records the settled page in
 * currentItem and tells the adapter which page to play or switch to. EventBus subscriptions, held
 * between onCreate and onDestroy, drive progress notifications, one-time dialogs, avatar refreshes
 * and app launches. onPause and onResume pause and resume playback through the first flag.
 */
package com.meta.xyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.CancelNotifyEvent;
import com.meta.xyx.bean.event.DidUpdateProfilePicEvent;
import com.meta.xyx.bean.event.LaunchMetaAppInfoEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.event.ShowDialogEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUser;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.home.feed.FeedItemUsedAdapter;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.receiver.PluginActivityStatusReceiver;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.rongchat.RongHelper;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogShowUtils;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.HomeActivity;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.other.SearchListActivity;
import com.meta.xyx.viewimpl.other.ShareActivity;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;
import com.meta.xyx.widgets.LauncherIconView;
import com.tendcloud.tenddata.TCAgent;

import core.meta.metaapp.clvoc.checker.AppInstallChecker;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the screen behind HomeContract.HomeView and as the pull-to-refresh listener. Most views
 * are bound by ButterKnife in onCreate, so no view field may be used before setContentView and
 * bind have run.
 */
public class DouyinHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView {

    public static final int REQUEST_GAME_PERMISSION_CODE = 180;

    @BindView(R.id.id_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewpager)
    RecyclerViewPager mRecyclerView;
    @BindView(R.id.btn_start_recommend)
    ImageButton ibStartRecommend;
    @BindView(R.id.tv_recommend_app_name)
    TextView tvRecommendAppName;
    @BindView(R.id.app_bar)
    AppBarLayout appbarLayout;
    @BindView(R.id.ib_expand)
    ImageButton ibExpand;
    @BindView(R.id.iv_app_icon)
    LauncherIconView launcherIconView;
    @BindView(R.id.rl_title_view)
    FrameLayout mRlTitleView;
    @BindView(R.id.rl_recommend)
    RelativeLayout mRlRecommend;
    @BindView(R.id.ib_expand_top)
    ImageButton mIbExpandTop;
    @BindView(R.id.ib_left)
    CircleImageView ibLeft;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.iv_center_logo)
    ImageView mIvCenterLogo;
    @BindView(R.id.imgBtn_game_selected)
    View imgBtn_game_selected;
    @BindView(R.id.imgBtn_game)
    RelativeLayout imgBtn_game;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout mRlBottomView;
    @BindView(R.id.recent_games)
    RecyclerView recentGames;
    @BindView(R.id.rl_recent)
    RelativeLayout mRlRecent;
    @BindView(R.id.imgBtn_msg)
    RelativeLayout chatroomButton;
    /**
     * Public and static so other classes can read it. initViewPager loads it from the preference,
     * and the guide overlay's second tap sets it to true.
     */
    public static boolean isNotfirst;
    /**
     * Set by initRecentGames; while it is true, an upward settling scroll keeps the recommendation
     * strip hidden.
     */
    private boolean hasRecentList;
    @BindView(R.id.ll_title_bar)
    RelativeLayout douyin;
    @BindView(R.id.ll_title_bar_maozhua)
    RelativeLayout maozhua;
    @BindView(R.id.douyin_gamebox)
    TextView douyin_gamebox;
    @BindView(R.id.douyin_message)
    TextView douyin_message;
    @BindView(R.id.img_game)
    ImageButton img_game;
    @BindView(R.id.ib_right_maozhua)
    ImageButton ib_right_maozhua;
    @BindView(R.id.ib_left_maozhua)
    CircleImageView ib_left_maozhua;
    @BindView(R.id.iv_center_logo_maozhua)
    ImageView iv_center_logo_maozhua;
    @BindView(R.id.img_home)
    ImageView img_home;
    /**
     * The adapter is built around this empty list; real entries arrive later through setNewData in
     * loadAppInfoFinish.
     */
    private List<MetaAppInfo> mInfo = new ArrayList<>();
    /**
     * Position of the page that last settled alone on screen; the scroll listener compares it with
     * the new position to decide which page's video to start and which to stop.
     */
    private int currentItem = 0;
    /**
     * Cleared in onPause, so onResume resumes the adapter only when a pause came before it, not on
     * the first resume after onCreate.
     */
    private boolean first = true;
    /**
     * Each of these three flags mirrors what is currently shown, so the show methods skip calls
     * that would not change anything. isShowRecommendView starts false, so the first
     * showRecommendView(true) does take effect.
     */
    private boolean isShowTopView = true;
    private boolean isShowTitleView = true;
    private boolean isShowRecommendView = false;
    /**
     * Together with the next two fields, this is the state the progress handler uses to throttle
     * LOADING events per package.
     */
    private long mLastUpdateProgressTimestamp;
    private float mLastUpdateProgressVal;
    private String mLoadPkgName;
    private AppInfoDaoUtil mAppInfoDaoUtil;
    /**
     * Built notifications keyed by the decimal string of the notification id, which is the package
     * name's hashCode. An entry is added only after the icon bitmap has loaded, and it is removed
     * when progress reaches 100.
     */
    private HashMap<String, Notification> notifyMap = new HashMap<>();
    /**
     * Counts taps on the guide overlay from 1, so the first tap makes it 2 and the second makes it
     * 3.
     */
    private int number=1;
    private DouyinHomePresenter mHomePresenter;
    /**
     * True only between onResume and onPause; the ShowDialogEvent handler shows nothing while it
     * is false.
     */
    private boolean isForeground=false;
    private DouyinAdapter mDouyinAdapter;
    private NotificationManager mNotificationManager;
    /**
     * Set from outside through setPresenter and used for launches and refreshes, while
     * mHomePresenter is created here and passed to the adapter.
     */
    private HomeContract.HomePresenter mPresenter;
    private MetaAppInfo mSuperRecommendAppInfo;
    /**
     * Database row for the super-recommended package. Its install state and isShow value decide
     * whether that app is placed at the front of the feed.
     */
    private AppInfoDataBean mSupperAppInfoDataBean;
    private FeedItemUsedAdapter recentGamesAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        optIntent(intent);
    }

    /**
     * Handles the launching intent from both onCreate and onNewIntent. A "push" source records a
     * push event with the intent's msgId, and a "share3" share_action collapses the notification
     * bar and opens ShareActivity full screen with a fade.
     */
    private void optIntent(Intent intent) {
        String source = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(source) && "push".equals(source)) {
            AnalyticsHelper.recordPushEvent(2, intent.getStringExtra("msgId"));
        }
        String shareAction = intent.getStringExtra("share_action");
        if (!TextUtils.isEmpty(shareAction) && "share3".equals(shareAction)) {
            NotificationsUtils.hideNotificationBar(this);
            Intent shareIntent = new Intent();
            shareIntent.setClass(this, ShareActivity.class);
            shareIntent.putExtra("action", "redpacket");
            shareIntent.putExtra("isFullScrren", true);
            startActivity(shareIntent);
            overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is added before super.onCreate, so any code in the base onCreate that reads
        // the intent already sees it.
        getIntent().putExtra("isFullScrren", true);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the layout extends under the status bar so the feed can fill the
            // whole screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_douyin_home);
        ButterKnife.bind(this);
        // Registering also delivers any sticky ShowDialogEvent at once. isForeground is still
        // false at that point, so the dialog is held back until onResume replays the event.
        EventBus.getDefault().register(this);
        setStatusBarTranslate();
        optIntent(getIntent());
        mAppInfoDaoUtil = new AppInfoDaoUtil(this);
        // The presenter must exist before initViewPager, because the adapter is constructed with
        // it. If data arrives before the adapter exists, loadAppInfoFinish creates one itself.
        mHomePresenter = new DouyinHomePresenter(this);
        mHomePresenter.start();
        // Stamps the current time into the adapter's static field; onResume stamps it again after
        // each pause.
        DouyinAdapter.preplayShow = System.currentTimeMillis();
        initViewPager();

    }
    /**
     * Sticky, on the main thread. Each message shows its dialog at most once, tracked by its own
     * preference flag, and only while the activity is in front. Because the event stays sticky, a
     * message that arrives in the background is shown on the next onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDialogEvent event) {
        String msg = event.getMsg();
        if (msg.equals("isTenMinutes")) {
            Boolean aBoolean = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_ten_minutes", false));
            if (!aBoolean&&isForeground) {
                DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_ten_minute_strarray), this);
                SharedPrefUtil.saveBoolean(this, "is_show_ten_minutes", true);
            }
        } else if (msg.equals("isSecondDay")) {
            Boolean aBoolean = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_second_entry", false));
            if (!aBoolean&&isForeground) {
                DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_second_day_strarray), this);
                SharedPrefUtil.saveBoolean(this, "is_show_second_entry", true);
            }
        }
    }
    @Override
    public String setActName() {
        return "Douyin Home Activity";
    }
    /**
     * Collapses the app bar with animation, but only if showTopView last recorded it as shown.
     */
    public void collapseToolbar(){
        showTopView(false);
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }
    private List<MetaAppInfo> localList;
    @Override
    public void loadAppInfoFinish(List<MetaAppInfo> info) {
        mSwipeRefreshLayout.setRefreshing(false);
        LogUtil.d("loadAppInfoFinish");
        if (info != null && info.size() > 0) {
            localList = new ArrayList<>();
            if (mSuperRecommendAppInfo != null) {
                if (mSupperAppInfoDataBean != null) {
                    if (!mSupperAppInfoDataBean.getIsInstall() && mSupperAppInfoDataBean.getIsShow() != 2) {
                        localList.add(0, mSuperRecommendAppInfo);
                    }
                } else {
                    localList.add(0, mSuperRecommendAppInfo);
                }
            }
            localList.addAll(info);
            if (mDouyinAdapter == null) {
                mDouyinAdapter = new DouyinAdapter(this,mInfo,mHomePresenter,mRecyclerView);
            }
            mDouyinAdapter.setNewData(localList);
            mDouyinAdapter.notifyDataSetChanged();
            // With no signed-in MetaUser, the chat identity uses the TalkingData device id
            // together with the name and icon of a randomly chosen app from the result. It
            // connects when RongIM has no current user and otherwise only updates the user info.
            if (TextUtils.isEmpty(MetaUser.getCurrentUserId())) {
                if (info.size() > 0 && RongHelper.rongCanUse()) {
                    //连接用户信息
                    MetaAppInfo userinfo = info.get(new Random().nextInt(info.size()));
                    if (TextUtils.isEmpty(RongIM.getInstance().getCurrentUserId())) {
                        RongHelper.connectFromUserInfo(TCAgent.getDeviceId(this), userinfo.getAppName(), userinfo.iconUrl);
                    } else {
                        RongHelper.setUserInfo(TCAgent.getDeviceId(this), userinfo.getAppName(), userinfo.iconUrl);

                    }

                }
            }
        }
        // Runs on every call, even for an empty result, and refreshes the app-wide hidden-app list
        // off the main thread with a fresh DAO.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MyApp.mAppInfoDataBeans = new AppInfoDaoUtil(DouyinHomeActivity.this).queryHideList();
            }
        });
    }

    @Override
    public void showMoreLAppInfo(List<MetaAppInfo> info) {

    }



    @Override
    public void showNoFoundMoreInfo() {

    }

    /**
     * Fetches the super-recommended app through superAppCallback. The configured package values
     * "default" and "TalkingData" are sent as an empty package name.
     */
    private void initSuperRecommend() {
        launcherIconView.setProgress(100);
        HashMap<String, String> params = new HashMap<>();
        String supperRecommendPackageName = ConfUtil.getSupperRecommendPackageName(this);
        if ("default".equals(supperRecommendPackageName) || "TalkingData".equals(supperRecommendPackageName)) {
            supperRecommendPackageName = "";
        }
        params.put("packageName", supperRecommendPackageName);
        InterfaceDataManager.getMetaAppInfo(params, superAppCallback);
    }

    /**
     * Fills a one-row horizontal strip of used apps. Because getUsedMetaAppInfos puts a blank
     * entry at index 0, a size above 1 means at least one real app. For example, 3 apps give size
     * 4, so the strip shows and the recommendation hides; no apps give size 1, so the strip hides
     * and the recommendation shows.
     */
    private void initRecentGames() {
        recentGames.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recentGamesAdapter = new FeedItemUsedAdapter(R.layout.item_drawer_recent_app_horizontal, null);
        recentGames.setAdapter(recentGamesAdapter);
        List<MetaAppInfo> list = getUsedMetaAppInfos();
        // A tapped item is launched through mPresenter, so setPresenter must have been called
        // before the user taps.
        recentGamesAdapter.setAppClickListener(appInfo -> mPresenter.launchAppWithInfo(appInfo));
        if (list != null && list.size() > 1) {
            recentGamesAdapter.setNewData(list);
            recentGames.setVisibility(View.VISIBLE);
            mRlRecent.setVisibility(View.VISIBLE);
            hasRecentList = true;
            showRecommendView(false);
        } else {
            recentGames.setVisibility(View.GONE);
            mRlRecent.setVisibility(View.GONE);
            showRecommendView(true);
            hasRecentList = false;
        }
    }

    @Nullable
    private List<MetaAppInfo> getUsedMetaAppInfos() {
        List<MetaAppInfo> list;
        if (mAppInfoDaoUtil == null) {
            list = new ArrayList<>();
        } else {
            list = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100));
            list.add(0, new MetaAppInfo());
        }
        return list;
    }

    /**
     * On success it stores the app, fills the banner name and icon, and looks up the app's
     * database rows. It puts the app at the front of the adapter's current data under the same
     * install and isShow rule as loadAppInfoFinish, then scrolls to the top.
     * mSupperAppInfoDataBean is replaced only when a row is found.
     */
    final InterfaceDataManager.Callback<MetaAppInfo> superAppCallback = new InterfaceDataManager.Callback<MetaAppInfo>() {
        @Override
        public void success(MetaAppInfo metaAppInfo) {
            if (metaAppInfo != null) {
                mSuperRecommendAppInfo = metaAppInfo;
                tvRecommendAppName.setText(mSuperRecommendAppInfo.getAppName());
                GlideUtils.getInstance().display(DouyinHomeActivity.this,mSuperRecommendAppInfo.getIconUrl(),launcherIconView);
                List<AppInfoDataBean> appInfoDataBeanList =
                        mAppInfoDaoUtil.queryAppInfoDataBeanByPackageName(metaAppInfo.packageName);
                if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
                    mSupperAppInfoDataBean = appInfoDataBeanList.get(0);
                    if (!mSupperAppInfoDataBean.getIsInstall() && mSupperAppInfoDataBean.getIsShow() != 2) {
                            // When the adapter has no data yet, nothing is inserted here;
                            // loadAppInfoFinish adds the stored app once the feed list arrives.
                            if (mDouyinAdapter.getCurrentData() != null) {
                                mDouyinAdapter.getCurrentData().add(0, metaAppInfo);
                                mDouyinAdapter.notifyDataSetChanged();
                                mRecyclerView.scrollToPosition(0);
                            }
                    }
                } else {
                    if (mDouyinAdapter.getCurrentData() != null) {
                        mDouyinAdapter.getCurrentData().add(0, metaAppInfo);
                        mDouyinAdapter.notifyDataSetChanged();
                        mRecyclerView.scrollToPosition(0);
                    }
                }

            }
        }

        @Override
        public void failed(ErrorMessage message) {
            // A failed request shows only a toast, and no earlier recommendation is cleared.
            ToastUtil.toastOnUIThread("可能后台有点热，休息了一下下");
        }
    };
    @SuppressLint("NewApi")
    protected void initViewPager() {
        if(ConfUtil.isMaoZhuaVersionTurnedOn(MyApp.mContext)){
            douyin_gamebox.setTextColor(Color.BLACK);
            douyin_message.setTextColor(Color.BLACK);
             maozhua.setVisibility(View.VISIBLE);
            img_game.setImageResource(R.drawable.refresh_black);
            douyin.setVisibility(View.GONE);
        }else{
            img_game.setImageResource(R.drawable.ic_home_tab_refresh);
        }
        // The flag is saved as true as soon as the guide is shown, so the guide appears only on
        // the first launch, even if it is never tapped.
        isNotfirst = SharedPrefUtil.getBoolean(this, "is_first_guide_home_scroll", false);
        if (!isNotfirst) {
            if (!ConfUtil.isMaoZhuaVersionTurnedOn(this))
               Glide.with(this).load(R.drawable.guide_start).into(img_home);
            else
                Glide.with(this).load(R.drawable.guide_start_maozhua).into(img_home);
            SharedPrefUtil.saveBoolean(this,"is_first_guide_home_scroll",true);
        } else {
            img_home.setVisibility(View.GONE);
        }
        // The first tap (number becomes 2) swaps in the scroll guide, starts page 0 and, after
        // 5000 ms, shows the overlay again only if the adapter still reports position 0, which
        // means the user has not scrolled. The second tap (number 3) sets isNotfirst, and any
        // later tap just hides the overlay.
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_home.setVisibility(View.GONE);
                number++;
                if (number == 2) {
                    Glide.with(DouyinHomeActivity.this).load(R.drawable.guide_scroll).into(img_home);
                    mDouyinAdapter.play(0);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (DouyinAdapter.mNewItemposition==0) {
                                img_home.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 5000);
                }
                if (number == 3) {
                    isNotfirst = true;
                }
            }
        });
        // Looks up the same view that ButterKnife already bound to this field.
        mRecyclerView = (RecyclerViewPager) findViewById(R.id.viewpager);
        currentItem = 0;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow_base,
                R.color.game_loading_btn,
                R.color.light_red_color_press);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Single-page fling stops each fling at the neighbouring page, so the scroll listener sees
        // one page settle at a time.
        mRecyclerView.setSinglePageFling(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mDouyinAdapter = new DouyinAdapter(this,mInfo, mHomePresenter, mRecyclerView);
        mRecyclerView.setAdapter(mDouyinAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (LogUtil.isLog()) {
                    LogUtil.d("RecyclerView 滑动","滑动状态："+newState);
                }
                switch (newState) {
                    // Acts only when a single page fills the screen (first equals last visible).
                    // When the previous page was the last item, page 1 gets playVideo(1, 0), page
                    // count-2 gets play alone, and any other new page switches from the previous
                    // one. For example, with 10 items, a move from 9 to 8 calls play(8).
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            if (lastVisibleItem == firstItem) {
                                int previousItem = currentItem;
                                if (previousItem + 1 == mDouyinAdapter.getItemCount()) {
                                    if (firstItem == 1) {
                                        mDouyinAdapter.playVideo(firstItem, 0);
                                    } else if (firstItem == mDouyinAdapter.getItemCount() - 2) {
                                        mDouyinAdapter.play(firstItem);
                                    } else if (firstItem != previousItem) {
                                        mDouyinAdapter.playVideo(firstItem, previousItem);
                                    }
                                } else {
                                    if (firstItem != previousItem) {
                                        mDouyinAdapter.playVideo(firstItem, previousItem);
                                    }
                                }
                                // Updated even when no video call was made, so the next settle
                                // compares against the page now on screen.
                                currentItem = firstItem;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The sign of the last onScrolled delta gives the direction. Zero or
                        // positive hides the recommendation; negative shows it only when there is
                        // no recent-games strip.
                        boolean isTop = dyy >=0;
                        if (!isTop) {
                            if (!hasRecentList) {
                                showRecommendView(true);
                            } else {
                                showRecommendView(false);
                            }
                        } else {
                            showRecommendView(false);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Kept so the settling branch can read the direction, since onScrollStateChanged
                // gets no delta.
                dyy = dy;
                boolean isTopExpand = (appbarLayout.getHeight() - appbarLayout.getBottom()) == 0;
                if (isTopExpand && dy > 0) {
                }
            }
        });
    }
    /**
     * Last vertical scroll delta from onScrolled; only its sign is used.
     */
    private int dyy;
    /**
     * Switches the pager between a looser setting (trigger offset and fling factor both 0.4) and a
     * stricter one (trigger offset 0.7 with a fling factor of 0).
     */
    private void setEasyFling(boolean enable) {
        if (enable) {
            mRecyclerView.setTriggerOffset(0.4f);
            mRecyclerView.setFlingFactor(0.4f);
        } else {
            mRecyclerView.setTriggerOffset(0.7f);
            mRecyclerView.setFlingFactor(0f);
        }
    }

    private void showTopView(boolean show) {
        if (isShowTopView != show) {
            isShowTopView = show;
            // Animates the app bar open or closed and records the state so a repeated call does
            // nothing.
            appbarLayout.setExpanded(show, true);
        }
    }

    private void showRecommendView(boolean show) {
        if (isShowRecommendView != show) {
            isShowRecommendView = show;
            // GONE rather than INVISIBLE, so the strip gives up its layout space when hidden.
            mRlRecommend.setVisibility(show ? View.VISIBLE : View.GONE);
            if (LogUtil.isLog()) {
                LogUtil.d("showRecommendView", "showRecommendView");
            }
        }
    }

    private void showTitleView(boolean show) {
        if (isShowTitleView != show) {
            isShowTitleView = show;
            mRlTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground=true;
        showThreeCountDialog();
        ShowDialogEvent stickyDialogEvent = EventBus.getDefault().getStickyEvent(ShowDialogEvent.class);
        if (stickyDialogEvent != null) {
            onEvent(stickyDialogEvent);
        }

        // Runs only after an onPause. It restamps the adapter's static timestamps and resumes
        // playback, and setting first back to true keeps it from running again until the next
        // pause.
        if (!first&& mDouyinAdapter!=null){
            DouyinAdapter.preplayShow = System.currentTimeMillis();
            DouyinAdapter.playAglin = System.currentTimeMillis();
            first=true;
            mDouyinAdapter.onResume();

        }
        // Uses the profile picture URL when it is not empty, otherwise the "imghead" preference.
        // The avatar is left alone when nobody is signed in.
        if (MetaUser.getCurrentUser()!=null){
            if (MetaUser.getCurrentUser().getProfilePicUrl()!=null&&MetaUser.getCurrentUser().getProfilePicUrl().length()>0){
                GlideUtils.getInstance().display(MyApp.mContext,MetaUser.getCurrentUser().getProfilePicUrl(),ibLeft);
            }else{
                GlideUtils.getInstance().display(MyApp.mContext,SharedPrefUtil.getString(getContext(), "imghead",null),ibLeft);
            }
        }
        try{
            if (!TextUtils.isEmpty(AnalyticsHelper.packageName)){
                // Records the launch end on a background thread after a 300 ms sleep, which keeps
                // the delay off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(300);
                        AnalyticsHelper.recordLaunchEnd(AnalyticsHelper.packageName,0);
                    }
                }).start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            if (!TextUtils.isEmpty(PluginActivityStatusReceiver.mPreviewPackageName)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(300);
                        // Checked again after the sleep because another resume's thread may
                        // already have recorded and cleared it. Clearing the name afterwards keeps
                        // the same preview from being recorded twice.
                        if (!TextUtils.isEmpty(PluginActivityStatusReceiver.mPreviewPackageName)){
                            PluginActivityStatusReceiver.recordToTD(DouyinHomeActivity.this,PluginActivityStatusReceiver.mPreviewAppName,
                                    PluginActivityStatusReceiver.mPreviewPackageName,
                                    PluginActivityStatusReceiver.previewCurrentTimeMillis,PluginActivityStatusReceiver.previewStartTime);
                            PluginActivityStatusReceiver.mPreviewPackageName="";
                        }
                    }
                }).start();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showThreeCountDialog() {
        // Shows the three-game dialog once, and only when the stored count is exactly 3; a count
        // of 4 seen for the first time does not match.
        Boolean aBoolean = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_three_game", false));
        int intCount=SharedPrefUtil.getInt(this, "entry_game_count",0);
        if (!aBoolean&&intCount==3) {
            DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_play_three_games_strayyay), this);
            SharedPrefUtil.saveBoolean(this, "is_show_three_game", true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        first=false;
        isForeground=false;
        if (mDouyinAdapter!=null){
            mDouyinAdapter.onPause();
            mDouyinAdapter.setVideoTime(2);
        }
        Constants.KEY_LAST_PAUSE_ACTIVITY = 1;
    }


    @Override
    protected void onDestroy() {
        // Releases the adapter's playback and unregisters from EventBus, pairing with the register
        // in onCreate.
        super.onDestroy();
        if (mDouyinAdapter!=null){
            mDouyinAdapter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void previewLoad(String action, MetaAppInfo info, boolean isWifi) {
        PreLoadAppReceiver.previewLoad(this, info, action, isWifi);
    }

    /**
     * Starts a preload only on Wi-Fi, for an app that is not installed, has an apk URL and still
     * has bytes to download according to the checker.
     */
    private void previewLoad(MetaAppInfo info) {
        if (!NetworkUtil.isWifiConnected()) return;
        if (AppInstallChecker.getInstance().isAppInstalled(info.getPackageName())) return;
        if (!TextUtils.isEmpty(info.apkUrl)) {
            if (AppInstallChecker.getInstance().checkApp(info).needToDownloadSize == 0L) return;
            previewLoad("start", info, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if (System.currentTimeMillis() - mLastUpdateProgressTimestamp < 1000
                && event.getStatus().equals(OnPkgProgressEvent.DownloadStatus.LOADING)
                && mLoadPkgName.equals(event.getPkgName())) return;
        mLoadPkgName = event.getPkgName();
        mLastUpdateProgressTimestamp = System.currentTimeMillis();
        mLastUpdateProgressVal = event.getProgress();
        int progress = mLastUpdateProgressVal == 100.0f ? 100 : (int) (mLastUpdateProgressVal * 100);
        // The notification id is the package name's hashCode, so each later event for that package
        // updates or cancels the same notification.
        showDownloadProgress(mLoadPkgName.hashCode(), mLoadPkgName, event.getInfo().getAppName(), event.getInfo().iconUrl, progress);
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS
                || event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
            return;
        }
        // Interrupted and failed downloads remove their notification, while success leaves it so
        // the user can tap it to launch the app.
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
            cancelNotify(mLoadPkgName.hashCode());
        }
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            cancelNotify(mLoadPkgName.hashCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelNotifyEvent event) {
        cancelNotify(event.getPkg().hashCode());
    }

    private void cancelNotify(int hashCode) {
        // The manager is fetched lazily from the application context and then reused by
        // showDownloadProgress.
        if(mNotificationManager==null){
            mNotificationManager=(NotificationManager)MyApp.mContext.getSystemService(NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(hashCode);
    }

    /**
     * An installed package only has its notification cancelled. The first call for an id builds a
     * custom RemoteViews notification once the icon bitmap loads; later calls update the cached
     * view. At 100 the text reads as done and a tap broadcasts START_APP with the package.
     */
    public void showDownloadProgress(final int id, final String pkg, final String appName, String iconUrl, final int progress) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyApp.mContext.getSystemService(NOTIFICATION_SERVICE);
        }

        if (LogUtil.isLog()) {
            LogUtil.d("Notification", "通知栏1：" + appName + "  " + progress * 100);
        }
        if (AppInstallChecker.getInstance().isAppInstalled(pkg)) {
            mNotificationManager.cancel(id);
            return;
        }
        // The cache is filled only inside the asynchronous Glide callback, so calls that arrive
        // before the icon loads each start another build.
        Notification notify = notifyMap.get("" + id);
        if (null == notify) {
            final Notification.Builder builder = new Notification.Builder(MyApp.mContext);
            builder.setContentTitle(appName);
            builder.setContentText("展开查看进度详情");
            builder.setLargeIcon(BitmapFactory.decodeResource(
                    MyApp.mContext.getResources(), R.mipmap.ic_launcher));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.remoteview_download_view);
            if (progress == 100) {
                Intent intent = new Intent();
                intent.setAction("com.meta.xyx.START_APP");
                intent.putExtra("pkg", pkg);
                builder.setContentIntent(PendingIntent.getBroadcast(MyApp.mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                remoteViews.setTextViewText(R.id.tv_app_name, appName + "(点击启动)");
                remoteViews.setTextViewText(R.id.tv_progress, "已完成");
            } else {
                remoteViews.setTextViewText(R.id.tv_app_name, appName);
                remoteViews.setTextViewText(R.id.tv_progress, progress + "%");
            }
            remoteViews.setProgressBar(R.id.progress, 100, progress, false);
            if (NotificationsUtils.isDarkNotificationTheme(this)) {
                remoteViews.setTextColor(R.id.tv_app_name, Color.WHITE);
                remoteViews.setTextColor(R.id.tv_progress, Color.WHITE);
            } else {
                remoteViews.setTextColor(R.id.tv_app_name, getResources().getColor(R.color.text_app_name));
                remoteViews.setTextColor(R.id.tv_progress, getResources().getColor(R.color.text_app_name));
            }
            // The notification is posted only when the icon bitmap is ready, because the custom
            // view needs it before build. FLAG_AUTO_CANCEL makes a tap dismiss it.
            Glide.with(this).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    remoteViews.setImageViewBitmap(R.id.iv_app_icon, resource);
                    builder.setContent(remoteViews);
                    Notification build = builder.build();
                    build.flags = Notification.FLAG_AUTO_CANCEL;
                    notifyMap.put("" + id, build);
                    mNotificationManager.notify(id, build);
                    if (LogUtil.isLog()) {
                        LogUtil.d("Notification", "通知栏3：" + appName + "  " + id);
                    }
                    // Checked again because the install may have finished while the icon was
                    // loading.
                    if (AppInstallChecker.getInstance().isAppInstalled(pkg)) {
                        mNotificationManager.cancel(id);
                    }
                }
            });
            if (LogUtil.isLog()) {
                LogUtil.d("Notification", "通知栏4：" + appName + "  " + id);
            }
        } else {
            RemoteViews contentView = notify.contentView;
            if (progress == 100) {
                contentView.setTextViewText(R.id.tv_app_name, appName + "(点击启动)");
                contentView.setTextViewText(R.id.tv_progress, "已完成");
                // Removing the finished entry means any later call for this id builds a fresh
                // notification instead of editing this one.
                notifyMap.remove("" + id);
                Intent intentTap = new Intent("com.meta.xyx.START_APP");
                intentTap.putExtra("pkg", pkg);
                // The request code is the notification id, so each download keeps its own
                // PendingIntent and pkg extra.
                notify.contentIntent = PendingIntent.getBroadcast(MyApp.mContext, id, intentTap, PendingIntent.FLAG_UPDATE_CURRENT);
                // -1 is Notification.DEFAULT_ALL, so the finished update uses the default sound,
                // vibration and lights.
                notify.defaults = -1;
            } else {
                contentView.setTextViewText(R.id.tv_app_name, appName);
                contentView.setTextViewText(R.id.tv_progress, progress + "%");
            }
            contentView.setProgressBar(R.id.progress, 100, progress, false);
            notify.contentView = contentView;
            mNotificationManager.notify(id, notify);
            if (LogUtil.isLog()) {
                LogUtil.d("Notification", "通知栏2：" + appName + "  " + id);
            }
        }
    }

    private void expandAppBar() {
    }


    private void toggleAppBarExpand() {
        // The bar counts as fully open when its bottom equals its height, which means it has not
        // scrolled off; in that case it is collapsed.
        boolean bCollapsed = (appbarLayout.getHeight() - appbarLayout.getBottom()) == 0;
        if (bCollapsed) {
            showTopView(false);
        } else {
            expandAppBar();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DidUpdateProfilePicEvent event) {
        if (MetaUser.getCurrentUser() != null) {
            //设置圆形头像
            GlideUtils.getInstance().displayRound(this, MetaUser.getCurrentUser().getProfilePicUrl(), ibLeft);
        } else {
            ibLeft.setImageDrawable(getResources().getDrawable(R.drawable.avatar_placeholder));
        }
    }

    // generated R.id values of the clickable views
    @OnClick({2131296602, 2131296600, 2131296676, 2131296594, 2131296671, 2131296387, 2131296596, 2131296622,
            2131296634, 2131296620, 2131296624, 2131296601, 2131296603})
    public void onViewClicked(View view) {
        // Dispatches by view id. Buttons that have a second title-bar variant share a case with
        // it.
        switch (view.getId()) {
            case R.id.btn_start_recommend:
                // Launches the super-recommended app and records the click; before that app has
                // loaded, only a toast is shown.
                if (mSuperRecommendAppInfo != null) {
                    mPresenter.launchAppWithInfo(mSuperRecommendAppInfo);
                    AnalyticsHelper.recordEvent(mSuperRecommendAppInfo.packageName, "click_super_recommend_icon");
                }else{
                    ToastUtil.showToast("不畏将来,不念过往");
                }
                break;
            case R.id.imgBtn_game:
            case R.id.img_game:
                // Moves one page down unless the adapter's position is already the last index of
                // localList. For example, with 6 entries, position 4 scrolls to 5 and position 5
                // does nothing. Before the first load localList is null and the tap is ignored.
                if (localList!=null&& DouyinAdapter.mNewItemposition<localList.size()-1) {
                    mRecyclerView.smoothScrollToPosition(DouyinAdapter.mNewItemposition + 1);
                }
                break;
            case R.id.ib_left:
            case R.id.ib_left_maozhua:
                // The personal center opens only when the chat SDK can be used.
                if(RongHelper.rongCanUse()) {
                    startThActivity(PersonalCenterActivity.class);
                }
                break;
            case R.id.ib_right:
            case R.id.ib_right_maozhua:
                startThActivity(SearchListActivity.class);
                break;
            case R.id.iv_app_icon:
                if (mSuperRecommendAppInfo != null) {
                    mPresenter.launchAppWithInfo(mSuperRecommendAppInfo);
                    AnalyticsHelper.recordEvent(mSuperRecommendAppInfo.packageName, "click_super_recommend_btn");
                }else{
                    ToastUtil.showToast("波澜不惊,平静如水");
                }
                break;
            case R.id.imgBtn_msg:
                // Entering the chat room needs both a usable SDK and a connected user id, which
                // loadAppInfoFinish sets up; otherwise a wait message is toasted.
                if (RongHelper.rongCanUse() && !TextUtils.isEmpty(RongIM.getInstance().getCurrentUserId())) {
                    RongIM.getInstance().startChatRoomChat(this, "2112", true);
                }else{
                    ToastUtil.toastOnUIThread("正在获取聊天室信息，稍等一下再试");
                }
                break;
            // Opens the list screen full screen with the same fade used for the share screen.
            case R.id.imgBtn_app_list:
                Intent intent = new Intent();
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("action", "redpacket");
                intent.putExtra("isFullScrren", true);
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchMetaAppInfoEvent event) {
        mHomePresenter.launchAppWithInfo(event.getMetaAppInfo());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRefresh() {
        mPresenter.fetchData();
        expandAppBar();
        showRecommendView(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000&&resultCode==2000){
            int commentNumber=data.getIntExtra("comment",0);
           mDouyinAdapter.setCommentNumber(commentNumber);
        }
    }
}
