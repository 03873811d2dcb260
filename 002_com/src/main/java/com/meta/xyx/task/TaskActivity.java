/*
 * Shows the user's cash balance and gold, a seven-day sign-in strip and a task list, and lets the
 * user sign in, claim task rewards or jump to the screen that completes a task. Server requests go
 * through a SignInTaskViewManager, which reports back through the SignInTaskCallback methods
 * implemented here. Task-row button presses arrive as ClickGoButton events on EventBus and either
 * claim a reward through the manager or open another activity. onCreate builds both lists with no
 * data, and onResume reloads the balance, task list, sign-in info and tab red points; most
 * requests are skipped with a toast when the network is down.
 */
package com.meta.xyx.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.metalibrary.utils.BitmapUtils;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.view.viewimpl.CampaignBeginViewActivity;
import com.meta.xyx.campaign.view.viewimpl.CashIncomeActivity;
import com.meta.xyx.campaign.view.viewimpl.GoldIncomeActivity;
import com.meta.xyx.campaign.view.viewimpl.TaskAnswerActivity;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.NewHomeActivity;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.provider.router.LoginType;
import com.meta.xyx.utils.AndroidBug5497Workaround;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.HorizontalItemDecoration;
import com.meta.xyx.viewimpl.other.EditPersonalActivity;
import com.meta.xyx.viewimpl.usertask.SignInTaskAdapter;
import com.meta.xyx.viewimpl.usertask.SignInTaskCallback;
import com.meta.xyx.viewimpl.usertask.SignInTaskViewManager;
import com.meta.xyx.viewimpl.usertask.TaskAdapter;
import com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskRedPointResponse;
import com.meta.xyx.viewimpl.usertask.event.ClickGoButton;
import com.meta.xyx.viewimpl.usertask.event.DefaultSkipEvent;
import com.meta.xyx.viewimpl.usertask.event.NotifyChangeEvent;
import com.meta.xyx.youji.YoujiActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that receives the manager's results as SignInTaskCallback and EventBus events as a
 * registered subscriber, so it must stay registered between onCreate and onDestroy.
 */
public class TaskActivity extends BaseActivity implements SignInTaskCallback {

    private boolean signStatus = false;
    @BindView(R.id.home_tab_button_task)
    Button mTabBtnTask;
    @BindView(R.id.home_tab_button_youji)
    Button mTabBtnYouJi;
    @BindView(R.id.cash_money_number)
    TextView mCashMonetNumber;
    @BindView(R.id.gold_coin_number)
    TextView mGoldCoinNumber;
    @BindView(R.id.money_gold_coin)
    RelativeLayout mMoneyGoldCoin;
    @BindView(R.id.game_gold_coin)
    RelativeLayout mGameGoldCoin;
    @BindView(R.id.task_red)
    RelativeLayout task_red; //跳转福利页面
    @BindView(R.id.sign_state_rv)
    RecyclerView sign_state_rv; //7天签到列表
    @BindView(R.id.sign_btn)
    TextView sign_btn;  //签到按钮
    @BindView(R.id.task_rv)
    RecyclerView task_rv; //任务列表
    @BindView(R.id.bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.sign_in_back)
    ImageView sign_in_back; //返回按钮


    private String UserMoney = null;    //用户余额
    private String UserCold = null;     //用户金币
    private TaskAdapter mTaskAdapter;  //任务列表适配器
    private SignInTaskAdapter mSignInTaskAdapter; //七天签到适配器
    private SignInTaskViewManager mSignInTaskManager; //顶部为您是否签到的逻辑管理器
    /**
     * Null until the first setSignInInfo call; while null the sign button only shows a toast.
     * setSignIn updates this object in place instead of fetching it again.
     */
    private SignInInfoBean mSignInInfoBean; //获取签到信息的bean文件
    private List<TaskInfoBean.MissionInfoBean> mMissionInfo; //获取任务信息的bean文件
    /**
     * Read once in onCreate and reused by reward and notify-task requests; the sign button and
     * task-list requests read the current user again instead.
     */
    private String mUuId; //用户uuid，判断用户是否登陆的参数
    private String mSessionId;
    public static final String FROM_ACTIVITY = "TaskActivity";
    public static final String RESPONSE_ERROR = "ERROR";
    public static final String RESPONSE_SUCCESS = "SUCCESS";
    public static final String TASK_GAME_TIME = "游戏时长";
    public static final String TASK_OPEN_NOTIFY = "remind";
    public static final String TASK_FIND_BUG = "一起来找茬";
    public static final String TASK_GAME_COUNT = "gametimes";
    public static final String TASK_COMPLETE_USER_MSG = "完善个人信息";
    public static final String TASK_GREEN_HAND = "新手问答";
    public static final String TASK_SHARE_GAME = "sharegame";
    public static final String TASK_SHOW_INCOME = "sharevalue";
    /**
     * Public static flags shared by every instance; onCreate resets both to false each time this
     * screen is created.
     */
    public static boolean GAME_SHARE = false;
    public static boolean INCOME_SHARE = false;
    private boolean mNotifyOpen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        // Opened from the bottom tab bar, the screen shows the tab bar and hides the back arrow;
        // from anywhere else it does the reverse. INVISIBLE keeps the hidden view's space in the
        // layout.
        if (TextUtils.equals(getIntent().getAction(), "FromBottomBar")) {
            llBottomBar.setVisibility(View.VISIBLE);
            sign_in_back.setVisibility(View.INVISIBLE);
        } else {
            llBottomBar.setVisibility(View.INVISIBLE);
            sign_in_back.setVisibility(View.VISIBLE);
        }
        // Needed for the @Subscribe methods below to receive events; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AndroidBug5497Workaround.assistActivity(this);

        TaskActivity.INCOME_SHARE = false;
        TaskActivity.GAME_SHARE = false;
        mUuId = MetaUserUtil.getCurrentUser().getUuId();
        mSessionId = MetaUserUtil.getCurrentUser().getSessionId();
        // The manager must exist before showSignView, which uses it at once to request sign-in
        // info.
        mSignInTaskManager = new SignInTaskViewManager(this, this);
        applyKitKatTranslucencyWithColor(R.color.sign_in_task_status_bar);
        showMoneyNumber();
        showSignView();
        showTaskView();
        AnalyticsHelper.showMyTaskPage();
        // These flags let the layout draw behind the status bar, which the translucent status-bar
        // colour above relies on.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Builds the task list with a null data set. Rows appear only when setTaskInfo later passes
     * server data to the adapter it reads back from task_rv, so the adapter set here must stay a
     * TaskAdapter.
     */
    private void showTaskView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mTaskAdapter = new TaskAdapter(this, null);
        task_rv.setLayoutManager(manager);
        // With nested scrolling off, the list does not take part in a parent's nested scroll.
        task_rv.setNestedScrollingEnabled(false);
        task_rv.setAdapter(mTaskAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void adapterClickBtn(ClickGoButton button) {
        switch (button.getGoType()) {
            case "userinfo":
                personalInfoGo(button);
                break;
            case "gametimes":
                AnalyticsHelper.recordTaskViewEvent("click_game_count_jump");
                startThActivity(NewHomeActivity.class);
                break;
            case "gametime":
                startThActivity(NewHomeActivity.class);
                break;
            case "answer":
                answerGo(button);
                break;
            case "remind":
                openNotifyGo(button);
                break;
            case "sharevalue":
                AnalyticsHelper.recordTaskViewEvent("click_share_income_jump");
                startThActivity(CashIncomeActivity.class);
                break;
            case "sharegame":
                AnalyticsHelper.recordTaskViewEvent("click_game_share_jump");
                startThActivity(NewHomeActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Handles the sign-in button and two bottom-tab buttons. For sign-in, the checks run in order:
     * a quick repeat click is dropped; with no sign-in info yet, or if today is already signed,
     * only a toast is shown; otherwise the current user's ids are read again and must both be
     * non-empty before SignIn is sent. Its result arrives in setSignIn.
     */
    @OnClick({R.id.sign_btn, R.id.home_tab_button_discover, R.id.home_tab_button_youji})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.home_tab_button_discover: //首页
                startActivity(new Intent(this, NewHomeActivity.class));
                AnalyticsHelper.recordEvent("click_home_tab_discover");
                overridePendingTransition(R.anim.alpha_quick_in, R.anim.alpha_quick_out);
                break;
            case R.id.home_tab_button_youji:  //游记
                AnalyticsHelper.recordYouJiViewEvent("event_youji_tab_click");
                if (MetaUserUtil.isLogin()) {
                    // Clearing this flag before leaving makes the next onResume draw the
                    // travel-notes tab without its red dot.
                    SharedPrefUtil.saveBoolean(this, "is_show_youji_red_point", false);
                    startActivity(new Intent(this, YoujiActivity.class));
                    AnalyticsHelper.recordEvent("click_home_tab_youji");
                    overridePendingTransition(R.anim.alpha_quick_in, R.anim.alpha_quick_out);
                } else {
                    LoginRouter.routerLogin(this, LoginType.YOUJI);
                    AnalyticsHelper.recordYouJiViewEvent("event_visitor_youji_click");
                }
                break;
            case R.id.sign_btn: //签到
                if (OneClickUtil.checkQuikClick(R.id.sign_btn)) {
                    return;
                }
                if (mSignInInfoBean == null) {
                    ToastUtil.showToast("还没得到签到信息哦！");
                    return;
                }
                if (mSignInInfoBean.isIsSign()) {
                    ToastUtil.showToast("今天已经签到过了，明天再点我！");
                } else {
                    AnalyticsHelper.recordTaskViewEvent("click_sign_btn");
                    String uuId = MetaUserUtil.getCurrentUser().getUuId();
                    String sessionId = MetaUserUtil.getCurrentUser().getSessionId();
                    if (!TextUtils.isEmpty(uuId) && !TextUtils.isEmpty(sessionId)) {
                        mSignInTaskManager.SignIn(uuId, sessionId);
                    } else {
                        ToastUtil.showToast("您的登陆信息失效，请及时登录");
                    }
                }
                break;
        }
    }

    /**
     * 开启通知go按钮的所有逻辑判断
     */
    private void openNotifyGo(ClickGoButton button) {
        // When the task is ready to claim, the status id (as a string) and the row title go to
        // getGreenHandReward, and the title comes back in setGreenHandReward. Otherwise the remind
        // task is reported done if notifications are already on, and the system settings screen
        // opens whether or not they are.
        if (button.isIsgetReward()) {
            if (NetworkUtil.isNetworkAvailable()) {
                AnalyticsHelper.recordTaskViewEvent("click_open_notify_get_red_jump");
                mSignInTaskManager.getGreenHandReward(mUuId, mSessionId, String.valueOf(button.getStatusId()), button.getTitle());
            } else {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        } else {
            AnalyticsHelper.recordTaskViewEvent("click_open_notify_jump");
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                mSignInTaskManager.doTask(mUuId, mSessionId, TASK_OPEN_NOTIFY, null);
            }
            // This action string is the platform's general settings screen, the same value as
            // Settings.ACTION_SETTINGS.
            startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    /**
     * 新手问答go按钮的所有逻辑判断
     */
    private void answerGo(ClickGoButton button) {
        // Same claim-or-go pattern as openNotifyGo: with a claimable reward and network, the
        // reward is requested; otherwise the answer-quiz screen opens.
        if (button.isIsgetReward()) {
            if (NetworkUtil.isNetworkAvailable()) {
                AnalyticsHelper.recordTaskViewEvent("click_green_hand_answer_get_red_jump");
                mSignInTaskManager.getGreenHandReward(mUuId, mSessionId, String.valueOf(button.getStatusId()), button.getTitle());
            } else {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        } else {
            AnalyticsHelper.recordTaskViewEvent("click_green_hand_answer_jump");
            startThActivityByIntent(new Intent(this, TaskAnswerActivity.class));
        }
    }

    /**
     * 完善个人信息go按钮的所有逻辑判断
     */
    private void personalInfoGo(ClickGoButton button) {
        // Same claim-or-go pattern; the go path opens profile editing and passes "TaskActivity" as
        // the fromActivity extra, the same text as FROM_ACTIVITY.
        if (button.isIsgetReward()) {
            if (NetworkUtil.isNetworkAvailable()) {
                AnalyticsHelper.recordTaskViewEvent("click_complete_user_info_get_red_jump");
                mSignInTaskManager.getGreenHandReward(mUuId, mSessionId, String.valueOf(button.getStatusId()), button.getTitle());
            } else {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        } else {
            AnalyticsHelper.recordTaskViewEvent("click_complete_user_info_jump");
            Intent intent = new Intent(this, EditPersonalActivity.class);
            intent.putExtra("fromActivity", "TaskActivity");
            startThActivityByIntent(intent);
        }
    }

    @Override
    public String setActName() {
        return "activity:签到任务";
    }

    /**
     * 展示七天签到区域
     */
    private void showSignView() {
        // Horizontal strip with 10 dp spacing, converted to pixels for the item decoration. Its
        // adapter also starts empty and is filled in setSignInInfo.
        sign_state_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSignInTaskAdapter = new SignInTaskAdapter(this, null);
        int padding = BitmapUtils.dp2px(this, 10);
        sign_state_rv.addItemDecoration(new HorizontalItemDecoration(padding));
        sign_state_rv.setAdapter(mSignInTaskAdapter);
        if (NetworkUtil.isNetworkAvailable()) {
            mSignInTaskManager.getSignInInfo(mUuId);
        } else {
            ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
        }
    }

    /**
     * 展示红包和金币数
     */
    private void showMoneyNumber() {
        // Does nothing for a guest. The identity-error return type only shows a re-login toast.
        // Otherwise the balance must be integer text for Integer.parseInt, and is passed through
        // NumberUtil.convertBranchToChief before display. The gold text is shown exactly as
        // returned.
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(),
                    new InterfaceDataManager.Callback<MetaUserInfo>() {
                        @Override
                        public void success(MetaUserInfo info) {
                            if (info != null) {
                                if (info.getReturnType().equals("Error_IdentityError")) {
                                    ToastUtil.show(TaskActivity.this, "您的登陆信息失效，请及时登录~", false);
                                } else {
                                    mCashMonetNumber.setText(NumberUtil.convertBranchToChief(Integer.parseInt(info.getUserBalance())));
                                    mGoldCoinNumber.setText(info.getUserGold());
                                    UserCold = info.getUserGold();
                                    UserMoney = NumberUtil.convertBranchToChief(Integer.parseInt(info.getUserBalance()));
                                }
                            }
                        }

                        @Override
                        public void failed(ErrorMessage message) {
                            ToastUtil.show(TaskActivity.this, "网络链接故障，请检查下您的网络环境~", false);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultSkipEvent event) {
        startThActivity(NewHomeActivity.class);
    }

    /**
     * 修改开启推送通知设置是的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyChangeEvent event) {
        mSignInTaskManager.setTaskInfo(MetaUserUtil.getCurrentUser().getUuId());
        SharedPrefUtil.saveBoolean(TaskActivity.this, "is_did_notify_mission", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //首页余额
        showMoneyNumber();

        //游记小红点
        if (SharedPrefUtil.getBoolean(this, "is_show_youji_red_point", true)) {
            Drawable drawable = getResources().getDrawable(R.drawable.home_tab_youji_red);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without this the icon would not be sized.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTabBtnYouJi.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.home_tab_youji);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTabBtnYouJi.setCompoundDrawables(null, drawable, null, null);
        }

        //一次性任务：开启通知
        if (!SharedPrefUtil.getBoolean(this, "is_did_notify_mission", false)) {
            //网络是否可用
            if (NetworkUtil.isNetworkAvailable()) {
                //是否已经开启通知信息
                NotificationManagerCompat notification = NotificationManagerCompat.from(TaskActivity.this);
                boolean notificationEnabled = notification.areNotificationsEnabled();

                if (notificationEnabled) {
                    mSignInTaskManager.doTask(mUuId, mSessionId, TASK_OPEN_NOTIFY, null);
                }
            } else {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        }

        //任务的小红点
        showTaskRedPoint();

        //任务、七天签到数据
        if (NetworkUtil.isNetworkAvailable()) {
            mSignInTaskManager.setTaskInfo(MetaUserUtil.getCurrentUser().getUuId());
            mSignInTaskManager.getSignInInfo(mUuId);
            mSignInTaskManager.showTaskRedPoint();
        } else {
            ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRedPointResponse response) {
        showTaskRedPoint();
    }

    private void showTaskRedPoint() {
        // The flag defaults to true, so the task tab shows a red dot until something saves it as
        // false.
        if (SharedPrefUtil.getBoolean(this, "is_show_task_red_point", true)) {
            Drawable drawable = getResources().getDrawable(R.drawable.home_tab_task_red_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTabBtnTask.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.home_tab_task_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTabBtnTask.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @OnClick(R.id.money_gold_coin)
    public void onMMoney_gold_coinClicked() {
        // A guest gets a toast only; no login screen is opened.
        if (NetworkUtil.isNetworkAvailable()) {
            if (MetaUserUtil.isLogin())
                startThActivity(CashIncomeActivity.class);
            else
                ToastUtil.show(this, "你还未登录，请先登录！", false);
        } else {
            ToastUtil.show(this, "网络链接故障，请检查下您的网络环境~", false);
        }
    }

    @OnClick(R.id.game_gold_coin)
    public void onMGameGoldCoinClicked() {
        // This check uses NetworkUtil.isConnected, while the cash button uses isNetworkAvailable.
        if (NetworkUtil.isConnected()) {
            if (MetaUserUtil.isLogin())
                startThActivity(GoldIncomeActivity.class);
            else
                ToastUtil.show(this, "你还未登录，请先登录！", false);
        } else {
            ToastUtil.show(this, "网络链接故障，请检查下您的网络环境~", false);
        }
    }

    @OnClick(R.id.task_red)
    public void ontask_redClicked() {
        AnalyticsHelper.recordTaskViewEvent("click_divide_red_envelopes");
        startThActivity(CampaignBeginViewActivity.class);
    }

    @OnClick(R.id.sign_in_back)
    public void onsign_in_backClicked() {
        finish();
    }


    /**
     * 获取七天签到数据成功回调函数
     */
    @Override
    public void setSignInInfo(SignInInfoBean signInInfoBean) {
        mSignInInfoBean = signInInfoBean;
        if (mSignInInfoBean != null && !TextUtils.isEmpty(mSignInInfoBean.getResult()) && mSignInInfoBean.getResult().equals("SUCCESS")) {
            mSignInTaskAdapter.updateSignInInfoBean(mSignInInfoBean);
            // totalDay is the number of days signed so far, used as an index into the sign list.
            // Below 7 it points at the next day's entry: totalDay 3 reads get(3), the fourth day.
            // From 7 on, the last entry is reused. get(totalDay) needs the list to hold more than
            // totalDay entries.
            int totalDay = signInInfoBean.getUserSignStatus().getTotalDay();
            boolean sign = signInInfoBean.isIsSign();
            int size = mSignInInfoBean.getSign().size();
            int moneyNumber;
            if (totalDay < 7) {
                moneyNumber = mSignInInfoBean.getSign().get(totalDay).getGold();
            } else {
                moneyNumber = mSignInInfoBean.getSign().get(size - 1).getGold();
            }
            // Signed today: orange text with tomorrow's gold on the success background. Not
            // signed: white "立即签到" text on the selectable background.
            if (sign) {
                sign_btn.setText("明天签到可领取" + moneyNumber + "金币");
                sign_btn.setTextColor(0xFFFF9500);
                sign_btn.setBackgroundResource(R.drawable.sign_suc_btn);
            } else {
                sign_btn.setText("立即签到");
                sign_btn.setTextColor(Color.WHITE);
                sign_btn.setBackgroundResource(R.drawable.sign_btn_select);
            }
        }
    }

    /**
     * 请求失败回调函数
     */
    @Override
    public void responseError(String string) {
        // Shows the manager's error text as a toast without changing any state.
        ToastUtil.showToast(string.toString());
    }

    /**
     * 签到逻辑
     */
    @Override
    public void setSignIn(SignInResponseBean signResponseBean) {
        // On success the balance is reloaded from the server. The sign-in bean is updated in place
        // with the new day count and signed flag, so the strip changes without another request.
        if ("SUCCESS".equals(signResponseBean.getResult())) {
            AnalyticsHelper.signInSuccess(signResponseBean.getTotalDay());
            showMoneyNumber();
            if (mSignInInfoBean != null) {
                int totalDay = signResponseBean.getTotalDay();

                mSignInInfoBean.getUserSignStatus().setTotalDay(totalDay);
                mSignInInfoBean.setIsSign(true);
                mSignInTaskAdapter.updateSignInInfoBean(mSignInInfoBean);
                int size = mSignInInfoBean.getSign().size();
                //明天可以领取的金币数
                int moneyNumber;
                // Tomorrow's reward follows the same rule as setSignInInfo, and today's reward
                // uses totalDay - 1. With totalDay 1, today is get(0) and tomorrow get(1). With
                // totalDay 7, today is get(6) and tomorrow the last entry. With totalDay 8, both
                // use the last entry.
                if (totalDay < 7) {
                    moneyNumber = mSignInInfoBean.getSign().get(totalDay).getGold();
                } else {
                    moneyNumber = mSignInInfoBean.getSign().get(size - 1).getGold();
                }
                //今天签到所得的金币数
                int todayMoneyNumber;
                if (totalDay - 1 < 7) {
                    todayMoneyNumber = mSignInInfoBean.getSign().get(totalDay - 1).getGold();
                } else {
                    todayMoneyNumber = mSignInInfoBean.getSign().get(size - 1).getGold();
                }
                // The dialog shows what was just earned, while the button text shows tomorrow's
                // amount.
                SignInTaskViewManager.taskDialog(this, "恭喜获得+" + todayMoneyNumber + "金币", "签到成功", "再接再厉，明天继续");
                sign_btn.setText("明天签到可领取" + moneyNumber + "金币");
                sign_btn.setTextColor(0xFFFF9500);
                sign_btn.setBackgroundResource(R.drawable.sign_suc_btn);
            }
        } else {
            ToastUtil.showToast("签到失败了");
        }
    }


    /**
     * 获取任务的数据成功回调函数
     */
    @Override
    public void setTaskInfo(TaskInfoBean taskInfoBean) {
        // A missing or non-SUCCESS result leaves the current rows unchanged. The current time is
        // passed along with the new data.
        if (TextUtils.isEmpty(taskInfoBean.getResult()) || !taskInfoBean.getResult().equals("SUCCESS")) {
            return;
        }
        mMissionInfo = taskInfoBean.getMissionInfo();
        TaskAdapter adapter = (TaskAdapter) task_rv.getAdapter();
        adapter.updateData(mMissionInfo, System.currentTimeMillis());
    }

    /**
     * 新手任务领取
     */
    @Override
    public void setGreenHandReward(GetRewardResponse rewardResponse, String title) {
        // Only the first entry of the value list is shown. "GOLD" shows a gold count; any other
        // type is shown as money after convertBranchToChief. After a shown reward, the task list
        // is requested again. An empty value list gives no dialog and no task refresh, though the
        // balance is still reloaded.
        if (rewardResponse != null && !TextUtils.isEmpty(rewardResponse.getResult()) && "SUCCESS".equals(rewardResponse.getResult())) {
            showMoneyNumber();
            if (rewardResponse.getValue() != null && rewardResponse.getValue().size() > 0) {
                GetRewardResponse.ValueBean valueBean = rewardResponse.getValue().get(0);
                rewardResponse.getValue();
                String logMessage = "GOLD".equals(valueBean.getType()) ? "恭喜获得+" + valueBean.getMissionValue() + "金币" : "恭喜获得+" + NumberUtil.convertBranchToChief(valueBean.getMissionValue()) + "元";
                SignInTaskViewManager.taskDialog(this, logMessage, "完成任务", "确认");
                filterGreenHandInfo(title);
            }
        } else {
            ToastUtil.showToast("领取失败了，再试试吧！");
        }
    }

    /**
     * Requests the task list again so the claimed task's row reflects its new state; without
     * network only a toast is shown.
     */
    private void filterGreenHandInfo(String title) {
        if (NetworkUtil.isNetworkAvailable()) {
            mSignInTaskManager.setTaskInfo(MetaUserUtil.getCurrentUser().getUuId());
        } else {
            ToastUtil.show(this, "网络链接故障，请检查下您的网络环境~", false);
        }
    }
}
