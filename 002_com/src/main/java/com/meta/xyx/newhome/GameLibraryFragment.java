/*
 * Runs a game-library home screen in a fragment. After inflating and binding its views, it either
 * hands its RecyclerView to a FeedModel (when FeedConfigController.getGameConfig() is above zero)
 * or fills it through a MultiTypeAdapter whose rows come back from NewHomeViewManager via
 * didUpdateFeedItems. A NewHomePresenter and a NewHomeViewManager are created together in
 * onCreateView, and NewHomeDialogHelper handles the red-packet dialogs and hint images. Events
 * posted on EventBus drive most updates, from item and banner clicks to wallet, login and
 * red-point changes. On every resume the screen re-runs the login check, the task red point and
 * the new-person dialog setup, and a handler-driven runnable can auto-scroll the list while a
 * forced login is pending.
 */
package com.meta.xyx.newhome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.NewHomeBanner;
import com.meta.xyx.bean.event.LuckyChangeEvent;
import com.meta.xyx.bean.event.ReLoginEvent;
import com.meta.xyx.bean.event.RedCollarEvent;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.classify.ClassifyActivity;
import com.meta.xyx.classify.ClassifyDetailActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.feed.FeedConfigController;
import com.meta.xyx.feed.FeedModel;
import com.meta.xyx.feed.view.FeedHomeListHeadViewHolder;
import com.meta.xyx.floatball.CampaignCountDownReceiver;
import com.meta.xyx.floatview.FloatViewAction;
import com.meta.xyx.floatview.event.FloatViewClickEvent;
import com.meta.xyx.game.GameLibraryAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.GameRecordUtil;
import com.meta.xyx.jump.helper.IndexBannerClickHelper;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.newhome.bean.UpdateRedDialogTitle;
import com.meta.xyx.newhome.event.ClickBannerImageEvent;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;
import com.meta.xyx.newhome.event.HideHatchRedDialog;
import com.meta.xyx.newhome.event.HideUnLoginHintEvent;
import com.meta.xyx.newhome.event.ShowNewPersonRedEvent;
import com.meta.xyx.newhome.event.ShowUnLoginRedHintImg;
import com.meta.xyx.home.feed.FeedItemHorizontalItemRow;
import com.meta.xyx.home.feed.FeedItemHorizontalItemRowViewBinder;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder;
import com.meta.xyx.home.feed.FeedItemWholeRowAd;
import com.meta.xyx.home.feed.FeedItemWholeRowAdViewBinder;
import com.meta.xyx.newhome.feed.FeedItemWholeRowSuperRec;
import com.meta.xyx.newhome.feed.FeedItemWholeRowSuperRecViewBinder;
import com.meta.xyx.newhome.feed.FootHomeSpace;
import com.meta.xyx.newhome.feed.FootHomeSpaceViewBinder;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeCategoryViewBinder;
import com.meta.xyx.newhome.feed.NewHomeEightPack;
import com.meta.xyx.newhome.feed.NewHomeEightPackViewBinder;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeFourPackViewBinder;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder;
import com.meta.xyx.newhome.view.PullRefreshCustomDrawable;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.event.LoginSuccessEvent;
import com.meta.xyx.provider.event.UserWalletChangeEvent;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.task.bean.LoginPersonRewardResponse;
import com.meta.xyx.task.event.GetNewPersonRequest;
import com.meta.xyx.task.event.HideNewPersonPopEvent;
import com.meta.xyx.task.event.ShowLoginRedHintEvent;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.PackageStatsManager;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.CountDownTextView;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.usertask.bean.TaskRedPointResponse;
import com.meta.xyx.wallet.MyIncomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the NewHomeDataCallback that receives feed rows and errors and as the
 * HomeContract.HomeView that the presenter reports user info and float-view prompts to. Each
 * method opens with a PatchProxy guard: when a patch held in changeQuickRedirect claims that
 * method, the call is dispatched to the patch and the body below it is skipped.
 */
public class GameLibraryFragment  extends Fragment implements NewHomeDataCallback, HomeContract.HomeView{
    /**
     * Static hook read by every PatchProxy guard in this class, including those inside lambdas,
     * the scroll runnable and the animator listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in onCreateView once viewManager and mRlRoot exist. onResume, the click handler and
     * most event handlers use it without a null check, so they rely on onCreateView having run
     * first.
     */
    private NewHomeDialogHelper mDialogHelper;

    @BindView(R.id.include_tv_main_bar_money)
    TextView tv_main_money;
    @BindView(R.id.include_tv_main_bar_gold_num)
    TextView tv_main_gold;

    @BindView(R.id.include_personal_icon)
    CircleImageView personalIcon;
    @BindView(R.id.include_red_packet_text)
    CountDownTextView tvRedPacket;
    @BindView(R.id.include_red_packet_icon)
    ImageView redPacketIcon;

    @BindView(R.id.include_iv_main_bar_search)
    ImageView flSearch;

    @BindView(R.id.include_iv_main_bar_msg)
    ImageView flMsg;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * In feed mode this list is passed to FeedModel; otherwise it receives feedAdapter. The
     * auto-scroll animators scroll it in either case.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.include_toolbar)
    View mToolbarView;

    @BindView(R.id.refresh)
    PullRefreshLayout refresh;
    //记录点击索引页次数的标记
    public static final String CLICK_INDEX_SHOW = "click_index_count";

    /**
     * Direction flag for scrollRunnable. It starts false, so the first cycle scrolls downward, and
     * each run flips it so that the list alternates between moving down and moving up.
     */
    private boolean isScrollToTop;
    private boolean isContinueBack;
    /**
     * Posts scrollRunnable. cancelAutoScroll removes callbacks from this handler only, so the
     * runnable has to be posted here for cancelling to work.
     */
    private Handler handler = new Handler();
    private Handler mHandler;

    private boolean didFirstSetup = false;
    private NewHomeViewManager viewManager;
    private HomeContract.HomePresenter mPresenter;
    private FeedModel mFeedModel;
    /**
     * Decided once in onCreateView. When true, FeedModel owns the list and feedAdapter stays null;
     * when false it is the reverse. Pull-to-refresh branches on it.
     */
    private boolean isShowFeed;

    /**
     * Only setupFeedAdapter builds it, so it is null in feed mode, and didUpdateFeedItems then
     * skips both the adapter update and the auto-scroll.
     */
    private MultiTypeAdapter feedAdapter;
    /**
     * Created lazily in initFeedVideo, so it exists only in feed mode; didUpdateFeedItems passes
     * it the same rows it gives the adapter.
     */
    private FeedHomeListHeadViewHolder mFeedHomeListHeadViewHolder;

    /**
     * Kept so that setupPullRefresh can attach it to the custom refresh drawable. In feed mode it
     * is null and the drawable gets no adapter.
     */
    private NewHomeSpaceViewBinder mHomeSpaceViewBinder;

    /**
     * Dismissed in onPause and in setupNewPersonDialog whenever it is showing. While it is
     * showing, a red-packet click records its analytics but opens nothing.
     */
    private AlertDialog mNewPersonRedPackDialog;
    /**
     * Dismissed on pause, on ShowLoginRedHintEvent and through hideLoginNewPersonRewardDialog, in
     * each case only if it exists and is showing.
     */
    private AlertDialog mLoginNewPersonRedPack;
    /**
     * Holds the view returned by mDialogHelper.loginRedHintImg. ShowLoginRedHintEvent checks
     * isShown on it so that a second hint is not added.
     */
    private View mLoginRedHint;
    /**
     * Passed to mDialogHelper.hideUnloginHint in several places, and removed from the window
     * manager in onDestroy when it is non-null.
     */
    private ImageView mUnLoginHint;

    //是否强制登录
    private boolean isGoForceLogin = false;

    @BindView(R.id.lin_home_tab_task)
    LinearLayout lin_home_tab_task;
    @BindView(R.id.tv_home_tab_task)
    TextView tv_home_tab_task;
    @BindView(R.id.iv_home_tab_task)
    ImageView iv_home_tab_task;

    @BindView(R.id.lin_home_tab_youji)
    LinearLayout lin_home_tab_youji;
    @BindView(R.id.tv_home_tab_youji)
    TextView tv_home_tab_youji;
    @BindView(R.id.iv_home_tab_youji)
    ImageView iv_home_tab_youji;

    @BindView(R.id.include_relative_gold)
    RelativeLayout relative_gold;
    @BindView(R.id.include_relative_money)
    RelativeLayout relative_money;

    /**
     * Both animators are kept so that cancelAutoScroll can stop one that is still running. A new
     * animator is created on every cycle of the runnable.
     */
    private ValueAnimator mValueAnimatorTop;
    private ValueAnimator mValueAnimatorBottom;
    /**
     * Last adapter position at the moment scrollRecyclerView ran. For example, 6 rows give 5,
     * while an empty list gives -1, which skips the auto-scroll.
     */
    private int mItemCount;

    /**
     * Returns a fragment with an empty argument Bundle; none of the code here reads any argument
     * back.
     */
    public static GameLibraryFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6295, null, GameLibraryFragment.class)) {
            return (GameLibraryFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6295, null, GameLibraryFragment.class);
        }
        Bundle args = new Bundle();

        GameLibraryFragment fragment = new GameLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of steps matters. ButterKnife must bind before any view is touched, and the
     * presenter must exist before NewHomeViewManager receives it. setupViewElements installs a
     * LinearLayoutManager before either list mode is set up, and setupFeedAdapter runs before
     * setupPullRefresh so the space binder can reach the refresh drawable. The first load passes
     * true, which allows local data; pull-to-refresh later passes false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6296, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6296, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.activity_new_home, container, false);
        ButterKnife.bind(this, view);

        mPresenter = new NewHomePresenter(this);
        viewManager = new NewHomeViewManager(getActivity(), this, mPresenter);

        // Registration is tied to the view rather than the fragment, matching the unregister in
        // onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);

        setupViewElements();
        //判断是否显示新的大厅feedVideo样式
        isShowFeed = !(FeedConfigController.getGameConfig() <= 0);
        if (isShowFeed) {
            initFeedVideo();
        } else {
            setupFeedAdapter();
        }
        setupPullRefresh();

        // Created after the list mode is chosen and given the same viewManager and the root
        // layout; later lifecycle calls reach it without null checks.
        mDialogHelper = new NewHomeDialogHelper(getActivity(), viewManager, mRlRoot);

        // Only logged-out users get this fixed label on the red-packet text; for logged-in users
        // the label is left as it is.
        if (!MetaUserUtil.isLogin()) {
            tvRedPacket.setText("可拆开");
        }
        viewManager.analyticsPhoneMemorySpace();
        viewManager.setupDemandSpeed();
        // true lets NewHomeViewManager answer from local data on the first load. The result
        // returns through didUpdateFeedItems, or through fetchError on failure.
        setupFeedItems(true);
        PackageStatsManager.getInstance().checkPackageStorageStats(getContext());

        return view;
    }

    /**
     * FeedModel and the header holder are created only once, but fetchData and addRecyclerViewHead
     * run on every call. The "game" analytics type is set only when the model is created.
     */
    private void initFeedVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6297, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6297, null, Void.TYPE);
            return;
        }
        //add feedModule
        if (mFeedModel == null) {
            // The tab-height dimension is cast to int, so any fractional pixel value is dropped
            // before it reaches FeedModel.
            mFeedModel = new FeedModel(this, mRecyclerView, (int) getResources().getDimension(R.dimen.home_tab_height));
            mFeedModel.setAnalyticsType("game");
        }
        mFeedModel.fetchData(FeedConfigController.getGameConfig());
        //add head view search redpacket
        if (mFeedHomeListHeadViewHolder == null) {
            mFeedHomeListHeadViewHolder = new FeedHomeListHeadViewHolder(getActivity(), true);
        }
        mFeedModel.addRecyclerViewHead(mFeedHomeListHeadViewHolder.getRootView());
    }

    /**
     * Forwarded only in feed mode, where mFeedModel exists; in adapter mode only the default
     * Fragment behaviour runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(hidden)}, this, changeQuickRedirect, false, 6298, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(hidden)}, this, changeQuickRedirect, false, 6298, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        if (mFeedModel != null) {
            mFeedModel.onHiddenChanged(hidden);
        }
    }

    /**
     * Same forwarding as onHiddenChanged: only FeedModel, present only in feed mode, hears the
     * visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(isVisibleToUser)}, this, changeQuickRedirect, false, 6299, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isVisibleToUser)}, this, changeQuickRedirect, false, 6299, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (mFeedModel != null) {
            mFeedModel.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Runs every time the fragment resumes. The float-view guide and the like-game check start
     * here, and onPause removes the check again. userLogin may open the login screen, and it runs
     * before the red point and dialog setup. setupNewPersonDialog is wrapped so that an exception
     * there is printed and does not stop the rest of the resume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6300, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6300, null, Void.TYPE);
            return;
        }
        super.onResume();
        if (viewManager != null) {
            viewManager.showFloatViewGuide();

            viewManager.checkGirlFindLikeGame();
        }

        // mDialogHelper is used unchecked here; the fragment lifecycle calls onResume only after
        // onCreateView has built it.
        mDialogHelper.getIsShowMoveRedpacket();
        userLogin();
        showTaskRedPoint();
        NetworkUtil.isNetworkAvailable(MetaCore.getContext());
        try {
            setupNewPersonDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes what onResume started. It stops the like-game check, dismisses both red-pack dialogs
     * if they are showing so they are not left over the paused screen, and stops the presenter's
     * launching animation. mPresenter is set to null only in onDestroy, which comes after onPause.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6301, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6301, null, Void.TYPE);
            return;
        }
        super.onPause();
        if (viewManager != null) {
            viewManager.removeCheckGirlFindLikeGame();
        }
        if (mNewPersonRedPackDialog != null && mNewPersonRedPackDialog.isShowing()) {
            mNewPersonRedPackDialog.dismiss();
        }
        if (mLoginNewPersonRedPack != null && mLoginNewPersonRedPack.isShowing()) {
            mLoginNewPersonRedPack.dismiss();
        }
        mPresenter.stopLaunchingAnimation();
    }

    /**
     * Runs on the main thread because it simulates taps. Type 100 clicks lin_home_tab_youji and
     * type 101 clicks lin_home_tab_task, and both taps land in onViewClicked. Types 102 and 103 go
     * to viewManager when it exists, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatViewClick(FloatViewClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6302, new Class[]{FloatViewClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6302, new Class[]{FloatViewClickEvent.class}, Void.TYPE);
            return;
        }
        switch (event.getClickType()) {
            case 100:
                lin_home_tab_youji.performClick();
                break;
            case 101:
                lin_home_tab_task.performClick();
                break;
            case 102:
                if (viewManager != null) {
                    viewManager.notOpenGameSuccess();
                }
                break;
            case 103:
                if (viewManager != null) {
                    viewManager.openSuperRecommendOrBannerDetail();

                }
                break;
        }
    }

    private void showTaskRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6303, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6303, null, Void.TYPE);
            return;
        }
        // The default is true, so a device that has never stored this flag shows the red variant.
        // onResume and TaskRedPointResponse both call this method.
        boolean isShow = SharedPrefUtil.getBoolean(getContext(), "is_show_task_red_point", true);
        iv_home_tab_task.setImageResource(isShow ? R.drawable.home_tab_task_red : R.drawable.home_tab_task);
    }

    /**
     * There are three outcomes. When logged in, the showing flag and isGoForceLogin are cleared
     * and auto-scroll stops. When logged out and a forced login applies (config on, not a forced
     * guest login, no earlier login, prompt not yet shown), the first call opens the login screen.
     * Otherwise visitor login runs and auto-scroll stops. The showed flag is saved as true on the
     * first prompt, so while that value stays stored, later calls take the visitor branch.
     */
    private void userLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6304, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6304, null, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            if (ConfUtil.isForceLogin(getContext()) && !MetaUserUtil.isForceLoginGuestLogin() && !MetaUserUtil.isLoginAgo() && !SharedPrefUtil.getBoolean(getContext(), "is_showed_force_login", false)) {
                // Runs when an earlier call left isGoForceLogin true while the showed flag still
                // reads false. It resets the state, stops auto-scroll and jumps to the top before
                // visitor login.
                if (isGoForceLogin) {
                    isGoForceLogin = false;
                    cancelAutoScroll();
                    mRecyclerView.scrollToPosition(0);
                    SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                    loginByVisiter();
                } else {
                    // Set before the login screen opens so that didUpdateFeedItems starts
                    // auto-scroll for rows that arrive while that screen is up.
                    isGoForceLogin = true;
                    SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", true);
                    SharedPrefUtil.saveBoolean(getContext(), "is_showed_force_login", true);
                    // getActivity can be null when the fragment is detached. The flags above are
                    // saved in that case too, so the prompt counts as shown even if no login
                    // screen opened.
                    if (getActivity() != null) {
                        LoginRouter.INSTANCE.oldLogin(getActivity());
                        getActivity().overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                    }
                }
            } else {
                isGoForceLogin = false;
                SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
                loginByVisiter();
                cancelAutoScroll();
            }
        } else {
            isGoForceLogin = false;
            SharedPrefUtil.saveBoolean(getContext(), "is_showing_force_login", false);
            cancelAutoScroll();
        }
    }

    // 取消自动滚动
    private void cancelAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6305, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6305, null, Void.TYPE);
            return;
        }
        // Removing the callbacks stops future cycles, but an animator that has already started
        // keeps scrolling unless it is cancelled, which is why both are cancelled as well. Both
        // animators are null until the first cycle runs.
        handler.removeCallbacks(scrollRunnable);
        if (mValueAnimatorTop != null) {
            mValueAnimatorTop.cancel();
        }
        if (mValueAnimatorBottom != null) {
            mValueAnimatorBottom.cancel();
        }
    }

    /**
     * Pauses the campaign countdown through a static call on CampaignCountDownReceiver and touches
     * no state in this fragment.
     */
    private void sendEndCountDownReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6306, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6306, null, Void.TYPE);
            return;
        }
        CampaignCountDownReceiver.pauseCountdown();
    }

    /**
     * Returns early if the refresh view did not bind. The listener branches on isShowFeed. In feed
     * mode it asks FeedModel to refresh and stops the spinner in that callback. In adapter mode it
     * reloads rows without local data and refreshes user info, and the spinner is stopped later by
     * didUpdateFeedItems or fetchError.
     */
    private void setupPullRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6307, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6307, null, Void.TYPE);
            return;
        }
        if (refresh == null) {
            return;
        }
        // The same colour fills all three scheme slots and the base colour, so the refresh
        // indicator shows a single tint.
        int color = ContextCompat.getColor(getContext(), R.color.gray_light_launch);
        refresh.setColorSchemeColors(color, color, color);
        refresh.setColor(color);
        PullRefreshCustomDrawable drawable = new PullRefreshCustomDrawable(getContext(), refresh);
        // Null in feed mode, because setupFeedAdapter was never called there, so the drawable is
        // then built without an adapter.
        if (mHomeSpaceViewBinder != null) {
            drawable.setAdapter(mHomeSpaceViewBinder);
        }
        refresh.setRefreshDrawable(drawable);
        refresh.setOnRefreshListener(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6350, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6350, null, Void.TYPE);
                return;
            }
            if (isShowFeed) {
                // Reached only when isShowFeed is true, which is exactly when initFeedVideo
                // created mFeedModel.
                mFeedModel.refresh(object -> {
                    if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 6351, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{object}, this, changeQuickRedirect, false, 6351, new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    if (refresh != null) {
                        refresh.setRefreshing(false);
                    }
                });
            } else {
                // false tells getFeedItemList that local data may not be used for a pull the user
                // started.
                setupFeedItems(false);
                if(viewManager != null){
                    viewManager.getUserInfo(true);
                }
            }
        });
    }

    /**
     * Replaces the layout manager set by setupViewElements and switches setHasFixedSize to true.
     * Each row class is bound to a view binder on the adapter, and the category binder and a
     * used-item binder are tagged "library" through setFrom before registration.
     */
    private void setupFeedAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6308, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6308, null, Void.TYPE);
            return;
        }
        feedAdapter = new MultiTypeAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Kept in a field rather than created inline, because setupPullRefresh hands this same
        // instance to the refresh drawable.
        mHomeSpaceViewBinder = new NewHomeSpaceViewBinder();
        feedAdapter.register(NewHomeSpace.class, mHomeSpaceViewBinder);
        feedAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder());
        feedAdapter.register(NewHomeEightPack.class, new NewHomeEightPackViewBinder());
        feedAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());

        NewHomeCategoryViewBinder newHomeCategoryViewBinder = new NewHomeCategoryViewBinder();
        newHomeCategoryViewBinder.setFrom("library");
        feedAdapter.register(NewHomeCategory.class, newHomeCategoryViewBinder);
        FeedItemUsedViewBinder feedItemUsedViewBinder = new FeedItemUsedViewBinder();
        feedItemUsedViewBinder.setFrom("library");
        feedAdapter.register(FeedItemUsed.class, feedItemUsedViewBinder);

        feedAdapter.register(FeedItemWholeRowAd.class, new FeedItemWholeRowAdViewBinder());
        feedAdapter.register(FeedItemHorizontalItemRow.class, new FeedItemHorizontalItemRowViewBinder());
        feedAdapter.register(FootHomeSpace.class, new FootHomeSpaceViewBinder());
        feedAdapter.register(FeedItemWholeRowSuperRec.class, new FeedItemWholeRowSuperRecViewBinder());

        mRecyclerView.setAdapter(feedAdapter);
    }

    /**
     * Gives the list a LinearLayoutManager before either mode is set up, so in feed mode FeedModel
     * receives a list that already has one; adapter mode replaces it.
     */
    private void setupViewElements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6309, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6309, null, Void.TYPE);
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(false);
    }

    /**
     * Asks viewManager for the search hint; any answer comes back through updateSearchHint, which
     * leaves the screen unchanged.
     */
    private void setupSearchHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6310, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6310, null, Void.TYPE);
            return;
        }
        viewManager.getSearchHint();
    }

    /**
     * canUseLocalData is true on first creation and false on pull-to-refresh; viewManager decides
     * the source and replies through didUpdateFeedItems.
     */
    private void setupFeedItems(boolean canUseLocalData) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(canUseLocalData)}, this, changeQuickRedirect, false, 6311, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(canUseLocalData)}, this, changeQuickRedirect, false, 6311, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        viewManager.getFeedItemList(canUseLocalData);
    }

    /**
     * Declared without a thread mode, so EventBus calls it on whichever thread posted the event,
     * and hidePop runs on that thread.
     */
    @Subscribe
    public void onEvent(HideHatchRedDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 6312, new Class[]{HideHatchRedDialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 6312, new Class[]{HideHatchRedDialog.class}, Void.TYPE);
            return;
        }
        mDialogHelper.hidePop();
    }

    /**
     * A null banner does nothing. Banners with ctaType "SuperRecommend" or "AppDetail" open the
     * game detail page for the event's MetaAppInfo only after the storage and phone-state
     * permission check calls back, and an exception from that check is logged and swallowed. Every
     * other ctaType goes to IndexBannerClickHelper with the ctaType and ctaUrl. Like the other
     * handlers without a thread mode, this one runs on the posting thread.
     */
    @Subscribe
    public void onEvent(final ClickBannerImageEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6313, new Class[]{ClickBannerImageEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6313, new Class[]{ClickBannerImageEvent.class}, Void.TYPE);
            return;
        }
        NewHomeBanner homeFeedBanner = event.getHomeFeedBanner();
        if (homeFeedBanner == null) return;
        switch (homeFeedBanner.getCtaType()) {
            case "SuperRecommend":
            case "AppDetail":
                try {
                    MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () -> {
                        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6349, new Class[]{ClickBannerImageEvent.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6349, new Class[]{ClickBannerImageEvent.class}, Void.TYPE);
                            return;
                        }
                        gotoGameDetailActivity(event.getMetaAppInfo());
                    });

                } catch (Exception e) {
                    LogUtil.s("erro============>" + e.getMessage());
                }
                break;
            default:
                IndexBannerClickHelper.getInstance().click(getActivity(), homeFeedBanner.getCtaType(), homeFeedBanner.getCtaUrl());
                break;
        }
    }

    /**
     * The permission check is started first and the click is recorded right after it returns, so
     * GameLibraryAnalyticsUtils.record does not depend on the permission result. A null
     * MetaAppInfo skips only the record call.
     */
    @Subscribe
    public void onEvent(ClickItemEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6314, new Class[]{ClickItemEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6314, new Class[]{ClickItemEvent.class}, Void.TYPE);
            return;
        }

        final MetaAppInfo metaAppInfo = event.getMetaAppInfo();
        MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6348, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6348, new Class[]{MetaAppInfo.class}, Void.TYPE);
                return;
            }
            gotoGameDetailActivity(metaAppInfo);
        });
        if (metaAppInfo != null) {
            //保存当前点击的游戏详情
            GameLibraryAnalyticsUtils.record(metaAppInfo.getPackageName(), null);
        }
    }

    /**
     * An empty or null nextLevel (per TextUtils.isEmpty) or "0" opens ClassifyActivity. Any other
     * value, for example "2", opens ClassifyDetailActivity with the event's tag type. Both
     * activities receive the title extra.
     */
    @Subscribe
    public void onEvent(GotoClassifyClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6315, new Class[]{GotoClassifyClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6315, new Class[]{GotoClassifyClickEvent.class}, Void.TYPE);
            return;
        }

        Intent intent;
        final String nextLevel = event.getNextLevel();
        if (TextUtils.isEmpty(nextLevel) || nextLevel.equals("0")) {
            intent = new Intent(getContext(), ClassifyActivity.class);
        } else {
            intent = new Intent(getContext(), ClassifyDetailActivity.class);
            intent.putExtra("tag", event.getTagType());
        }

        intent.putExtra("title", event.getTitle());
        startActivity(intent);
    }

    /**
     * Unregisters here because registration happened in onCreateView. It also clears the static
     * maps in GameRecordUtil when they exist, so their entries do not outlive this view.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6316, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6316, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (GameRecordUtil.homeDistribudeHashMap != null) {
            GameRecordUtil.homeDistribudeHashMap.clear();
        }
        if (GameRecordUtil.locationMap != null) {
            GameRecordUtil.locationMap.clear();
        }
    }

    /**
     * Resets the two pref flags so the next instance starts with both false, tears down the dialog
     * helper, the view manager and any handler messages, and stops auto-scroll. The presenter is
     * stopped before it is set to null. Removing mUnLoginHint uses getActivity and happens only
     * when the hint is set.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6317, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6317, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "login_is_not_show_new_person_dialog", false);
        SharedPrefUtil.saveBoolean(MyApp.getApp(), "unlogin_red_hint_is_show", false);
        mPresenter.stopLaunchingAnimation();
        if (mDialogHelper != null) {
            mDialogHelper.destory();
        }
        if (viewManager != null) {
            viewManager.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelAutoScroll();
        if (mUnLoginHint != null) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(mUnLoginHint);
        }
        mPresenter = null;
    }

    /**
     * Stops the refresh spinner even when items is null, so an empty reply still ends a
     * pull-to-refresh. Non-null rows go to the header holder in feed mode and, wrapped in a new
     * Items list, to feedAdapter in adapter mode. While a forced login is pending, the refreshed
     * list then starts auto-scrolling.
     */
    @Override
    public void didUpdateFeedItems(Items items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 6318, new Class[]{Items.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{items}, this, changeQuickRedirect, false, 6318, new Class[]{Items.class}, Void.TYPE);
            return;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (items == null) {
            return;
        }
        if(mFeedHomeListHeadViewHolder != null){
            mFeedHomeListHeadViewHolder.setData(items);
        }
        if (feedAdapter != null) {
            feedAdapter.setItems(new Items(items));
            feedAdapter.notifyDataSetChanged();
            if (isGoForceLogin) {
                scrollRecyclerView();
            }
        }
    }

    /**
     * Needs at least one row: mItemCount is the item count minus one, so 0 rows give -1 and
     * nothing is scheduled. Any earlier chain is cancelled first so only one chain runs, and the
     * first run is posted 2000 ms later.
     */
    private void scrollRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6319, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6319, null, Void.TYPE);
            return;
        }
        mItemCount = feedAdapter.getItemCount() - 1;
        if (mItemCount >= 0) {
            cancelAutoScroll();
            handler.postDelayed(scrollRunnable, 2000);
        }
    }

    /**
     * Each run reposts itself every 5200 ms, so the chain continues until cancelAutoScroll removes
     * it. Each run starts a 5000 ms animator, leaving about 200 ms between animations. For
     * example, posted at 0 ms, it runs at 2000, animates until 7000 and runs again at 7200.
     */
    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6352, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6352, null, Void.TYPE);
                return;
            }
            // Posted before the animation starts, so the next cycle is timed from the start of
            // this run and not from the animation's end.
            handler.postDelayed(this, 5200);
            if (isScrollToTop) {
                isScrollToTop = false;
                // The upward half: values run from 0 to -10, and each frame passes the current
                // value to smoothScrollBy as a new delta. The per-frame steps therefore grow
                // toward 10 pixels upward under the decelerating interpolator, instead of adding
                // up to 10 pixels in total.
                mValueAnimatorTop = ValueAnimator.ofInt(0, -10);
                mValueAnimatorTop.setDuration(5000);
                mValueAnimatorTop.setInterpolator(new LinearOutSlowInInterpolator());
                mValueAnimatorTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 6353, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 6353, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        int value = (int) animation.getAnimatedValue();
                        mRecyclerView.smoothScrollBy(0, value);
                    }
                });
                mValueAnimatorTop.start();
            } else {
                isScrollToTop = true;
                // Mirrors the upward half with values from 0 to 10. This branch runs first because
                // isScrollToTop starts false.
                mValueAnimatorBottom = ValueAnimator.ofInt(0, 10);
                mValueAnimatorBottom.setDuration(5000);
                mValueAnimatorBottom.setInterpolator(new LinearOutSlowInInterpolator());
                mValueAnimatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 6354, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 6354, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        int value = (int) animation.getAnimatedValue();
                        mRecyclerView.smoothScrollBy(0, value);
                    }
                });
                mValueAnimatorBottom.start();
            }
        }
    };

    /**
     * Stops the spinner, then shows the network toast through runOnUiThread, so the message
     * appears on the main thread whichever thread reported the error. getActivity must be attached
     * here.
     */
    @Override
    public void fetchError(ErrorMessage error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 6320, new Class[]{ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 6320, new Class[]{ErrorMessage.class}, Void.TYPE);
            return;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        getActivity().runOnUiThread(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6347, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6347, null, Void.TYPE);
                return;
            }
            ToastUtil.show(getContext(), "网络不给力，请检查网络设置");
        });
    }

    /**
     * The presenter callbacks from here through noPlayAndBackShowGirlFloat each forward to one
     * method of the FloatViewAction singleton and keep no state in this fragment.
     */
    @Override
    public void firstOpenAppShowGirlFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6321, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6321, null, Void.TYPE);
            return;
        }
        FloatViewAction.getInstance().openAppFirstShow();
    }

    @Override
    public void showYouJiShowFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6322, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6322, null, Void.TYPE);
            return;
        }
        FloatViewAction.getInstance().showYouJI();
    }

    @Override
    public void showTaskShowFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6323, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6323, null, Void.TYPE);
            return;
        }
        FloatViewAction.getInstance().showTask();
    }

    @Override
    public void findLikeGameShowGirlFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6324, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6324, null, Void.TYPE);
            return;
        }
        FloatViewAction.getInstance().findLikeGame();
    }

    @Override
    public void noPlayAndBackShowGirlFloat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6325, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6325, null, Void.TYPE);
            return;
        }
        FloatViewAction.getInstance().noPlayAndBack();
    }

    /**
     * When logging is on, all four fields plus the time and process id are written to a log file.
     * Glide loads the avatar at 96x96 with a placeholder. The balance is parsed as a long and
     * converted by NumberUtil before "%S" formatting, which upper-cases it, with 元 appended. A
     * non-numeric balance throws after the avatar load but before either text is set, so both
     * numbers keep their old values and the exception is only logged.
     */
    @Override
    public void getUserInfoSuccess(MetaUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, 6326, new Class[]{MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{userInfo}, this, changeQuickRedirect, false, 6326, new Class[]{MetaUserInfo.class}, Void.TYPE);
            return;
        }
        final String userIcon = userInfo.getUserIcon();
        final String money = userInfo.getUserBalance();
        final String gold = userInfo.getUserGold();
        final String userName = userInfo.getUserName();
        if (LogUtil.isLog()) {
            String dateStr = DateUtil.getCurDateStr();
            int myPid = android.os.Process.myPid();
            LogUtil.writeLogToFile("NewHomeActivity==>" + "时间：" + dateStr + "myPid：" + myPid + "--getUserIcon：" + userIcon + "--getUserName：" + userName + "--getUserBalance：" + money + "--getUserGold：" + gold, "ToolbarUserInfoLogActivity");
        }
        try {
            Glide.with(this).load(userIcon).apply(new RequestOptions().override(96, 96).placeholder(R.drawable.avatar_default_boy)).into(personalIcon);

            tv_main_money.setText(String.format("%S元", NumberUtil.convertBranchToChief(Long.parseLong(money))));
            tv_main_gold.setText(NumberUtil.convertGoldUnit(gold));
        } catch (Exception e) {
            if (LogUtil.isLog()) {
                LogUtil.writeLogToFile("NewHomeActivity==>" + "时间：" + DateUtil.getCurDateStr() +"===>"+ e.toString(), "ToolbarUserInfoLogActivity");
            }
        }
    }

    /**
     * Opens the detail page through ActivityGotoUtil with the hosting activity. Both click
     * handlers reach this method only from inside the permission callback.
     */
    private void gotoGameDetailActivity(MetaAppInfo metaAppInfo) {
        if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6327, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6327, new Class[]{MetaAppInfo.class}, Void.TYPE);
            return;
        }
        ActivityGotoUtil.gotoDetailActivity(getActivity(), metaAppInfo);
    }

    /**
     * Refreshes user info once login succeeds and stops auto-scroll, since a login ends the wait
     * that started it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6328, new Class[]{LoginSuccessEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6328, new Class[]{LoginSuccessEvent.class}, Void.TYPE);
            return;
        }
        if(viewManager != null){
            viewManager.getUserInfo(true);
        }
        if (handler != null) {
            cancelAutoScroll();
        }
    }

    /**
     * Shows the logged-out toolbar: the default login avatar with zero balance and gold. Any
     * exception thrown while doing so is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6329, new Class[]{ReLoginEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6329, new Class[]{ReLoginEvent.class}, Void.TYPE);
            return;
        }
        try {
            Glide.with(this).load(R.drawable.avatar_default_login).apply(new RequestOptions().override(96, 96).placeholder(R.drawable.avatar_default_login)).into(personalIcon);
            tv_main_money.setText("0元");
            tv_main_gold.setText("0");
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the feed rows, then jumps to the top only when the most recent package is non-null
     * and equals the one stored under "recommendpkgname". viewManager is used here without a null
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6330, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6330, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE);
            return;
        }
        viewManager.repopulateFeedItems();
        if (event.mostRecentPkgName != null && event.mostRecentPkgName.equals(SharedPrefUtil.getString(MyApp.mContext, "recommendpkgname", ""))) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Money and gold require login; without it, the login screen opens with "login_type_withdraw"
     * and the break skips navigation. The avatar routes to PersonalCenterFragment and sends an
     * event with a status and the default package name. A red-packet click records two events,
     * then shows the collar dialog unless the new-person dialog is up. The task tab hides both
     * hint images and calls getNewPersonRewardRequest(2) before navigating.
     */
    @OnClick({R.id.include_personal_icon, R.id.include_red_packet_icon, 2131297225, R.id.include_iv_main_bar_search, 2131297228, 2131297227, 2131297639, 2131297646, 2131297645})
    public void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6331, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 6331, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.include_iv_main_bar_search:
                intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                AnalyticsHelper.recordEvent("click_home_search");

                break;
            case 2131297221:
            case R.id.include_relative_money:
                AnalyticsHelper.recordTaskViewEvent("event_toolbar_get_cash");
                if (!MetaUserUtil.isLogin()) {
                    LoginRouter.INSTANCE.oldLogin(getContext(), "login_type_withdraw");
                    break;
                }
                intent = new Intent(getContext(), MyIncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.include_personal_icon:
                // Uses return rather than break, so no avatar analytics is sent when the fragment
                // is detached.
                if (getActivity() == null) return;
                HomeRouter.routeToHome(getActivity(), "PersonalCenterFragment");

                HashMap<String, Object> map = new HashMap<>(2);
                map.put("event_status", "success");
                map.put("packageName", Constants.DEFAULT_PACKAGE_NAME);
                Analytics.kind("click_home_avatar").put(map).send();

                break;
            case R.id.include_relative_gold:
                AnalyticsHelper.recordTaskViewEvent("event_toolbar_coin");
                if (!MetaUserUtil.isLogin()) {
                    LoginRouter.INSTANCE.oldLogin(getContext(), "login_type_withdraw");
                    break;
                }
                HomeRouter.routeToHome(getContext(), "TaskFragment");
                break;
            case R.id.include_red_packet_icon:
            case 2131297225:
                AnalyticsHelper.click_collar_red_icon();
                AnalyticsHelper.recordEvent("click_home_redpacket");

                // Breaking here still leaves the two analytics events above recorded.
                if (mNewPersonRedPackDialog != null && mNewPersonRedPackDialog.isShowing()) break;
                mDialogHelper.showCollarRedDialog();
                break;
            case R.id.lin_home_tab_task://任务
                mDialogHelper.hideLoginRedHintImg(getContext(), mLoginRedHint);
                mDialogHelper.hideUnloginHint(getContext(), mUnLoginHint);
                viewManager.getNewPersonRewardRequest(2);
                AnalyticsHelper.recordTaskViewEvent("event_task_tab_click");
                gotoTaskFragment();
                AnalyticsHelper.recordEvent("click_home_tab_task");
                break;
            case R.id.lin_home_tab_youji://游记
                AnalyticsHelper.recordYouJiViewEvent("event_youji_tab_click");
                SharedPrefUtil.saveBoolean(getContext(), "is_show_youji_red_point", false);
                gotoYoujiFragment();
                AnalyticsHelper.recordEvent("click_home_tab_youji");

                break;
        }
    }

    /**
     * Routes to home with no target name and applies the quick fade; getActivity is used
     * unchecked, so the fragment must be attached.
     */
    private void gotoYoujiFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6332, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6332, null, Void.TYPE);
            return;
        }
        HomeRouter.routeToHome(getActivity());
        getActivity().overridePendingTransition(R.anim.alpha_super_quick_in, R.anim.alpha_super_quick_out);
    }

    /**
     * The extra depends on the login state: logged-out users get hideUnLoginHint, plus a
     * click_task_to_login record; logged-in users get hideLoginHint. The same quick fade as the
     * other tab is applied afterwards.
     */
    private void gotoTaskFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6333, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6333, null, Void.TYPE);
            return;
        }
        Intent intent = HomeRouter.getHomeIntent(getContext(), "TaskFragment");
        if (!MetaUserUtil.isLogin()) {
            intent.putExtra("hideUnLoginHint", true);
            AnalyticsHelper.recordTaskViewEvent("click_task_to_login");
        } else {
            intent.putExtra("hideLoginHint", true);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.alpha_super_quick_in, R.anim.alpha_super_quick_out);
    }


    /**
     * Lets the dialog helper refresh its red-packet title; it relies on mDialogHelper, which
     * onCreateView built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateRedDialogTitle event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6334, new Class[]{UpdateRedDialogTitle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6334, new Class[]{UpdateRedDialogTitle.class}, Void.TYPE);
            return;
        }
        mDialogHelper.updateRedTitle();
    }

    /**
     * Passes the event's given-cash id to viewManager; the task-tab click calls the same method
     * with 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetNewPersonRequest event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6335, new Class[]{GetNewPersonRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6335, new Class[]{GetNewPersonRequest.class}, Void.TYPE);
            return;
        }
        viewManager.getNewPersonRewardRequest(event.getGivedCashId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoginRedHintEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6336, new Class[]{ShowLoginRedHintEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6336, new Class[]{ShowLoginRedHintEvent.class}, Void.TYPE);
            return;
        }
        // The login reward dialog is closed first. If a hint is already visible, the handler ends
        // there, so only one hint is added.
        if (mLoginNewPersonRedPack != null && mLoginNewPersonRedPack.isShowing()) {
            mLoginNewPersonRedPack.dismiss();
        }

        if (mLoginRedHint != null && mLoginRedHint.isShown()) {
            return;
        }
        // The hint is placed half a tab width to the left of the task tab and raised by the status
        // bar height. For example, a tab at (600, 1850) that is 200 wide, with a 60 px status bar,
        // gives (500, 1790).
        int[] location = new int[2];
        lin_home_tab_task.getLocationOnScreen(location);
        int homeTabHalfWidth = lin_home_tab_task.getWidth() / 2;
        int x = location[0] - homeTabHalfWidth;
        int y = location[1] - DeviceUtil.getStatusBarHeight();
        mLoginRedHint = mDialogHelper.loginRedHintImg(getContext(), x, y);
    }

    /**
     * Passes the event position on to the dialog helper's adapter update; no state is kept here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedCollarEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6337, new Class[]{RedCollarEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6337, new Class[]{RedCollarEvent.class}, Void.TYPE);
            return;
        }
        mDialogHelper.updateAdapter(event.getPosition());
    }

    /**
     * Passes the event position to the dialog helper's lucky-red update, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6338, new Class[]{LuckyChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6338, new Class[]{LuckyChangeEvent.class}, Void.TYPE);
            return;
        }
        mDialogHelper.updateLuckyRed(event.getPosition());
    }

    /**
     * Re-reads the stored red-point flag whenever this response is posted; the response's own
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRedPointResponse event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6339, new Class[]{TaskRedPointResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6339, new Class[]{TaskRedPointResponse.class}, Void.TYPE);
            return;
        }
        showTaskRedPoint();
    }

    /**
     * Logged-out users go to openNewPersonDialog. Logged-in users have the new-person dialog and
     * the unlogin hint removed, and the login reward dialog is requested with 2. onResume calls
     * this inside a try block.
     */
    private void setupNewPersonDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6340, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6340, null, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            openNewPersonDialog();
        } else {
            if (mNewPersonRedPackDialog != null && mNewPersonRedPackDialog.isShowing()) {
                mNewPersonRedPackDialog.dismiss();
            }
            mDialogHelper.hideUnloginHint(getContext(), mUnLoginHint);
            viewManager.setLoginNewPersonRewardDialog(2);
        }
    }

    /**
     * Any wallet change triggers a full user-info reload, whose result returns through
     * getUserInfoSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserWalletChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6341, new Class[]{UserWalletChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6341, new Class[]{UserWalletChangeEvent.class}, Void.TYPE);
            return;
        }
        if(viewManager != null){
            viewManager.getUserInfo(true);
        }
    }

    /**
     * Only activity type 0 reacts: it saves the unlogin hint flag as false before opening the
     * new-person dialog, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowNewPersonRedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6342, new Class[]{ShowNewPersonRedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6342, new Class[]{ShowNewPersonRedEvent.class}, Void.TYPE);
            return;
        }
        if (event.getActivityType() == 0) {
            SharedPrefUtil.saveBoolean(getContext(), "unlogin_red_hint_is_show", false);
            openNewPersonDialog();
        }
    }

    /**
     * Hides the unlogin hint through the dialog helper; the hint field itself is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideUnLoginHintEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6343, new Class[]{HideUnLoginHintEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6343, new Class[]{HideUnLoginHintEvent.class}, Void.TYPE);
            return;
        }
        mDialogHelper.hideUnloginHint(getContext(), mUnLoginHint);
    }

    @Override
    public void showLoginNewPersonRewardDialog(LoginPersonRewardResponse body) {
    }

    private void openNewPersonDialog() {
    }

    private void loginByVisiter() {
    }

    /**
     * Closes the login reward dialog only when it exists and is showing, so repeated calls do
     * nothing further.
     */
    @Override
    public void hideLoginNewPersonRewardDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6344, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6344, null, Void.TYPE);
            return;
        }
        if (mLoginNewPersonRedPack != null && mLoginNewPersonRedPack.isShowing()) {
            mLoginNewPersonRedPack.dismiss();
        }
    }

    /**
     * Unlike most handlers here, this one checks mDialogHelper for null before hiding the login
     * hint image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideNewPersonPopEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6345, new Class[]{HideNewPersonPopEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6345, new Class[]{HideNewPersonPopEvent.class}, Void.TYPE);
            return;
        }
        if (mDialogHelper != null) {
            mDialogHelper.hideLoginRedHintImg(getContext(), mLoginRedHint);
        }
    }

    /**
     * Saves the unlogin hint flag as true, the opposite of ShowNewPersonRedEvent, before opening
     * the dialog; onDestroy resets the flag to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUnLoginRedHintImg event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6346, new Class[]{ShowUnLoginRedHintImg.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 6346, new Class[]{ShowUnLoginRedHintImg.class}, Void.TYPE);
            return;
        }
        SharedPrefUtil.saveBoolean(getContext(), "unlogin_red_hint_is_show", true);
        openNewPersonDialog();
    }

    /**
     * Replaces the presenter created in onCreateView; onPause and onDestroy then act on whichever
     * presenter is current.
     */
    @Override
    public void setPresenter(HomeContract.HomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void updateSearchHint(String hint) {
    }
}
