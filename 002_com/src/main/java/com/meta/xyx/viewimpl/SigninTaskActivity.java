package com.meta.xyx.viewimpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.view.viewimpl.CampaignBeginViewActivity;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.usertask.SignInTaskAdapter;
import com.meta.xyx.viewimpl.usertask.SignInTaskCallback;
import com.meta.xyx.viewimpl.usertask.SignInTaskViewManager;
import com.meta.xyx.viewimpl.usertask.TaskAdapter;
import com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;
import com.meta.xyx.viewimpl.usertask.event.ClickGoButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in task page of the older home: the cash and gold balances, the seven-day sign-in and the task list,
 * whose completed tasks pay their reward when taken.
 */
public class SigninTaskActivity extends BaseActivity implements SignInTaskCallback {
    // The income pages (web pages) are opened by name.
    TextView mGoldCoinNumber;
    TextView mCashMonetNumber;
    RelativeLayout mGameGoldCoin;
    RelativeLayout mMoneyGoldCoin;
    RelativeLayout task_red;
    ImageView sign_in_back;
    RecyclerView sign_state_rv;
    TextView sign_btn;
    RecyclerView task_rv;

    private SignInTaskViewManager mManager;
    private SignInTaskAdapter mSignInTaskAdapter;
    private TaskAdapter mTaskAdapter;
    private SignInInfoBean mSignInInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        mManager = new SignInTaskViewManager(this, this);
        mSignInTaskAdapter = new SignInTaskAdapter(this, null);
        sign_state_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sign_state_rv.setAdapter(mSignInTaskAdapter);
        mTaskAdapter = new TaskAdapter(this, null);
        task_rv.setLayoutManager(new LinearLayoutManager(this));
        task_rv.setAdapter(mTaskAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMoneyNumber();
        if (MetaUserUtil.isLogin()) {
            mManager.getSignInInfo(MetaUserUtil.getCurrentUser().getUuId());
            mManager.setTaskInfo(MetaUserUtil.getCurrentUser().getUuId());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showMoneyNumber() {
        if (!MetaUserUtil.isLogin()) {
            return;
        }
        InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo info) {
                mCashMonetNumber.setText(NumberUtil.convertBranchToChief(Long.parseLong(info.getUserBalance())));
                mGoldCoinNumber.setText(info.getUserGold());
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        });
    }

    public void viewClick(View view) {
        if (mSignInInfoBean == null) {
            ToastUtil.showToast("还没得到签到信息哦！");
        } else if (mSignInInfoBean.isIsSign()) {
            ToastUtil.showToast("今天已经签到过了，明天再点我！");
        } else {
            mManager.SignIn(MetaUserUtil.getCurrentUser().getUuId(), MetaUserUtil.getCurrentUser().getSessionId());
        }
    }

    public void onMGameGoldCoinClicked() {
        startThActivityByIntent(new Intent().setClassName(this, "com.meta.xyx.campaign.view.viewimpl.GoldIncomeActivity"));
    }

    public void onMMoney_gold_coinClicked() {
        startThActivityByIntent(new Intent().setClassName(this, "com.meta.xyx.campaign.view.viewimpl.CashIncomeActivity"));
    }

    public void ontask_redClicked() {
        startThActivity(CampaignBeginViewActivity.class);
    }

    public void onsign_in_backClicked() {
        backThActivity();
    }

    /** A task's go button: a completed task's reward is taken. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGoButton button) {
        if (button.isIsgetReward()) {
            mManager.getGreenHandReward(MetaUserUtil.getCurrentUser().getUuId(), MetaUserUtil.getCurrentUser().getSessionId(),
                    String.valueOf(button.getStatusId()), button.getTitle());
        }
    }

    @Override
    public void setSignInInfo(SignInInfoBean bean) {
        mSignInInfoBean = bean;
        if (bean == null || !"SUCCESS".equals(bean.getResult())) {
            return;
        }
        mSignInTaskAdapter.updateSignInInfoBean(bean);
        sign_btn.setText(bean.isIsSign() ? "明天签到可领取" + nextGold(bean.getUserSignStatus().getTotalDay()) + "金币" : "立即签到");
    }

    @Override
    public void setSignIn(SignInResponseBean bean) {
        if (!"SUCCESS".equals(bean.getResult()) || mSignInInfoBean == null) {
            ToastUtil.showToast("签到失败了");
            return;
        }
        int totalDay = bean.getTotalDay();
        mSignInInfoBean.getUserSignStatus().setTotalDay(totalDay);
        mSignInInfoBean.setIsSign(true);
        mSignInTaskAdapter.updateSignInInfoBean(mSignInInfoBean);
        SignInTaskViewManager.taskDialog(this, "恭喜获得+" + mSignInInfoBean.getSign().get(totalDay - 1).getGold() + "金币", "签到成功", "再接再厉，明天继续");
        sign_btn.setText("明天签到可领取" + nextGold(totalDay) + "金币");
        showMoneyNumber();
    }

    /** The gold of the day after totalDay signed days; after the last day the last day's gold. */
    private int nextGold(int totalDay) {
        int size = mSignInInfoBean.getSign().size();
        return mSignInInfoBean.getSign().get(Math.min(totalDay, size - 1)).getGold();
    }

    @Override
    public void setTaskInfo(TaskInfoBean bean) {
        if (bean != null && "SUCCESS".equals(bean.getResult())) {
            mTaskAdapter.updateData(bean.getMissionInfo(), System.currentTimeMillis());
        }
    }

    @Override
    public void setGreenHandReward(GetRewardResponse bean, String taskKey) {
        if (bean == null || !"SUCCESS".equals(bean.getResult()) || bean.getValue() == null || bean.getValue().isEmpty()) {
            ToastUtil.showToast("领取失败了，再试试吧！");
            return;
        }
        GetRewardResponse.ValueBean value = bean.getValue().get(0);
        SignInTaskViewManager.taskDialog(this, "GOLD".equals(value.getType()) ? "恭喜获得+" + value.getMissionValue() + "金币"
                : "恭喜获得+" + NumberUtil.convertBranchToChief(value.getMissionValue()) + "元", "完成任务", "确认");
        showMoneyNumber();
        mManager.setTaskInfo(MetaUserUtil.getCurrentUser().getUuId());
    }

    @Override
    public void responseError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected String setActName() {
        return "签到任务";
    }
}
