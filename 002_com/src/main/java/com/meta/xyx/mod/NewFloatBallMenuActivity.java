package com.meta.xyx.mod;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.airbnb.lottie.LottieAnimationView;
import com.meta.xyx.R;
import com.meta.xyx.ads.BaseAdCallback;
import com.meta.xyx.ads.newfloatball.ActivityLifeHelper;
import com.meta.xyx.ads.newfloatball.FloatMenuShortcutViewHelper;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.newfloatball.data.NewFloatBallAward;
import com.meta.xyx.newfloatball.data.NewFloatBallNetData;
import com.meta.xyx.newfloatball.data.NewFloatBallRewawrd;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.NumberAnimTextView;

/**
 * The float ball's menu over a game: the latest reward to claim or double, add the game to the
 * desktop, share it, or leave it for home. The game's package comes in the "package_name" extra.
 */
public class NewFloatBallMenuActivity extends BaseActivity implements NewFloatBallNetData.NewFloatBallRewardCallBack {
    public TextView mTvObtainNow;
    public TextView mTvShowAds;
    public FrameLayout fl_ads_layout;
    public NumberAnimTextView mTvReceiveReward;
    public TextView mTvTotalReward;
    public TextView mTvNoneViewRules;
    public View mObtainView;
    public View mNoneView;
    public View mAdsView;
    public View mShareView;
    public View mAwardView;
    public LottieAnimationView lottieAnimationView;
    public TextView tvTypeMoney;
    public TextView tv_exit_game;
    public TextView tv_short_cut;
    public CoordinatorLayout mCoordinatorLayout;
    public RelativeLayout mRlTitleHead;
    public LinearLayout llMenuContent;
    public TextView mTitleHead;
    public NumberAnimTextView numberAnimTextView;
    public LinearLayout llTitleClose;
    public TextView tvAddContent;
    public RelativeLayout mRlMenuContent;
    public FrameLayout mFlCloseClickView;
    public ViewGroup mTopActivityContainerView;
    public TextView mSmsotTop;
    public View tvSmsotTopTips;

    private Unbinder mUnbinder;
    private String mPackageName;
    private NewFloatBallNetData mNetData = new NewFloatBallNetData();
    private FloatMenuShortcutViewHelper mShortcutViewHelper;
    private NewFloatBallShareView mShareViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_float_ball_menu);
        mUnbinder = ButterKnife.bind(this);
        ActivityLifeHelper.newFloatBallMenuActivity = this;
        mPackageName = getIntent().getStringExtra("package_name");
        mShortcutViewHelper = new FloatMenuShortcutViewHelper(this, mCoordinatorLayout, mPackageName);
        mFlCloseClickView.setOnClickListener(v -> finish());
        mNetData.setNewFloatBallRewardCallBack(this);
        mNetData.getIncomeInfo(null);
    }

    @Override
    public void fetchRewardData(NewFloatBallRewawrd.NewFloatBallRewawrdBean bean, int type) {
        // type 1 shows gold, 2 cash; 0 and 3 have nothing to claim.
        boolean hasReward = type == 1 || type == 2;
        mObtainView.setVisibility(hasReward ? View.VISIBLE : View.GONE);
        mNoneView.setVisibility(hasReward ? View.GONE : View.VISIBLE);
        if (type == 1) {
            mTvReceiveReward.setText(String.valueOf(bean.getShowGold()));
            tvTypeMoney.setText(R.string.float_ball_menu_gold);
            mTvTotalReward.setText(String.valueOf(bean.getGold()));
        } else if (type == 2) {
            mTvReceiveReward.setText(String.valueOf(bean.getShowCash()));
            tvTypeMoney.setText(R.string.float_ball_menu_cash);
            mTvTotalReward.setText(String.valueOf(bean.getCash()));
        }
    }

    @Override
    public void fetchRewardError(int type) {
        mObtainView.setVisibility(View.GONE);
        mNoneView.setVisibility(View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_floatball_obtain_now:
                NewFloatBallNetData.obtainAward();
                fetchRewardError(0);
                break;
            case R.id.tv_floatball_mulity_coins:
                // The button shows a reward video (the tasks' video position); the reward doubles once it was watched.
                if (!AdFactoryKt.getAdManager().isAdVideoReady(103)) {
                    ToastUtil.showToast("视频正在加载中，请稍后再试");
                    break;
                }
                AdFactoryKt.getAdManager().showAdVideo(103, this, new BaseAdCallback() {
                    @Override
                    public void onVideoReward(String showId, String channel, String unitId) {
                        mNetData.obtainMuiltyAward(new PublicInterfaceDataManager.Callback<NewFloatBallAward>() {
                            @Override
                            public void success(NewFloatBallAward bean) {
                                ToastUtil.showToast(bean.getData());
                                fetchRewardError(0);
                            }

                            @Override
                            public void failed(ErrorMessage error) {
                                ToastUtil.showToast(error == null ? getString(R.string.float_ball_menu_failed) : error.getMsg());
                            }
                        });
                    }
                });
                break;
            case R.id.tv_short_cut:
                mShortcutViewHelper.show(this);
                break;
            case R.id.tv_share_game:
                if (mShareViewHelper == null) {
                    mShareViewHelper = new NewFloatBallShareView(mShareView, this, mPackageName);
                }
                llMenuContent.setVisibility(View.GONE);
                mShareView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_share_back:
                mShareView.setVisibility(View.GONE);
                llMenuContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_exit_game:
                startActivity(HomeRouter.getHomeIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (ActivityLifeHelper.newFloatBallMenuActivity == this) {
            ActivityLifeHelper.newFloatBallMenuActivity = null;
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected String setActName() {
        return "activity:浮球菜单";
    }
}
