/*
 * Runs the home screen of the app. onCreate inflates the layout, binds views with ButterKnife,
 * registers with EventBus and for a cancel broadcast, shows or hides buttons from ConfUtil flags,
 * and fills a ViewPager with a single HomeAppListFragment page. onResume replays one-time prompts
 * kept as SharedPreferences flags (reward, ten-minute, second-day), refreshes the avatar and the
 * sign-in icon, and schedules a delayed preview report that CancelAnalyticsReceiver can drop. The
 * sign-in red-packet popup is built by showCollarRedDialog from server data, and EventBus handlers
 * later update it through the shared mPopWnd, mCollarRedAdapter and mGold_coin_number. Back
 * presses either open a retention dialog, at most once per 24 hours, or fall through to a
 * double-press exit that finishes the activity and opens the launcher.
 */
package com.meta.xyx.viewimpl;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.CollarRedAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.CollarRedTaskBean;
import com.meta.xyx.bean.event.CancelAnimationEvent;
import com.meta.xyx.bean.event.DidUpdateProfilePicEvent;
import com.meta.xyx.bean.event.DissmisPopuwindowEvent;
import com.meta.xyx.bean.event.RedCollarEvent;
import com.meta.xyx.bean.event.RefreshGoldcoinNumber;
import com.meta.xyx.bean.event.ShowDialogEvent;
import com.meta.xyx.bean.event.WeChatShowEvent;
import com.meta.xyx.bean.feed.DouyinFeedBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.NameplateInfo;
import com.meta.xyx.campaign.view.viewimpl.CampaignBeginViewActivity;
import com.meta.xyx.home.baseui.VUiKit;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.receiver.PluginActivityStatusReceiver;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AndroidBug5497Workaround;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DialogShowUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.MemoryUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.Rotate3dAnimation;
import com.meta.xyx.viewimpl.applist.HomeAppListFragment;
import com.meta.xyx.viewimpl.other.SearchListActivity;
import com.meta.xyx.viewimpl.other.ShareActivity;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;
import com.meta.xyx.widgets.RoundedImageView;

import core.meta.metaapp.clvoc.engine.AppHolder;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.utils.FileOp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity{
    /**
     * Bottom button bar. onCreate lowers its weight sum to 3 when it hides the feed button, so the
     * remaining buttons stretch to fill the bar.
     */
    @BindView(R.id.home_buttom)
    LinearLayout homeButtom;
    @BindView(R.id.relLayoutParent)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.img_collar_red)
    ImageView img_collar_red;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ib_left_icon)
    CircleImageView ibLefticon;
    @BindView(R.id.ib_left)
    CircleImageView ibLeft;
    @BindView(R.id.ib_left_wx)
    RoundedImageView ib_left_wx;
    @BindView(R.id.imgBtn_game)
    RelativeLayout douyinFeedButton;
    @BindView(R.id.imgBtn_msg)
    RelativeLayout chatroomButton;
    @BindView(R.id.imgBtn_app_list)
    RelativeLayout imgBtn_app_list;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.iv_center_logo)
    ImageView mIvCenterLogo;
    @BindView(R.id.ll_title_bar)
    RelativeLayout ll_title_bar;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.iv_mask_rotate_icon)
    ImageView maskIcon;
    /**
     * Covers the screen while rotateOnYCoordinate has it visible; onResume hides it again when
     * isYes is set.
     */
    @BindView(R.id.mask)
    RelativeLayout mMask;
    @BindView(R.id.iv_campaign_card)
    ImageView mIvCampaignCard;
    /**
     * Dot beside the avatar. showReceiveRewardDialog shows it once, and a tap on the avatar hides
     * it.
     */
    @BindView(R.id.iv_red_icon)
    ImageView mRedIcon;
    private AlphaAnimation mAlphaAnimation;
    public static final int REQUEST_GAME_PERMISSION_CODE = 180;
    /**
     * The sign-in popup. showCollarRedDialog builds a new one on every call; the "look at more"
     * click and the DissmisPopuwindowEvent handler both act on whichever instance was built last.
     */
    private PopupWindow mPopWnd;
    /**
     * Pages for the ViewPager adapter. initViewpagerAndFragment fills the list, and the adapter
     * set in initListener reads it, so the list must exist before the pager first asks for its
     * count.
     */
    private List<Fragment> listFragment;
    /**
     * True for 3 s after a first back press. A second press inside that window exits.
     */
    private boolean isBack;
    private HomeAppListFragment homeFragment;
    /**
     * Created lazily by pressAgainToExit. back and onDestroy clear its pending reset so it cannot
     * run after the activity is gone.
     */
    private Handler handler;
    /**
     * True only between onResume and onPause. The ShowDialogEvent handler checks it so it never
     * opens a dialog over a screen that is not in front.
     */
    private boolean isForeground = false;
    /**
     * Set by rotateOnYCoordinate when the mask goes up. onResume reads it and clears it, so the
     * mask comes down once when the user returns.
     */
    private boolean isYes = false;
    private boolean mIsDark;
    private Rotate3dAnimation rotate3dAnimationX;
    private int startAngle = 0;
    private int endAngle = 90;
    private ValueAnimator mMAnimator;
    /**
     * Created on the first reward prompt and reused by later onResume calls. Its text, listeners
     * and dismiss handler are set again each time it is shown.
     */
    private AlertDialog receiveDialog;
    private boolean isUser;
    /**
     * 签到数值部分
     * 获取各个小红包的数值列表
     */
    private CollarRedAdapter mCollarRedAdapter;
    private Handler mRedHandler;
    /**
     * Reward values copied from the latest sign-in response. The list is cleared before each copy,
     * so repeated responses replace the old values instead of adding to them.
     */
    private ArrayList<Integer> mGoldCoinList = new ArrayList<>();
    private int mGoldCoinNumber = 0;
    /**
     * Coin-count text inside the popup built last. showCollarRedDialog reassigns it, and
     * RefreshGoldcoinNumber events write to it.
     */
    private TextView mGold_coin_number;
    /**
     * Non-null only while the 3.5 s preview report is waiting. onResume also uses it as a guard so
     * a second report is not queued while one is pending.
     */
    private Handler mAnalyticsHandler;
    /**
     * Registered in onCreate and unregistered in onDestroy. A broadcast with its action drops a
     * pending preview report.
     */
    private CancelAnalyticsReceiver mCancelAnalyticsReceiver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleActionFromIntent(intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate runs, so any read of this extra during the base class's
        // onCreate already sees true.
        getIntent().putExtra("isFullScrren", true);
        super.onCreate(savedInstanceState);
        // The engine wait goes through VUiKit.defer() instead of being called inline. The chained
        // done callback only logs, and nothing later in onCreate waits for it to finish.
        VUiKit.defer().when(() -> {
            AppHolder.get().waitForEngine();
        }).done(v -> Debug.logT("waitForEngine done"));
        // This runs before setContentView and ButterKnife.bind, so viewpager is still null. A
        // first launch with "Fragment"="Game" skips the page switch through the null check, while
        // the share extra still opens ShareActivity.
        handleActionFromIntent(getIntent());
        setContentView(View.inflate(this, R.layout.activity_main, null));
        // Resize mode, together with the 5497 workaround, makes the layout shrink when the soft
        // keyboard opens instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        // The sticky ShowDialogEvent is delivered during this call, while isForeground is still
        // false. The ten-minute and second-day dialogs are therefore skipped here, and onResume
        // hands the event on again.
        EventBus.getDefault().register(this);
        if (ConfUtil.isAltPackageName(this)) {
            chatroomButton.setVisibility(View.GONE);
        }
        // The if-branch is left empty on purpose. With either flag on, the feed button stays; with
        // both off, it is removed and the bar's weight sum drops to 3 for the buttons that remain.
        if (ConfUtil.isDouyinVersionTurnedOn(this) || ConfUtil.isVideoHomePage(this)) {
        } else {
            douyinFeedButton.setVisibility(View.GONE);
            homeButtom.setWeightSum(3);
        }
        // The clone icon appears only when the config allows it and a package name is stored under
        // "wxdelect"; the click handler launches that same stored name.
        if (ConfUtil.isShowWXCloneIcon(this) && SharedPrefUtil.getString(this, "wxdelect", null) != null) {
            ib_left_wx.setVisibility(View.VISIBLE);
        }
        if (ConfUtil.isShowSignInTask(this)) {
            img_collar_red.setVisibility(View.VISIBLE);
        } else {
            img_collar_red.setVisibility(View.GONE);
        }
        // Must run before initListener, because the adapter set there reads listFragment for its
        // count and its pages.
        initViewpagerAndFragment();
        initListener();
        setStatusBarTranslate();
        // When red packets are off, the nameplate card is set INVISIBLE, so it keeps its space in
        // the layout. When they are on, the 1 s delay here plus the 1.5 s inside
        // isShowCollarPopupwindow opens the popup about 2.5 s after creation, but only on the
        // first launch of the day.
        if (!ConfUtil.isShowRedPacket(this)) {
            mIvCampaignCard.setVisibility(View.INVISIBLE);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowCollarPopupwindow();
                }
            }, 1000);
            //获取铭牌Bean
            getNameplateInfo();
        }
        mCancelAnalyticsReceiver = new CancelAnalyticsReceiver();
        registerReceiver(mCancelAnalyticsReceiver, new IntentFilter("com.meta.metaapp.CANCEL_ANALYTICS_RECEIVER"));
        // Reset to false each time the activity is created. onBackPressed skips the retention
        // dialog when this is true, so only a true written after this point has that effect.
        SharedPrefUtil.saveBoolean(this, "playgame_is_success", false);
        // Long-pressing the app-list button opens the split-package chooser only when
        // LogUtil.isLogToNotify() is true.
        if (LogUtil.isLogToNotify()) {
            //测试包快速切换拆包
            imgBtn_app_list.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChooseDialog();
                    return true;
                }
            });
        }
        mOnDemandLoadListeners.onDemandSpeed();
        pushPhoneMemorySpace();
    }

    /**
     * 上报手机空间剩余情况（每天最多一次）：SD卡的总空间和可用空间，机身存储总空间和可用空间，应用总占用空间
     */
    private void pushPhoneMemorySpace() {
        // Throttled to one report per 24 h, that is 1000*60*60*24 = 86,400,000 ms since the stored
        // time. With no stored time the default 0 makes the gap large, so the first run reports.
        // The new time is saved inside the background task, after the report is made.
        if (System.currentTimeMillis() - SharedPrefUtil.getLong(this, "push_memory_space_lasttime", 0) > 1000 * 60 * 60 * 24) {
            AsyncTaskP.executeParallel(new Runnable() {
                @Override
                public void run() {
                    long romTotalSize = MemoryUtil.getRomTotalSize(HomeActivity.this);
                    long romAvailableSize = MemoryUtil.getRomAvailableSize(HomeActivity.this);
                    long sdTotalSize = 0;
                    long sdAvailableSize = 0;
                    // SD sizes are measured only when MemoryUtil reports a card. Otherwise both
                    // are sent as 0.
                    if (MemoryUtil.isExistSD()) {
                        sdTotalSize = MemoryUtil.getSDTotalSize(HomeActivity.this);
                        sdAvailableSize = MemoryUtil.getSDAvailableSize(HomeActivity.this);
                    }
                    File file = new File("data/data/com.meta.xyx");
                    // Reports 0 when the directory does not exist, so recordMemorySpace always
                    // gets a number.
                    long fileSize = file.exists() ? FileOp.size(file) : 0;
                    AnalyticsHelper.recordMemorySpace(romTotalSize, sdTotalSize, romAvailableSize, sdAvailableSize, fileSize);
                    SharedPrefUtil.saveLong(HomeActivity.this, "push_memory_space_lasttime", System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Runs on every onResume and does nothing once a current user exists. A visitor account is
     * saved only when returnType is "SUCCESS"; any other type shows a toast. A null result or a
     * failure is ignored, so the next resume tries again.
     */
    private void loginByVisiter() {
        MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
        if (currentUser == null) {
            InterfaceDataManager.getLoginUserInfoByVisiter(new InterfaceDataManager.Callback<MetaUserInfo>() {
                @Override
                public void success(MetaUserInfo metaUserInfo) {
                    if (metaUserInfo != null) {
                        if (metaUserInfo.getReturnType().equals("SUCCESS")) {
                            MetaUserUtil.saveCurrentUser(metaUserInfo);
                        } else {
                            ToastUtil.showToast("该账号数据异常，请稍后再试~");
                        }
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) { }
            });
        }
    }

    private void getNameplateInfo() {
        // Fetches nameplate 1. The card becomes visible and clickable only when the returned URL
        // is non-empty. Otherwise it keeps the visibility the layout gave it, and a failure is
        // only logged.
        InterfaceDataManager.getNameplateById(1, new InterfaceDataManager.Callback<NameplateInfo>() {
            @Override
            public void success(NameplateInfo info) {
                if (info != null) {
                    String url = info.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mIvCampaignCard.setVisibility(View.VISIBLE);
                        mIvCampaignCard.setClickable(true);
                        GlideUtils.getInstance().display(HomeActivity.this, url, mIvCampaignCard);
                    }
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                LogUtil.e("获取铭牌信息失败！" + errorMessage.toString());
            }
        });
    }

    public void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
        builder.setTitle("选择拆包模式(每次刷新需要重新选择才会生效)");
        // The third entry shows the value of IS_STREAMING_APK at the moment the dialog is built.
        // Choosing it only shows a toast: index 0 sets the flag true, index 1 sets it false, and
        // index 2 changes nothing.
        final String[] cities = {"拆包", "不拆包", "目前:" + Constants.IS_STREAMING_APK};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.toastOnUIThread("选择的是:" + cities[which]);
                if (which == 0) {
                    Constants.IS_STREAMING_APK = true;
                } else if (which == 1) {
                    Constants.IS_STREAMING_APK = false;
                }
            }
        });
        builder.show();
    }

    private final OnDemandLoadListeners mOnDemandLoadListeners = new OnDemandLoadListeners(this);

    /**
     * The date is saved right after the dialog is built, whether or not the user joins, so
     * isNeedShowCampaignDialog blocks it for the rest of that calendar day. Join closes the
     * dialog, logs the event and opens the campaign screen.
     */
    private void showCampaignDialog() {
        if (isNeedShowCampaignDialog()) {
            View view = View.inflate(this, R.layout.campaign_dialog_layout, null);
            ImageView closeView = view.findViewById(R.id.iv_campaign_close);
            ImageButton joinButton = view.findViewById(R.id.btn_join_campaign);
            AlertDialog alertDialog = DialogShowUtils.getAlertDialog(this, view);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    AnalyticsHelper.recordRedPacketEvent("enter_campaign_by_home");
                    startActivity(new Intent(HomeActivity.this, CampaignBeginViewActivity.class));
                }
            });
            SharedPrefUtil.saveString(this, "campaign_show_time", DateUtil.getCurDateStr("yyyy-MM-dd"));
        }
    }

    /**
     * Compares "yyyy-MM-dd" strings. A stored date from any earlier day, or no stored date at all,
     * gives true; today's date gives false.
     */
    private boolean isNeedShowCampaignDialog() {
        String showTime = SharedPrefUtil.getString(this, "campaign_show_time", "");
        String curTime = DateUtil.getCurDateStr("yyyy-MM-dd");
        return !curTime.equals(showTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so sticky ShowDialogEvents that arrive while the screen is away are held
        // until onResume replays them.
        isForeground = false;
        Constants.KEY_LAST_PAUSE_ACTIVITY = 2;
    }

    @SuppressLint("NewApi")
    private void handleActionFromIntent(Intent intent) {
        // 跳转到“Game”Fragment
        String Fragment = intent.getStringExtra("Fragment");
        // The two extras are exclusive. An intent carrying "Fragment"="Game" never reaches the
        // share branch, even if it also has share_action "share3".
        if (!TextUtils.isEmpty(Fragment) && "Game".equals(Fragment)) {
            if (viewpager != null) {
                viewpager.setCurrentItem(0);
            }
        } else {
            // 启动分享Activity
            String share_action = intent.getStringExtra("share_action");
            if (!TextUtils.isEmpty(share_action) && "share3".equals(share_action)) {
                // For share3, the notification bar is hidden before ShareActivity starts with the
                // "redpacket" action and a fade transition.
                NotificationsUtils.hideNotificationBar(HomeActivity.this);
                Intent shareIntent = new Intent();
                shareIntent.setClass(HomeActivity.this, ShareActivity.class);
                shareIntent.putExtra("action", "redpacket");
                shareIntent.putExtra("isFullScrren", true);
                startActivity(shareIntent);
                overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mask from rotateOnYCoordinate comes down the first time the user returns, and isYes
        // is reset so later resumes leave the mask alone.
        if (isYes) {
            isYes = false;
            mMask.setVisibility(View.GONE);
        }
        if (SharedPrefUtil.getBoolean(this, "is_show_select_baseurl", false)) {
            img_collar_red.setVisibility(View.VISIBLE);
        }
        // Must be set before the sticky event is replayed below. Otherwise
        // onEvent(ShowDialogEvent) would see false and skip its dialogs, as it does during
        // register in onCreate.
        isForeground = true;
        ShowDialogEvent stickyDialogEvent = EventBus.getDefault().getStickyEvent(ShowDialogEvent.class);
        if (stickyDialogEvent != null) {
            onEvent(stickyDialogEvent);
        }
        // Set to true on every resume. back() sets it to false just before leaving.
        SharedPrefUtil.saveBoolean(this, "is_need_show_desktop", true);
        loginByVisiter();
        sendEndCountDownReceiver();
        DialogShowUtils.showReLoginDialog(this);
        showReceiveRewardDialog();
        // A logged-in user with a non-empty icon URL gets that image; every other case gets the
        // placeholder, so a logout also resets the avatar.
        if (MetaUserUtil.isLogin()) {
            if (!TextUtils.isEmpty(MetaUserUtil.getCurrentUser().getUserIcon())) {
                GlideUtils.getInstance().display(MyApp.mContext, MetaUserUtil.getCurrentUser().getUserIcon(), ibLeft);
            } else {
                GlideUtils.getInstance().display(MyApp.mContext, R.drawable.avatar_placeholder, ibLeft);
            }
        } else {
            //glide加载图片刷新个人中心显示样式
            GlideUtils.getInstance().display(MyApp.mContext, R.drawable.avatar_placeholder, ibLeft);
        }
        checkAndShowRedCollarGif();//显示签到动画
        try {
            // A report is queued only when a preview package name is set and none is already
            // waiting. After 3.5 s it records the preview and clears the name, then nulls the
            // handler so a later resume can queue again. A cancel broadcast before then removes
            // the runnable.
            if (!TextUtils.isEmpty(PluginActivityStatusReceiver.mPreviewPackageName) && mAnalyticsHandler == null) {
                mAnalyticsHandler = new Handler();
                mAnalyticsHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(PluginActivityStatusReceiver.mPreviewPackageName)) {
                            PluginActivityStatusReceiver.recordToTD(HomeActivity.this, PluginActivityStatusReceiver.mPreviewAppName, PluginActivityStatusReceiver.mPreviewPackageName, PluginActivityStatusReceiver.previewCurrentTimeMillis, PluginActivityStatusReceiver.previewStartTime, 0);
                            PluginActivityStatusReceiver.mPreviewPackageName = "";
                        }
                        mAnalyticsHandler = null;
                    }
                },3500);
            }
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e,this.getClass().getSimpleName());
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a logged-in user. The first response builds mCollarRedAdapter from envTime
     * converted to Long; later responses refresh it. An identity error shows a toast, and a null
     * envTime stops the method.
     */
    private void checkAndShowRedCollarGif() {
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getCollarRedData(new InterfaceDataManager.Callback<CollarRedTaskBean>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void success(CollarRedTaskBean collarRedTaskBean) {
                    if (collarRedTaskBean.getReturnType().equals("Error_IdentityError")) {
                        ToastUtil.show(HomeActivity.this, "您的登陆信息失效，请及时登录~", false);
                    } else {
                        List<Integer> list = collarRedTaskBean.getEnvTime();
                        if (list == null) {
                            return;
                        }
                        if (collarRedTaskBean.getEnvTime() != null && mCollarRedAdapter == null) {
                            List<Long> times = new ArrayList<>();
                            for (Integer time : list) times.add(time.longValue());
                            mCollarRedAdapter = new CollarRedAdapter(HomeActivity.this, times);
                        } else {
                            mCollarRedAdapter.refreshAllAdapter(list);
                        }
                        // The animated icon loads as soon as any entry is 0, and the loop stops at
                        // the first such entry. For example, [300, 0, 120] matches at index 1; a
                        // list with no 0 leaves the icon as it was.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) == 0) {
                                //有红包可以开
                                GlideUtils.getInstance().display(HomeActivity.this, "http://cdn.gamebox.example/res/h5/appImgs/hongbao.gif", img_collar_red);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    ToastUtil.show(HomeActivity.this, "网络链接故障，请检查下您的网络环境~", false);
                }
            }, MetaUserUtil.getCurrentUser().getUuId(), MetaUserUtil.getCurrentUser().getSessionId());
        }
    }

    /**
     * 广播通知结束活动倒计时
     */
    private void sendEndCountDownReceiver() {
        // Sent on every resume with type "endCountDown" so receivers of this action can end their
        // campaign countdown.
        Intent intent = new Intent("com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER");
        intent.putExtra("type", "endCountDown");
        sendBroadcast(intent);
    }

    /**
     * 当天未展示过签到红包时延时展示
     */
    public void isShowCollarPopupwindow() {
        String isShowCollarredTime = SharedPrefUtil.getString(this, "is_show_collarred_time", "");
        String curTime = DateUtil.getCurDateStr("yyyy-MM-dd");
        if (!curTime.equals(isShowCollarredTime)) {
            viewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCollarRedDialog();
                }
            }, 1500);
            SharedPrefUtil.saveString(this, "is_show_collarred_time", curTime);
        }
    }

    /**
     * 需要领取奖励时显示领取奖励弹窗及圆点
     */
    private void showReceiveRewardDialog() {
        //显示领取奖励弹窗
        if (isReceiverReward()) {
            // The view is inflated fresh on each call while the dialog itself is reused. Its
            // content, size and listeners are replaced every time.
            View view = View.inflate(this, R.layout.receove_reward_dialog_layout, null);
            TextView tvCash = view.findViewById(R.id.tv_reciver_cash);
            TextView tvGold = view.findViewById(R.id.tv_reciver_gold);
            TextView tvCancle = view.findViewById(R.id.tv_cancel_reciver);
            Button btnGoLogin = view.findViewById(R.id.btn_go_login);

            if (receiveDialog == null) {
                receiveDialog = DialogShowUtils.getAlertDialog(this);
            }
            receiveDialog.setCanceledOnTouchOutside(false);
            Window window = receiveDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // setLayout and setContentView come after show(), so the 250 dp width and the new view
            // apply to a window that has already been shown.
            receiveDialog.show();
            int width = DisplayUtil.dip2px(MyApp.mContext, 250);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(view);

            // A stored amount of 0 means that reward is absent. Both non-zero fills both formatted
            // lines; cash only, such as gold 0 and cash 150, shows just the cash line; gold only
            // shows just the gold line. Both 0 sets no text, and the layout's defaults remain.
            int goldNum = SharedPrefUtil.getInt(this, "need_reveive_gold", 0);
            int cashNum = SharedPrefUtil.getInt(this, "need_reveive_cash", 0);
            //0表示没有
            if (goldNum != 0 && cashNum != 0) {
                tvCash.setText(String.format(getResources().getString(R.string.receive_cash_num_str), NumberUtil.convertBranchToChief(cashNum)));
                tvGold.setText(String.format(getResources().getString(R.string.receive_gold_num_str), goldNum));
            } else if (goldNum == 0 && cashNum != 0) {
                tvCash.setVisibility(View.VISIBLE);
                tvGold.setVisibility(View.GONE);
                tvCash.setText("亲！你获得了" + NumberUtil.convertBranchToChief(cashNum) + "元现金红包");
            } else if (goldNum != 0 && cashNum == 0) {
                tvGold.setText("亲！你获得了" + goldNum + "个金币");
                tvCash.setVisibility(View.GONE);
                tvGold.setVisibility(View.VISIBLE);
            }

            //显示领取后的圆点
            if (!SharedPrefUtil.getBoolean(this, "is_show_red_icon", false)) {
                mRedIcon.setVisibility(View.VISIBLE);
                SharedPrefUtil.saveBoolean(this, "is_show_red_icon", true);
            }

            // The user is read once, when the dialog is built. The button label and its click
            // branch both rely on this snapshot, so a user with no openId is sent to login.
            MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
            //动态设置弹窗文字按钮
            if (currentUser == null || TextUtils.isEmpty(currentUser.getOpenId())) {
                btnGoLogin.setText("登录去领取");
                tvCancle.setVisibility(View.VISIBLE);
            } else {
                btnGoLogin.setText("知道了");
                tvCancle.setVisibility(View.GONE);
            }
            btnGoLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未登录时去登录
                    if (currentUser == null || TextUtils.isEmpty(currentUser.getOpenId())) {
                        LoginRouter.routerLogin(HomeActivity.this);
                        AnalyticsHelper.recordRedPacketEvent("click_login_receive_redpacket");
                    }
                    receiveDialog.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveDialog.dismiss();
                }
            });
            // Every way of closing the dialog clears both amounts and the pending flag, so the
            // same reward does not appear again on the next resume.
            receiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SharedPrefUtil.saveInt(HomeActivity.this, "need_reveive_cash", 0);
                    SharedPrefUtil.saveInt(HomeActivity.this, "need_reveive_gold", 0);
                    SharedPrefUtil.saveBoolean(HomeActivity.this, "is_need_reveive_money", false);
                }
            });
        }
    }


    private boolean isReceiverReward() {
        return SharedPrefUtil.getBoolean(this, "is_need_reveive_money", false);
    }

    /**
     * 当用户玩完三次游戏后 显示弹窗
     */
    private void showThreeCountDialog() {
        // Shows once, only when the entry count is exactly 3. A count that skips past 3 never
        // shows it, and the saved flag stops any repeat.
        boolean threeGame = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_three_game", false));
        int entryCount = SharedPrefUtil.getInt(this, "entry_game_count", 0);
        if (!threeGame && entryCount == 3) {
            DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_play_three_games_strayyay), this, 201804173);
            SharedPrefUtil.saveBoolean(this, "is_show_three_game", true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining and losing focus both post notifyHostState("1") to AsyncTask's pool, so the
        // engine call stays off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                AppHolder.get().notifyHostState("1");
            }
        });
    }

    private void initListener() {
        //viewPager+fragment
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return listFragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
    }

    private void initViewpagerAndFragment() {
        homeFragment = HomeAppListFragment.newInstance();
        listFragment = new ArrayList<>();
        listFragment.add(homeFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DidUpdateProfilePicEvent didUpdateProfilePicEvent) {
        if (viewpager.getCurrentItem() == 2) {
        }
    }

    /**
     * Sticky, so the last event stays on the bus and onResume can hand it in again. Each message
     * opens its dialog only once ever, guarded by its own preference flag, and only while
     * isForeground is true. Any other message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDialogEvent showDialogEvent) {
        String msg = showDialogEvent.getMsg();
        if (msg.equals("isTenMinutes")) {//游戏时长大于10分钟的判断
            boolean isShow = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_ten_minutes", false));
            if (!isShow && isForeground) {
                DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_ten_minute_strarray),
                        this, 201804171);
                SharedPrefUtil.saveBoolean(this, "is_show_ten_minutes", true);
            }
        } else if (msg.equals("isSecondDay")) {//第二天次数的判断
            boolean isShow = Boolean.valueOf(SharedPrefUtil.getBoolean(this, "is_show_second_entry", false));
            if (!isShow && isForeground) {
                DialogShowUtils.showMyDialog(getResources().getStringArray(R.array.user_second_day_strarray), this, 201804172);
                SharedPrefUtil.saveBoolean(this, "is_show_second_entry", true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onEvent(CancelAnimationEvent cancelAnimationEvent) {
    }

    @Override
    public String setActName() {
        return "Activity: Home";
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is handled. A returned "Fragment" extra of "Game"
        // switches the pager to page 0.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle args = data.getExtras();
            if (args != null && args.getString("Fragment").equals("Game")) {
                viewpager.setCurrentItem(0);
            }
        }
    }

    /**
     * The logo, app-list, feed and message ids are bound here too, but none of them has a case
     * below, so clicking them does nothing in this method.
     */
    @OnClick({R.id.ib_left, R.id.iv_center_logo, R.id.img_collar_red, R.id.search, R.id.imgBtn_app_list, R.id.imgBtn_game, R.id.ib_left_wx, R.id.imgBtn_msg, R.id.iv_campaign_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //签到
            case R.id.img_collar_red:
                // When checkQuikClick reports a repeat tap on this id, only a toast appears.
                // Otherwise the popup opens and the tap is recorded.
                if(OneClickUtil.checkQuikClick(img_collar_red.getId())){
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                }else {
                    showCollarRedDialog();
                    //埋点点击红包
                    AnalyticsHelper.click_collar_red_icon();
                }
                break;
            case R.id.ib_left:
                // The overlay icon flashes for 50 ms as press feedback, and the dot is hidden
                // before PersonalCenterActivity starts.
                ibLefticon.setVisibility(View.VISIBLE);
                mRedIcon.setVisibility(View.GONE);
                ibLefticon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ibLefticon.setVisibility(View.GONE);
                    }
                }, 50);
                startThActivity(PersonalCenterActivity.class);
                break;
            case R.id.search://搜索
                if (viewpager.getCurrentItem() == 2) {
                    startThActivity(PersonalCenterActivity.class);
                    break;
                }
                //跳转搜索
                startThActivity(SearchListActivity.class);
                AnalyticsHelper.recordEvent("game_box_to_search");
                break;
            // The mask goes up at once and the stored package launches 100 ms later. isYes makes
            // onResume take the mask down when the user comes back.
            case R.id.ib_left_wx:
                rotateOnYCoordinate();
                final String pkgName = SharedPrefUtil.getString(HomeActivity.this, "wxdelect", null);
                if (pkgName != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MActivityManagerHelper.startActivity(pkgName);
                        }
                    }, 100);
                }
                break;
            case R.id.iv_campaign_card:
                startThActivity(CampaignBeginViewActivity.class);
                AnalyticsHelper.recordRedPacketEvent("click_nameplate");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two things skip the retention dialog: less than 24 h since it last appeared, or the
        // "playgame_is_success" flag being set. The stored time is updated only when the dialog
        // actually shows, so a failed or short feed leaves it as it was, and the next back press
        // fetches again.
        if (ConfUtil.isInterceptBackBtn(this)) {
            long lastTime = SharedPrefUtil.getLong(this, "open_app_lastime", 0);
            //1天内不显示  不然经常弹
            if (System.currentTimeMillis() - lastTime <= 1000 * 60 * 60 * 24 ||
                    //玩过任一游戏，不弹出
                    SharedPrefUtil.getBoolean(this, "playgame_is_success", false)) {
                //都没得弹
                if (viewpager.getCurrentItem() == 2) {//我的
                    viewpager.setCurrentItem(0, false);
                } else {
                    pressAgainToExit();
                }
                return;
            }
            // The dialog reads entries 0, 1 and 2, so the feed must return at least three games.
            // Otherwise, or on failure, the double-press exit applies instead.
            InterfaceDataManager.getDouyinFeed(new InterfaceDataManager.Callback<DouyinFeedBean>() {
                @Override
                public void success(DouyinFeedBean bean) {
                    List<MetaAppInfo> appModels = ConvertUtils.convertGameListToMetaAppInfoList(bean.getGames());
                    // A null or short list falls back to the double-press exit. The dialog never
                    // opens with fewer than three games.
                    if (appModels == null || appModels.size() < 3) {
                        pressAgainToExit();
                        return;
                    }
                    View view = getLayoutInflater().inflate(R.layout.dialog_detainment, null);
                    RoundedImageView imgIcon = view.findViewById(R.id.img_icon);
                    RoundedImageView imageOne = view.findViewById(R.id.image_home_one);
                    RoundedImageView imageTwo = view.findViewById(R.id.image_home_two);
                    RoundedImageView imageThree = view.findViewById(R.id.image_home_three);
                    TextView tvNameOne = view.findViewById(R.id.name_home_one);
                    TextView tvNameTwo = view.findViewById(R.id.name_home_two);
                    TextView tvNameThree = view.findViewById(R.id.name_home_three);
                    TextView tvPeopleNumberOne = view.findViewById(R.id.content_home_one);
                    TextView tvPeopleNumberTwo = view.findViewById(R.id.content_home_two);
                    TextView tvPeopleNumberThree = view.findViewById(R.id.content_home_three);
                    TextView btnCancel = view.findViewById(R.id.btn_cancel);

                    imgIcon.setImageResource(R.drawable.img_home_back);
                    GlideUtils.getInstance().display(HomeActivity.this, appModels.get(0).getIconUrl(), imageOne);
                    GlideUtils.getInstance().display(HomeActivity.this, appModels.get(1).getIconUrl(), imageTwo);
                    GlideUtils.getInstance().display(HomeActivity.this, appModels.get(2).getIconUrl(), imageThree);
                    tvNameOne.setText(appModels.get(0).getAppName());
                    tvNameTwo.setText(appModels.get(1).getAppName());
                    tvNameThree.setText(appModels.get(2).getAppName());
                    // The same fixed text goes under all three games; it is not taken from the
                    // feed.
                    tvPeopleNumberOne.setText("6666人在玩");
                    tvPeopleNumberTwo.setText("6666人在玩");
                    tvPeopleNumberThree.setText("6666人在玩");
                    Dialog myAlertDialog = DialogUtil.createMyAlertDialog(HomeActivity.this, view);
                    // The icon, name and text of each game share one listener. It opens that
                    // game's detail screen and closes the dialog.
                    View.OnClickListener oneListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityGotoUtil.gotoDetailActivity(HomeActivity.this, appModels.get(0));
                            myAlertDialog.dismiss();
                        }
                    };
                    imageOne.setOnClickListener(oneListener);
                    tvNameOne.setOnClickListener(oneListener);
                    tvPeopleNumberOne.setOnClickListener(oneListener);
                    View.OnClickListener twoListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityGotoUtil.gotoDetailActivity(HomeActivity.this, appModels.get(1));
                            myAlertDialog.dismiss();
                        }
                    };
                    imageTwo.setOnClickListener(twoListener);
                    tvNameTwo.setOnClickListener(twoListener);
                    tvPeopleNumberTwo.setOnClickListener(twoListener);
                    View.OnClickListener threeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityGotoUtil.gotoDetailActivity(HomeActivity.this, appModels.get(2));
                            myAlertDialog.dismiss();
                        }
                    };
                    imageThree.setOnClickListener(threeListener);
                    tvNameThree.setOnClickListener(threeListener);
                    tvPeopleNumberThree.setOnClickListener(threeListener);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myAlertDialog.dismiss();
                        }
                    });
                    // A listener on the root view consumes taps on empty areas, so they neither
                    // close the dialog nor pass through to the buttons beneath.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //消费点击事件，为了点击空白不能消失dialog，不设置监听还能穿透按钮
                        }
                    });
                    myAlertDialog.show();
                    SharedPrefUtil.saveLong(HomeActivity.this, "open_app_lastime", System.currentTimeMillis());
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    pressAgainToExit();
                }
            }, 2, 3, false);
        } else {
            // Without back interception, a press on page 2 jumps to page 0 without animation; any
            // other page goes to the double-press exit.
            if (viewpager.getCurrentItem() == 2) {//我的
                viewpager.setCurrentItem(0, false);
            } else {
                pressAgainToExit();
            }
        }
    }

    /**
     * The double-press exit: the first press arms isBack for 3 s; a second press within that time
     * calls back().
     */
    private void pressAgainToExit() {
        // A second press inside the 3 s window leaves at once. Otherwise the toast shows and a
        // delayed runnable re-arms isBack after 3000 ms.
        if (isBack) {
            back();
            return;
        }
        Toast.makeText(this, "再按一次将退出游戏盒", Toast.LENGTH_SHORT).show();
        isBack = true;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isBack = false;
            }
        }, 3000);
    }

    private void back() {
        // Removing pending callbacks drops the isBack reset, so it cannot run after finish().
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cleared before leaving, while onResume sets it back to true. finish() comes first, then
        // a HOME-category intent opens the launcher.
        SharedPrefUtil.saveBoolean(this, "is_need_show_desktop", false);
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; the receiver and the on-demand listeners are released
        // here as well.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mCancelAnalyticsReceiver != null) {
            unregisterReceiver(mCancelAnalyticsReceiver);
        }
        mOnDemandLoadListeners.removeListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatShowEvent weChatShowEvent) {
        // The icon shows only when the config allows it; the event itself carries nothing that is
        // read.
        if (ConfUtil.isShowWXCloneIcon(this)) {
            ib_left_wx.setVisibility(View.VISIBLE);
        }
    }

    private void rotateOnYCoordinate() {
        // Only the mask is affected. It becomes visible, enabled and selected, and gets an empty
        // click listener so taps stop at the mask instead of reaching the buttons below. isYes
        // marks it for removal on the next resume.
        mMask.setVisibility(View.VISIBLE);
        mMask.setEnabled(true);
        mMask.setSelected(true);
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击事件，不设置监听还能穿透到下层按钮
            }
        });
        isYes = true;
    }

    @SuppressLint("ResourceAsColor")
    private void showCollarRedDialog() {
        // The static icon goes back first; the animated icon returns later through RedCollarEvent
        // or checkAndShowRedCollarGif.
        GlideUtils.getInstance().display(this, R.drawable.red_envelopes_icon, img_collar_red);
        ArrayList<Long> list = new ArrayList<>();
        // Seven 0L placeholders fill the 4-column grid as one row of 4 and one of 3 until the
        // server response replaces them.
        for (int i = 0; i < 7; i++) {
            list.add(0L);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_collar_red, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.look_at_more);
        RecyclerView recyclerView = view.findViewById(R.id.red_recyclerview);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //只在多指按下时拦截
                boolean interceptButton = false;
                // Masking with ACTION_MASK drops the pointer index, so a second finger going down
                // reads as ACTION_POINTER_DOWN. For example, action 0x0105 masks to 5. Only that
                // case is intercepted, which lets a single tap reach one item.
                switch (e.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        ToastUtil.show(HomeActivity.this, "太贪心啦，一次只能领取一个哦~", false);
                        //阻断
                        interceptButton = true;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                }
                return interceptButton;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        mGold_coin_number = view.findViewById(R.id.gold_coin_number);
        // mPopWnd is closed first. A logged-in user then opens SigninTaskActivity, and anyone else
        // gets a toast and the login screen.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
                AnalyticsHelper.lookAtMore();
                if (MetaUserUtil.isLogin()) {
                    startThActivity(SigninTaskActivity.class);
                } else {
                    ToastUtil.show(HomeActivity.this, "你还未登录，请先登录！", false);
                    LoginRouter.routerLogin(HomeActivity.this);
                }
            }
        });
        mPopWnd = new PopupWindow(this);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and not outside-touchable, so touches outside do not reach the screen behind
        // and do not close the popup.
        mPopWnd.setFocusable(true);
        mPopWnd.setOutsideTouchable(false);
        mPopWnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWnd.setAnimationStyle(R.style.menu_style);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Each call replaces mCollarRedAdapter with one bound to this popup, so later events and
        // refreshes update the grid currently on screen.
        mCollarRedAdapter = new CollarRedAdapter(HomeActivity.this, list);
        recyclerView.setAdapter(mCollarRedAdapter);
        // Closing restores full window alpha, stops the adapter's countdown and, after 3 s, offers
        // the campaign dialog, which itself shows at most once a day.
        mPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                mCollarRedAdapter.stopRun();//停止倒计时
                viewpager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCampaignDialog();
                    }
                }, 3000);
            }
        });
        // Without a network only a toast shows. A logged-out user gets no request and no toast, so
        // the popup keeps the seven placeholders.
        if (NetworkUtil.isNetworkAvailable()) {
            if (MetaUserUtil.isLogin()) {
                InterfaceDataManager.getCollarRedData(new InterfaceDataManager.Callback<CollarRedTaskBean>() {
                    @Override
                    public void success(CollarRedTaskBean collarRedTaskBean) {
                        if (collarRedTaskBean.getReturnType().equals("Error_IdentityError")) {
                            ToastUtil.show(HomeActivity.this, "您的登陆信息失效，请及时登录~", false);
                        } else {
                            // The coin total goes both to the text view and to mGoldCoinNumber.
                            // The adapter receives the countdown times and the reward values, and
                            // envTime refreshes it only when it is present.
                            mGold_coin_number.setText("" + collarRedTaskBean.getCoinsOneDay());
                            mGoldCoinNumber = collarRedTaskBean.getCoinsOneDay();
                            mGoldCoinList.clear();
                            mGoldCoinList.addAll(collarRedTaskBean.getRewardWay());
                            mCollarRedAdapter.setGoldCoinTimeList(collarRedTaskBean.getDownTimes());
                            mCollarRedAdapter.setGoldCoinList(collarRedTaskBean.getRewardWay());
                            if (collarRedTaskBean.getEnvTime() != null) {
                                mCollarRedAdapter.refreshAllAdapter(collarRedTaskBean.getEnvTime());
                            }
                        }
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        ToastUtil.show(HomeActivity.this, "网络链接故障，请检查下您的网络环境~", false);
                    }
                }, MetaUserUtil.getCurrentUser().getUuId(), MetaUserUtil.getCurrentUser().getSessionId());
            }
        } else {
            ToastUtil.show(HomeActivity.this, "网络链接故障，请检查下您的网络环境~", false);
        }
        // The popup appears before the response arrives, and the callback fills it in. The window
        // behind is dimmed to 0.4 alpha until onDismiss sets it back to 1.
        mPopWnd.showAtLocation(mRelativeLayout, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
    }

    /**
     * 关闭签到任务弹框（一次只能领一个）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DissmisPopuwindowEvent dissmisPopuwindowEvent) {
        // Closing the popup from this event also runs its dismiss listener, which stops the
        // countdown and queues the campaign dialog.
        if (mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
    }

    /**
     * 刷新金币数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGoldcoinNumber refreshGoldcoinNumber) {
        // Writes to the text view of the popup built last, even after that popup has closed.
        mGold_coin_number.setText("" + refreshGoldcoinNumber.getGoldColdNumber());
    }

    /**
     * 刷新领取的红包并显示红包动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedCollarEvent redCollarEvent) {
        // Marks the item at the event's position in the current adapter and switches the icon to
        // the animated image.
        mCollarRedAdapter.refreshRedCollarAdapter(redCollarEvent.getPosition());
        GlideUtils.getInstance().display(this, "http://cdn.gamebox.example/res/h5/appImgs/hongbao.gif", img_collar_red);
    }

    /**
     * Squares the input, so motion starts slowly and speeds up. For example, 0.5 maps to 0.25 and
     * 1 stays 1.
     */
    public class CustomInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float value) {
            value *= value;
            return value;
        }
    }


    class CancelAnalyticsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on its own action. Removing every callback and nulling the handler both
            // cancels the queued report and lets the next onResume queue a new one.
            String action = intent.getAction();
            if ("com.meta.metaapp.CANCEL_ANALYTICS_RECEIVER".equals(action)) {
                if (mAnalyticsHandler != null) {
                    mAnalyticsHandler.removeCallbacksAndMessages(null);
                    mAnalyticsHandler = null;
                }

            }
        }
    }
}
