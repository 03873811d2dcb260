package com.meta.xyx.campaign.view.viewimpl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.campaign.adapter.BounsListRecycleViewAdapter;
import com.meta.xyx.campaign.bean.UserInfo;
import com.meta.xyx.campaign.presenter.CampaignBonusListPresenter;
import com.meta.xyx.campaign.presenter.presenterimpl.CampaignBonusListPresenterImp;
import com.meta.xyx.campaign.view.CampaignBonusListView;

import java.util.List;

/**
 * The campaign's bonus list: the user's cash, gold and place (the "cash", "gold" and "ranking" extras), the
 * top three of today's or the whole ranking, and the places from the fourth on.
 */
public class CampaignBonusListViewActivity extends BaseActivity implements CampaignBonusListView {
    private CampaignBonusListPresenter mPresenter;
    private TextView mTvTopThree;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_bonus_list_layout);
        ((TextView) findViewById(R.id.tv_bonus_list_mine)).setText(getIntent().getStringExtra("ranking") + "  "
                + getIntent().getStringExtra("gold") + "金币  " + getIntent().getStringExtra("cash"));
        mTvTopThree = findViewById(R.id.tv_bonus_list_top);
        mRecyclerView = findViewById(R.id.rv_bonus_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new CampaignBonusListPresenterImp(this);
        findViewById(R.id.iv_bounslist_back).setOnClickListener(v -> backThActivity());
        findViewById(R.id.tv_bonus_list_today).setOnClickListener(v -> mPresenter.getBounsListDataByType("today"));
        findViewById(R.id.tv_bonus_list_total).setOnClickListener(v -> mPresenter.getBounsListDataByType("total"));
        mPresenter.getBounsListDataByType("today");
    }

    @Override
    public void setBounsListData(List<UserInfo> userInfoList) {
        StringBuilder top = new StringBuilder();
        for (int i = 0; i < Math.min(3, userInfoList.size()); i++) {
            UserInfo info = userInfoList.get(i);
            top.append(i + 1).append(' ').append(info.getNickName()).append(' ').append(info.getGold()).append("金币 ").append(info.getCash()).append('\n');
        }
        mTvTopThree.setText(top.toString().trim());
        mRecyclerView.setAdapter(new BounsListRecycleViewAdapter(this, userInfoList.subList(Math.min(3, userInfoList.size()), userInfoList.size())));
    }

    @Override
    protected String setActName() {
        return "活动奖金榜";
    }
}
