package com.meta.xyx.expansion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.expansion.BeanExpansionDetailConfig;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.expansion.fragment.FragmentExpansionReward;
import com.meta.xyx.utils.ToastUtil;

/**
 * One expansion category: the user's points today and this week, the prize waiting to be taken,
 * and the ranks of its games. Opened with the category id under "expansion_data".
 */
public class ActivityExpansionDetail extends BaseActivity {
    @BindView(R.id.tv_include_toolbar_title)
    TextView tv_include_toolbar_title;
    @BindView(R.id.tv_include_toolbar_menu)
    TextView tv_include_toolbar_menu;
    @BindView(R.id.tv_expansion_detail_week_reward)
    TextView tv_expansion_detail_week_reward;
    @BindView(R.id.tv_expansion_detail_today_reward)
    TextView tv_expansion_detail_today_reward;
    @BindView(R.id.tv_expansion_detail_reward_money_name)
    TextView tv_expansion_detail_reward_money_name;
    @BindView(R.id.tv_expansion_detail_reward_money)
    TextView tv_expansion_detail_reward_money;
    @BindView(R.id.tv_expansion_detail_reward_ad)
    TextView tv_expansion_detail_reward_ad;
    @BindView(R.id.tv_expansion_detail_this_week_reward)
    TextView tv_expansion_detail_this_week_reward;
    @BindView(R.id.tv_expansion_detail_next_level_reward)
    TextView tv_expansion_detail_next_level_reward;
    @BindView(R.id.tv_expansion_detail_next_level_reward_name)
    TextView tv_expansion_detail_next_level_reward_name;
    @BindView(R.id.pb_expansion_detail_reward_progress)
    ProgressBar pb_expansion_detail_reward_progress;
    @BindView(R.id.iv_expansion_detail_receive_icon)
    ImageView iv_expansion_detail_receive_icon;
    @BindView(R.id.tv_expansion_start)
    TextView tv_expansion_start;
    @BindView(R.id.recycler_expansion_reward_level)
    RecyclerView recycler_expansion_reward_level;
    @BindView(R.id.recycler_expansion_reward_rule)
    RecyclerView recycler_expansion_reward_rule;
    private Unbinder unbinder;
    private String mClassicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expansion_detail);
        unbinder = ButterKnife.bind(this);
        mClassicId = getIntent().getStringExtra("expansion_data");
        tv_include_toolbar_title.setText("赞助赛");
        tv_include_toolbar_menu.setText("奖励");
        recycler_expansion_reward_level.setLayoutManager(new LinearLayoutManager(this));
        recycler_expansion_reward_rule.setLayoutManager(new LinearLayoutManager(this));
        load();
    }

    @Override
    protected String setActName() {
        return "activity:扩品类详情页面";
    }

    private void load() {
        PublicInterfaceDataManager.getExpansionDetailConfig(mClassicId, new PublicInterfaceDataManager.Callback<BeanExpansionDetailConfig>() {
            @Override
            public void success(BeanExpansionDetailConfig config) {
                BeanExpansionDetailConfig.DataBean data = config.getData();
                if (data == null || unbinder == null) {
                    return;
                }
                tv_expansion_detail_today_reward.setText(String.valueOf(data.getTodaysPoint()));
                tv_expansion_detail_week_reward.setText(String.valueOf(data.getTotalPoint()));
                tv_expansion_detail_reward_money.setText(data.getCanAcquirePrize() / 100f + "元");
                iv_expansion_detail_receive_icon.setVisibility(data.getCanAcquirePrize() > 0 ? View.VISIBLE : View.GONE);
                int rank = 0;
                if (data.getMissionRankList() != null) {
                    for (BeanExpansionDetailConfig.DataBean.MissionRankListBean bean : data.getMissionRankList()) {
                        if (String.valueOf(bean.getClassicId()).equals(mClassicId)) {
                            rank = bean.getMissionRank();
                            pb_expansion_detail_reward_progress.setProgress(Math.min(100, bean.getHonorPoint()));
                        }
                    }
                }
                tv_expansion_detail_this_week_reward.setText(rank > 0 ? "本周第" + rank + "名" : "本周未上榜");
                tv_expansion_detail_reward_ad.setVisibility(data.getCanWatchAd() == 1 && data.getWatchedAd() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.showToast(errorMessage.getMsg());
            }
        });
    }

    @OnClick({R.id.tv_include_toolbar_menu, R.id.tv_expansion_detail_reward_ad, R.id.tv_expansion_start, R.id.iv_include_toolbar_back, R.id.frame_expansion_detail_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_include_toolbar_menu:
                startActivity(new Intent(this, ActivityExpansionReward.class).putExtra(ActivityExpansionReward.TYPE_INTEM, ActivityExpansionReward.TYPE_INTEM_LAST));
                break;
            case R.id.tv_expansion_detail_reward_ad:
                // The ad SDKs never fill here, so the ad's reward is never reported.
                ToastUtil.showToast("暂无广告");
                break;
            case R.id.frame_expansion_detail_receive:
                FragmentExpansionReward.receive(this::load);
                break;
            case R.id.tv_expansion_start:
            case R.id.iv_include_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
