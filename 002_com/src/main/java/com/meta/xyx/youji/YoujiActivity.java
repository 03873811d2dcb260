package com.meta.xyx.youji;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.bean.event.RedCollarEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.main.conf.MainUiConfig;
import com.meta.xyx.main.conf.TabM;
import com.meta.xyx.newhome.GameLibraryFragment;
import com.meta.xyx.newhome.NewHomeDialogHelper;
import com.meta.xyx.newhome.bean.UpdateRedDialogTitle;
import com.meta.xyx.newhome.event.SplitMsgHintEvent;
import com.meta.xyx.scratchers.ScratcherListFragment;
import com.meta.xyx.scratchers.event.ScratcherCustomItemClick;
import com.meta.xyx.scratchers.view.LoginNextViewInLuckyFragment;
import com.meta.xyx.task.TaskFragment;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.CountDownTextView;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.viewimpl.OnDemandLoadListeners;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterFragment;
import com.meta.xyx.viewimpl.usertask.SignInTaskViewManager;
import com.meta.xyx.youji.bean.OperationCardBean;
import com.meta.xyx.youji.main.contract.IAccountController;
import com.meta.xyx.youji.main.contract.IAccountHost;
import com.meta.xyx.youji.main.contract.IMainGuideController;
import com.meta.xyx.youji.main.contract.IMainGuideHost;
import com.meta.xyx.youji.main.contract.IMarqueeController;
import com.meta.xyx.youji.main.contract.IMarqueeHost;
import com.meta.xyx.youji.main.contract.IOperationController;
import com.meta.xyx.youji.main.contract.IOperationHost;
import com.meta.xyx.youji.main.contract.IToolbarHost;
import com.meta.xyx.youji.main.contract.IYoungstersController;
import com.meta.xyx.youji.main.contract.OnTabChangeListener;
import com.meta.xyx.youji.main.controller.AccountController;
import com.meta.xyx.youji.main.controller.MainGuideController;
import com.meta.xyx.youji.main.controller.MarqueeController;
import com.meta.xyx.youji.main.controller.OperationController;
import com.meta.xyx.youji.main.controller.TabController;
import com.meta.xyx.youji.main.controller.ToolbarController;
import com.meta.xyx.youji.main.controller.YoungstersController;
import com.meta.xyx.youji.reward.MainChallengeFragment;
import com.meta.xyx.youji.teahome.teaui.TeaHomeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home: the bottom tabs that {@link MainUiConfig} picks (a locked region gets its three), the toolbar over
 * them, and the pages in a view pager. The intent's action, a tab name of {@link MainConstant}, opens that tab.
 */
public class YoujiActivity extends BaseActivity implements OnTabChangeListener, MainUiConfig.OnConfigChangeListener,
        IToolbarHost, IMainGuideHost, IMarqueeHost, IAccountHost, IOperationHost, ScratcherListFragment.OnListFragmentInteractionListener {
    View include_toolbar;
    RelativeLayout mRLRoot;
    CircleImageView personalIcon;
    ImageView redPacketIcon;
    ImageView redPacketIconGif;
    CountDownTextView tvRedPacket;
    NonSwipeableViewPager viewpager;
    TextView tv_gold;
    TextView tv_money;
    TextView withdraw_tv;
    LinearLayout lin_home_tab_youji;
    ImageView iv_home_tab_youji;
    ImageView iv_home_tab_battle2;
    ImageView iv_youji_red_dot;
    TextView tv_home_tab_youji;
    TextView tv_home_tab_battle2;
    ImageView iv_home_tab_task;
    TextView tv_home_tab_task;
    ImageView iv_home_tab_lucky;
    TextView tv_home_tab_lucky;
    ImageView iv_home_tab_library;
    TextView tv_home_tab_library;
    View mMarqueeView;
    LinearLayout marqueeArea;
    FrameLayout fl_toolbar;
    LinearLayout include_lin_wallet;
    ImageView searchIcon;
    ImageView msgIcon;
    LinearLayout ll_home_tab;
    View view_shadow;
    ImageView includeIvMainBarGold;
    ImageView includeIvMainBarMoneyIcon;
    RelativeLayout includeRedPacketRl;
    ImageView ivIcon;
    LinearLayout llTop;
    LinearLayout linHomeTabLucky;
    LinearLayout linHomeTabLibrary;
    ImageView ivHomeTabMe;
    TextView tvHomeTabMe;
    LinearLayout linHomeTabMe;
    LinearLayout linHomeTabBattle2;
    View view_space;
    RelativeLayout relative_index_bottom_view;
    LoginNextViewInLuckyFragment view_login_next_view;
    RelativeLayout fl_new_signup_bottom_view;
    LinearLayout lin_home_tab_task;
    RelativeLayout rl_home_parent_tab_task;

    private MainUiConfig mUiConfig;
    private TabController mTabController;
    private ToolbarController mToolbarController;
    private NewHomeDialogHelper mDialogHelper;
    private IMainGuideController mMainGuideController;
    private IMarqueeController mMarqueeController;
    private IOperationController mOperationController;
    private IAccountController mAccountController;
    private final IYoungstersController mYoungstersController = new YoungstersController();
    private final OnDemandLoadListeners mOnDemandLoadListeners = new OnDemandLoadListeners(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji);
        ButterKnife.bind(this);
        mUiConfig = new MainUiConfig(this);
        // The tabs are shared constants: each home gets its own pages.
        for (TabM tab : mUiConfig.getTabs()) {
            tab.updateFragment();
        }
        mTabController = new TabController(this, this, mUiConfig, findViewById(R.id.home_tab), findViewById(R.id.viewpager));
        mTabController.bindTabViews();
        mToolbarController = new ToolbarController(this, this, findViewById(R.id.include_toolbar));
        getLifecycle().addObserver(mToolbarController);
        mMainGuideController = new MainGuideController(this, this, findViewById(R.id.lin_home_tab_battle2));
        mMarqueeController = new MarqueeController(this, this, findViewById(android.R.id.content));
        mMarqueeController.requestMarqueeData();
        mOperationController = new OperationController(this, this);
        getLifecycle().addObserver((LifecycleObserver) mOperationController);
        mAccountController = new AccountController(this, this);
        mOnDemandLoadListeners.onDemandSpeed();
        EventBus.getDefault().register(this);
        openDetailOfIntent(getIntent());
        if (!selectTabOfIntent(getIntent())) {
            mTabController.selectTab(mUiConfig.getDefaultTabIndexOnFirstLaunch(), false);
        }
        onTabChange();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openDetailOfIntent(intent);
        selectTabOfIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToolbarController.updateMsgIcon();
        if (MetaUserUtil.isLogin()) {
            mToolbarController.updateUserInfo(MetaUserUtil.getCurrentUser());
        }
        mAccountController.checkAccount();
        mYoungstersController.showDialog(this);
        mMainGuideController.execGuideIfNecessary(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mOnDemandLoadListeners.removeListeners();
        super.onDestroy();
    }

    /** A card of the scratch-card tab: the guide's rules open it. */
    @Override
    public void onListFragmentInteraction(ScratcherListBeanData item) {
        mMainGuideController.handleListFragmentInteraction(item);
    }

    /** The scratch-card tab's other entries (tasks, challenge, invite, ...). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScratcherCustomItemClick event) {
        mMainGuideController.handleScratchCustomItemClick(event);
    }

    /** A hatching red packet's countdown ended: its slot in the open dialog can be taken. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedCollarEvent event) {
        mDialogHelper.updateAdapter(event.getPosition());
    }

    /** A red packet was taken: the open dialog reloads the day's coins and the countdowns the server gives. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateRedDialogTitle event) {
        mDialogHelper.updateRedTitle();
    }

    /** The in-game float menu's way back to a challenge game ("GOTO_DETAIL" with its package): that game's detail. */
    private void openDetailOfIntent(Intent intent) {
        if (!"GOTO_DETAIL".equals(intent.getAction())) {
            return;
        }
        MetaAppInfo info = new AppInfoDaoUtil().queryBeanByPackageName(intent.getStringExtra("package_name"));
        if (info != null) {
            startActivity(ActivityGotoUtil.getDetailActivity(this, info, false, false, true, false));
        }
    }

    /** Opens the tab that the intent names (its action, or the "Fragment" extra "Game"); false when it names none. */
    private boolean selectTabOfIntent(Intent intent) {
        Class<? extends Fragment> page = null;
        String action = intent.getAction();
        if (MainConstant.GAME_LIB_FRAGMENT.equals(action) || "Game".equals(intent.getStringExtra("Fragment"))) {
            page = GameLibraryFragment.class;
        } else if (MainConstant.LUCKY_FRAGMENT.equals(action)) {
            page = ScratcherListFragment.class;
        } else if (MainConstant.YOUJI_FRAGMENT.equals(action)) {
            page = MainChallengeFragment.class;
        } else if (MainConstant.TEAROOM_FRAGMENT.equals(action)) {
            page = TeaHomeFragment.class;
        } else if (MainConstant.TASK_FRAGMENT.equals(action)) {
            page = TaskFragment.class;
        } else if (MainConstant.PERSONAL_CENTER_FRAGMENT.equals(action)) {
            page = PersonalCenterFragment.class;
        }
        return page != null && selectTab(page, false);
    }

    @Override
    public boolean selectTab(@NonNull Class<? extends Fragment> clazz, boolean smoothly) {
        TabM tab = mUiConfig.findTabConfigByFragment(clazz);
        if (tab == null) {
            return false;
        }
        mTabController.selectTab(tab, smoothly);
        return true;
    }

    /** The bound views' clicks: the task tab's inner row selects the task tab; the other views have their controllers. */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lin_home_tab_task) {
            findViewById(R.id.home_tab).findViewById(R.id.rl_home_parent_tab_task).performClick();
        }
    }

    @Override
    public void onTabChange() {
        if (mUiConfig.shouldShowMarquee()) {
            mMarqueeController.tryShowMarquee();
        } else {
            mMarqueeController.hideMarquee();
        }
        if (mUiConfig.shouldShowToolbar()) {
            mToolbarController.showToolbar();
        } else {
            mToolbarController.hideToolbar();
        }
    }

    @Override
    public void allocateSpaceForMarquee(int heightInPix) {
        mTabController.allocateSpaceForMarquee(heightInPix);
    }

    @Override
    public void recycleSpaceForMarquee() {
        mTabController.recycleSpaceForMarquee();
    }

    @Override
    public void onFragmentChange() {
        mTabController.reloadFragment();
    }

    /** The hatching red packets, as the game library's toolbar shows them. */
    @Override
    public void showCollarRedDialog() {
        if (mDialogHelper == null) {
            mDialogHelper = new NewHomeDialogHelper(this, null, findViewById(R.id.rl_root));
        }
        mDialogHelper.showCollarRedDialog();
    }

    /** The sign-up button is no part of this home's layout: nothing to update. */
    @Override
    public void updateButtonSignUpView(boolean isPress, boolean white) {
    }

    /** The task fragment's sign-up button follows the sign-up state while that tab shows. */
    @Override
    public void updateButtonSignUpViewWithFragment(boolean isPress, boolean white, @NonNull Class<? extends Fragment> clazz) {
        if (mUiConfig.isCurrentFragment(clazz)) {
            updateButtonSignUpView(isPress, white);
        }
    }

    @Override
    public void updateUserInfo(MetaUserInfo info) {
        mToolbarController.updateUserInfo(info);
    }

    /** After a login the task tab's dot is asked for again (the tab controller redraws it). */
    @Override
    public void requestBottomStyle() {
        new SignInTaskViewManager(this, null).showTaskRedPoint();
    }

    @Override
    public void showOperation(OperationCardBean.DataBean bean) {
        mOperationController.showOperation(bean);
    }

    @Override
    public void showSplitMsgHint(@NonNull SplitMsgHintEvent event) {
        ToastUtil.show(event.getMsg().getContent());
    }

    /** The closed operation card went into the message box: its icon shows the news. */
    @Override
    public void onNewMsg() {
        mToolbarController.updateMsgIcon();
    }

    /** The float view shows on the tabs that the config allows it on. */
    @Override
    public boolean needShowFloatView() {
        return super.needShowFloatView() && (mUiConfig == null || mUiConfig.needShowFloatView());
    }

    @Override
    protected String setActName() {
        return "YoujiActivity";
    }
}
