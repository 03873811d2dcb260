/*
 * Campaign screen that shows one of two layouts, chosen by CampaignStartInfo.isCampaignState: the
 * running state, with a countdown and a recommended games grid, or the ended state, with the prize
 * total, the winner count and scrolling danmu built from ranking entries. onCreate binds the
 * views, registers on EventBus, builds the Handler, asks the presenter for campaign data and shows
 * a loading dialog. When showCampaignInfo gets data, it fills the layout and closes that dialog.
 * The Handler drives two loops: message 1 advances the danmu clock by 10 every 10 ms, and message
 * 2 refetches rankings every 100 seconds. EventBus events update download progress in the games
 * grid, request the data again when the campaign ends, and route home or log out. onDestroy
 * empties the Handler queue, stops the countdown and unregisters from EventBus.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.CampaignEndEvent;
import com.meta.xyx.bean.event.GotoHomeEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.event.ReLoginEvent;
import com.meta.xyx.campaign.adapter.CampaignAppListAdapter;
import com.meta.xyx.campaign.adapter.DanmuAdapter;
import com.meta.xyx.campaign.bean.CampaignStartInfo;
import com.meta.xyx.campaign.bean.DanmuEntity;
import com.meta.xyx.campaign.bean.RankingInfo;
import com.meta.xyx.campaign.presenter.CampaignBeginPresenter;
import com.meta.xyx.campaign.presenter.presenterimpl.CampaignBeginPresenterImp;
import com.meta.xyx.campaign.view.CampaignBeginView;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.CountDownTextView;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CampaignBeginViewActivity extends BaseActivity implements CampaignBeginView {

    @BindView(R.id.iv_campaign_back)
    ImageView mIvCampaignBack;
    @BindView(R.id.iv_campaign_number_icon)
    ImageView mIvCampaignNumberIcon;
    @BindView(R.id.tv_campaign_number)
    TextView mTvCampaignNumber;
    @BindView(R.id.tv_campaign_raiders)
    TextView mTvCampaignRaiders;
    @BindView(R.id.tv_campaign_time_length)
    CountDownTextView mTvCampaignTimeLength;     //红包活动时间
    @BindView(R.id.tv_gold_coin_number)
    TextView mTvGoldCoinNumber;
    @BindView(R.id.tv_red_packet_number)
    TextView mTvRedPacketNumber;
    @BindView(R.id.tv_cash_number)
    TextView mTvCashNumber;
    @BindView(R.id.rlv_campaign_games_recycleview)
    RecyclerView mRlvCampaignGamesRecycleview;
    @BindView(R.id.tv_campaign_describe)
    TextView mTvCampaignDescribe;      //底部分成比例
    @BindView(R.id.ll_campaign_start)
    LinearLayout mLlCampaignStart;
    @BindView(R.id.ll_campaign_end)
    LinearLayout mLlCampaignEnd;
    @BindView(R.id.dcv_campaign_danmu)
    DanmuContainerView mDcvCampaignDanmu;
    @BindView(R.id.tv_campaign_money)
    TextView mTvCampaignMoney;      //总奖金
    @BindView(R.id.btn_campaign_gain_money)
    Button mBtnCampaignGainMoney;
    @BindView(R.id.btn_campaign_remind)
    Button mBtnCampaignRemind;
    @BindView(R.id.tv_campaign_data)
    TextView mTvCampaignData;       //上次活动时间日期
    @BindView(R.id.tv_campaign_list)
    TextView mTvCampaignList;
    @BindView(R.id.tv_campaign_title_date)
    TextView mTvCampaignTitleDate;

    /**
     * Danmu clock passed to the container's onProgress. It grows by 10 on each message-1 tick, and
     * a tick fires every 10 ms, so it roughly tracks elapsed milliseconds: after 5 ticks it reads
     * 50.
     */
    private int progress = 0;
    /**
     * Created in onCreate on the thread running it; what=1 is the danmu clock tick and what=2
     * triggers addDanmuInfo.
     */
    private Handler mHandler;
    private CampaignBeginPresenter mCampaignBeginPresenter;
    /**
     * Starts as an empty object so the ranking-list click branch can call its getters before any
     * data arrives; each non-null showCampaignInfo argument replaces it.
     */
    private CampaignStartInfo mCampaignStartInfo = new CampaignStartInfo();
    private final int VIDEO_DURATION = 40 * 1000;
    private Random random;
    /**
     * Stays null until the running-state branch of showCampaignInfo finds recommended games;
     * onEvent(OnPkgProgressEvent) depends on that null check.
     */
    private CampaignAppListAdapter mCampaignAppListAdapter;
    /**
     * Loading dialog opened from onCreate; it is dismissed only in showCampaignInfo, and only when
     * that call receives non-null data.
     */
    private Dialog mDialog;
    private DanmuAdapter mAdapter;

    /**
     * Shared by showDanmuInfo and addDanmuInfo and never reset, so each batch continues the
     * timeline. A first batch of three gets show times 1000, 2000 and 3000, and the next batch
     * starts at 4000; with the 10 ms clock that is about one entry per second.
     */
    private int seconds = 0;  //弹幕显示的时间；弹幕按照数字的显示顺序展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_begin_layout);
        applyKitKatTranslucencyWithColor(R.color.campaign_top_red);
        // Binding looks the annotated views up in the content view, so setContentView must run
        // first.
        ButterKnife.bind(this);
        // Stays registered until onDestroy; every @Subscribe method below runs on the main thread.
        EventBus.getDefault().register(this);

        // The Handler is built before the data request because showCampaignInfo and showDanmuInfo
        // post messages to it.
        initHandler();
        startRequestCampaignData();
        initDanMu();
        initProgressDialog();
        AnalyticsHelper.recordEvent("enter_game_redpacket");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setCanceledOnTouchOutside(false) keeps a tap outside the dialog from closing it, so it stays
     * until showCampaignInfo dismisses it.
     */
    private void initProgressDialog() {
        mDialog = new Dialog(this, R.style.loadDialog);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.campaign_progress_layout);
    }

    /**
     * Prepares the danmu container with a DanmuAdapter, speed 4 and GRAVITY_FULL; entries reach it
     * later through addDanmuIntoCachePool.
     */
    private void initDanMu() {
        random = new Random();
        mAdapter = new DanmuAdapter(this);
        mDcvCampaignDanmu.setAdapter(mAdapter);
        mDcvCampaignDanmu.setSpeed(4);        //设置弹幕的速度
        mDcvCampaignDanmu.setGravity(DanmuContainerView.GRAVITY_FULL);
    }

    /**
     * init hands this activity to the presenter before requestCampaignData is called;
     * onEvent(CampaignEndEvent) reuses the same presenter.
     */
    private void startRequestCampaignData() {
        mCampaignBeginPresenter = new CampaignBeginPresenterImp();
        mCampaignBeginPresenter.init(this);
        mCampaignBeginPresenter.requestCampaignData();
    }

    private void initHandler() {
        // Message 1 reposts itself every 10 ms, so once started the clock runs until onDestroy
        // clears the queue. Message 2 fires once and recurs only if addDanmuInfo schedules it
        // again.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        mDcvCampaignDanmu.onProgress(progress);
                        progress = progress + 10;
                        mHandler.sendEmptyMessageDelayed(1, 10);
                        break;
                    case 2:
                        addDanmuInfo();
                        break;
                }
            }
        };
    }

    /**
     * One click target for all the bound views. The ranking-list text and the gain-money button
     * share a branch that opens CampaignBonusListViewActivity with cash, gold and ranking extras
     * taken from the latest mCampaignStartInfo, which is the empty default if no data has arrived
     * yet.
     */
    @OnClick({R.id.tv_campaign_raiders, R.id.tv_campaign_list,
            R.id.ll_campaign_back, R.id.btn_campaign_remind, R.id.dcv_campaign_danmu,
            R.id.btn_campaign_gain_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_campaign_raiders:
                startThActivity(CampaignRadiesActivity.class);
                AnalyticsHelper.recordRedPacketEvent("click_campaign_rule");
                break;
            case R.id.tv_campaign_list:
            case R.id.btn_campaign_gain_money:
                Intent intent = new Intent(CampaignBeginViewActivity.this, CampaignBonusListViewActivity.class);
                intent.putExtra("cash", mCampaignStartInfo.getCashNumber());
                intent.putExtra("gold", mCampaignStartInfo.getGoldCoinNumber());
                intent.putExtra("ranking", mCampaignStartInfo.getRanking());
                startThActivityByIntent(intent);
                AnalyticsHelper.recordRedPacketEvent("click_ranking_list");
                break;
            case R.id.ll_campaign_back:
                backThActivity();
                break;
            case R.id.btn_campaign_remind:
                // 点击设置提醒按钮
                ToastUtil.show(CampaignBeginViewActivity.this,"设置提示成功！");
                AnalyticsHelper.recordRedPacketEvent("click_remind_me");
                break;
            // A tap on the danmu area is only recorded for analytics.
            case R.id.dcv_campaign_danmu:
                AnalyticsHelper.recordRedPacketEvent("click_horse_race_lam");
                break;
        }
    }

    /**
     * Null input is ignored. After the visible layout is chosen, the fields common to both states
     * are filled: people count, gold, red packet, cash and description. The loading dialog is
     * closed last.
     */
    @Override
    public void showCampaignInfo(final CampaignStartInfo campaignStartInfo) {
        if (campaignStartInfo != null) {
            mCampaignStartInfo = campaignStartInfo;
            if (mCampaignStartInfo.isCampaignState()) {     //活动开始
                mLlCampaignStart.setVisibility(View.VISIBLE);
                mLlCampaignEnd.setVisibility(View.GONE);
                mIvCampaignNumberIcon.setVisibility(View.GONE);
                mTvCampaignNumber.setVisibility(View.GONE);
                mTvCampaignList.setVisibility(View.GONE);

                // setTimes runs on every call, but start runs only when the countdown is idle, so
                // a repeated data callback does not start it twice.
                mTvCampaignTimeLength.setTimes(mCampaignStartInfo.getCampaignTimeLength());
                if (!mTvCampaignTimeLength.isRun()){
                    mTvCampaignTimeLength.start();
                }
                // The adapter is created with null data and filled through setNewData in a
                // 3-column grid. If this branch never runs, download progress events are dropped.
                if (mCampaignStartInfo.getRecommendGames() != null) {
                    mCampaignAppListAdapter = new CampaignAppListAdapter(R.layout.item_campaign_recommend_game, null);
                    mRlvCampaignGamesRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
                    mRlvCampaignGamesRecycleview.setAdapter(mCampaignAppListAdapter);
                    mCampaignAppListAdapter.setNewData(mCampaignStartInfo.getRecommendGames());
                }
                AnalyticsHelper.recordRedPacketEvent("enter_redpacket_campaign_status", "开启");
            } else {
                mLlCampaignEnd.setVisibility(View.VISIBLE);
                mLlCampaignStart.setVisibility(View.GONE);
                mIvCampaignNumberIcon.setVisibility(View.GONE);
                mTvCampaignNumber.setVisibility(View.GONE);
                mTvCampaignList.setVisibility(View.VISIBLE);
                // The total prize gets the 元 suffix, so 500 shows as 500元; the button shows the
                // winner count followed by its caption.
                mTvCampaignMoney.setText(mCampaignStartInfo.getCampaignMoney() + "元");
                mTvCampaignData.setText(mCampaignStartInfo.getCampaignData());
                mTvCampaignTitleDate.setText(mCampaignStartInfo.getCampaignDataTitle());
                mBtnCampaignGainMoney.setText(mCampaignStartInfo.getCampaignGetMoneyNumber() + "位宝宝获得奖金");
                // The hasMessages check stops a later call, such as the one after
                // CampaignEndEvent, from starting a second 10 ms loop. Two loops would each add 10
                // per tick and move the clock twice as fast.
                if (!mHandler.hasMessages(1)) {
                    mHandler.sendEmptyMessageDelayed(1, 10);
                }
                AnalyticsHelper.recordRedPacketEvent("enter_redpacket_campaign_status", "未开启");
            }
            mTvCampaignNumber.setText(mCampaignStartInfo.getPeopleNumber());
            mTvGoldCoinNumber.setText(mCampaignStartInfo.getGoldCoinNumber());
            mTvRedPacketNumber.setText(mCampaignStartInfo.getRedPacketNumber());
            mTvCashNumber.setText(mCampaignStartInfo.getCashNumber());
            mTvCampaignDescribe.setText(mCampaignStartInfo.getCampaignDescribe());

            mDialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent pkgProgressEvent) {
        // 推荐游戏列表只在活动开始时创建
        if (mCampaignAppListAdapter == null) {
            return;
        }
        String pkgName = pkgProgressEvent.getPkgName();
        mCampaignAppListAdapter.updateProgressWithPkgName(pkgProgressEvent.getProgress(), pkgName);
    }

    /**
     * A relogin event routes home with logout and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent event) {
        ActivityGotoUtil.gotoHomeActivityAndLogout(this);
        finish();
    }

    /**
     * Turns each ranking entry into a type-0 DanmuEntity that reads name 获得 amount金币, with the
     * portrait URL and a rising show time from seconds. It adds the batch to the container's cache
     * pool and schedules message 2 for 100 seconds later. Null info or an empty list adds nothing
     * and schedules no refresh.
     */
    @Override
    public void showDanmuInfo(RankingInfo rankingInfo) {
        if (rankingInfo != null) {
            List<RankingInfo.RankListBean> list = rankingInfo.getRankList();
            if (null != list && list.size() > 0) {
                List<Model> modelList = new ArrayList<Model>();

                for (RankingInfo.RankListBean rankListBean : list) {
                    DanmuEntity danmuEntity = new DanmuEntity();
                    danmuEntity.setContent(rankListBean.getUserName() + " 获得 " + rankListBean.getGoldAmount() + "金币");
                    danmuEntity.setImgUrl(rankListBean.getPortraitUrl());
                    danmuEntity.setType(0);
                    danmuEntity.setShowTime(++seconds * 1000);

                    modelList.add(danmuEntity);
                }
                mDcvCampaignDanmu.addDanmuIntoCachePool(modelList);
                mHandler.sendEmptyMessageDelayed(2, 100000); // 向弹幕阴池里添加弹幕
            }
        }
    }

    /**
     * Calls getRankingInfo with 100 and handles the result exactly as showDanmuInfo does,
     * including scheduling the next message 2. Each successful, non-empty fetch therefore queues
     * another one 100000 ms later, and a failure or an empty list ends the chain.
     */
    public void addDanmuInfo() {
        InterfaceDataManager.getRankingInfo(100, new InterfaceDataManager.Callback<RankingInfo>() {
            @Override
            public void success(RankingInfo object) {
                if (object != null) {
                    List<RankingInfo.RankListBean> list = object.getRankList();
                    if (null != list && list.size() > 0) {
                        List<Model> modelList = new ArrayList<Model>();
                        for (RankingInfo.RankListBean rankListBean : list) {
                            DanmuEntity danmuEntity = new DanmuEntity();
                            danmuEntity.setContent(rankListBean.getUserName() + " 获得 " + rankListBean.getGoldAmount() + "金币");
                            danmuEntity.setImgUrl(rankListBean.getPortraitUrl());
                            danmuEntity.setType(0);
                            danmuEntity.setShowTime(++seconds * 1000);

                            modelList.add(danmuEntity);
                        }
                        mDcvCampaignDanmu.addDanmuIntoCachePool(modelList);
                        mHandler.sendEmptyMessageDelayed(2, 100000); // 向弹幕阴池里添加弹幕
                    }
                }
            }

            // Failures are ignored, so no further refresh is queued.
            @Override
            public void failed(ErrorMessage errorMessage) {

            }
        });
    }

    /**
     * When the campaign ends, the presenter is asked for campaign data again with the same call
     * made at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CampaignEndEvent event) {
        mCampaignBeginPresenter.requestCampaignData();
    }

    /**
     * Routes to the home screen without finishing this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoHomeEvent gotoHomeEvent) {
        HomeRouter.routeToHome(this);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message, which stops both the 10 ms
     * clock and the 100 s refresh. The countdown is stopped only if it is running, and EventBus is
     * unregistered before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTvCampaignTimeLength != null && mTvCampaignTimeLength.isRun()){
            mTvCampaignTimeLength.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String setActName() {
        return "活动界面";
    }
}
