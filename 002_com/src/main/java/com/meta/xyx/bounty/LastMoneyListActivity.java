/*
 * Hosts the bounty screen: a toolbar with a back arrow and a tab bar over a ViewPager holding two
 * BountyFragment pages, last week first and this week second. The boolean intent extra
 * KEY_CAN_FETCH picks the opening page, with true selecting last week and false or absent
 * selecting this week. After the pager is set up, configWeight gives the tab bar full width and a
 * fixed 40dp height.
 */
package com.meta.xyx.bounty;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.adapter.MyViewpagerAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class LastMoneyListActivity extends BaseActivity {
    /**
     * Boolean extra read in onCreate; LastMoneyRouter starts this activity without it, so that
     * path opens on the this-week tab.
     */
    public static final String KEY_CAN_FETCH = "key_can_fetch";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(com.meta.getui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_share)
    TextView tvRightShare;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_shortcut)
    ImageButton ibShortcut;
    @BindView(R.id.ib_ring)
    ImageView ibRing;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.game_tablayout)
    XTabLayout gameTablayout;
    @BindView(R.id.game_viewpager)
    ViewPager gameViewpager;
    /**
     * Titles pair with fragmentList by index, with 0 the last-week page and 1 the this-week page,
     * so reordering one list means reordering the other.
     */
    private String[] tabList = {"上周奖金", "本周奖金"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 766, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 766, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtain_money);
        // Binding has to come after setContentView and before any use of tvTitle, toolbar or the
        // pager fields below.
        ButterKnife.bind(this);
        tvTitle.setText("领取赏金");
        toolbar.setNavigationIcon(R.drawable.target_back_arrow);
        // Captured so the navigation lambda can pass this activity to IntentUtil.backThActivity
        // when the back arrow is tapped.
        LastMoneyListActivity activity = this;
        toolbar.setNavigationOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, LastMoneyListActivity.this, changeQuickRedirect, false, 768, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, LastMoneyListActivity.this, changeQuickRedirect, false, 768, new Class[]{View.class}, Void.TYPE);
            } else {
                IntentUtil.backThActivity(activity);
            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        BountyFragment lastBountyFragment = BountyFragment.newInstance(BountyFragment.BountyTime.LAST);
        BountyFragment thisBountyFragment = BountyFragment.newInstance(BountyFragment.BountyTime.THIS);
        fragmentList.add(lastBountyFragment);
        fragmentList.add(thisBountyFragment);

        gameViewpager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), tabList, fragmentList));
        gameTablayout.setupWithViewPager(gameViewpager);
        boolean canFetchLastBounty = getIntent().getBooleanExtra(KEY_CAN_FETCH, false);
        // Example: KEY_CAN_FETCH true gives position 0, the last-week page; false or missing gives
        // 1, the this-week page.
        int position = canFetchLastBounty ? 0 : 1;
        gameViewpager.setCurrentItem(position);
        configWeight();
    }

    private void configWeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 767, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 767, null, Void.TYPE);
            return;
        }
        // New LinearLayout params replace the tab bar's existing ones entirely, with 40dp turned
        // into pixels by DensityUtil.dip2px for this screen's density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40.0F));
        gameTablayout.setLayoutParams(lp);
    }

    @Override
    public String setActName() {
        return "activity:领取赏金";
    }
}
