package com.meta.xyx.gametrace.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.gametrace.GameTargetFragment;

/**
 * The user's game targets in two tabs, still to reach and reached.
 */
public class GameTraceTargetActivity extends BaseActivity {
    private static final String[] TAGS = {"uncomplete", "complete"};
    private static final String[] TITLES = {"未完成", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_trace_target);
        findViewById(R.id.iv_target_back).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.vp_target);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GameTargetFragment fragment = new GameTargetFragment();
                Bundle args = new Bundle();
                args.putString("tag", TAGS[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAGS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        XTabLayout tabs = findViewById(R.id.tl_target);
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected String setActName() {
        return "游戏目标";
    }
}
