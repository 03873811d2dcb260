/*
 * Shows three tabs of GameLoveFragment, built with 1, 2 and 3 and titled by tablist. The layout,
 * view binding and tabs are set up in the first onResume rather than in onCreate. isFirst guards
 * that setup, so later resumes keep the existing pager.
 */
package com.meta.xyx.viewimpl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.adapter.MyViewpagerAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.viewimpl.applist.GameLoveFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity {

	@BindView(R.id.game_tablayout)
	TabLayout game_tablayout;
	@BindView(R.id.game_viewpager)
	ViewPager game_viewpager;
	@BindView(R.id.ib_left)
	ImageButton ib_lefr;
	@BindView(R.id.ib_left_select)
	CircleImageView ib_left_select;

	/**
	 * Set to false before initView so setup runs once per instance; a recreated activity starts
	 * again at true and builds new fragments.
	 */
	private boolean isFirst = true;
	private GameLoveFragment mLoveFragment;
	private GameLoveFragment mTimeFragment;
	private GameLoveFragment mToupdaFragment;

	//创建页卡标题
	private String[] tablist = new String[] { "我最爱玩", "我还能肝", "最新更新" };

	//创建fragment集合
	private List<Fragment> viewList = new ArrayList<Fragment>();

	private FragmentManager mSupportFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			setContentView(R.layout.playing_gameactivity);
			ButterKnife.bind(this);
			isFirst = false;
			initView();
		}
	}

	private void initView() {
		mSupportFragmentManager = getSupportFragmentManager();
		/**
		 * 添加三个fragment
		 */
		mLoveFragment = new GameLoveFragment(1);
		mTimeFragment = new GameLoveFragment(2);
		mToupdaFragment = new GameLoveFragment(3);
		/**
		 * 将三个fragment放人viewlist中
		 */
		viewList.add(mLoveFragment);
		viewList.add(mTimeFragment);
		viewList.add(mToupdaFragment);

		// Titles and fragments are matched by index, so tablist and viewList must keep the same
		// length and order.
		game_viewpager.setAdapter(new MyViewpagerAdapter(mSupportFragmentManager, tablist, viewList));
		game_tablayout.setupWithViewPager(game_viewpager);
	}

	@OnClick({R.id.ib_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_left:
				// Shows the highlight, posts a runnable that hides it after 50 ms, and finishes
				// the activity at once.
				ib_left_select.setVisibility(View.VISIBLE);
				ib_left_select.postDelayed(new Runnable() {
					@Override
					public void run() {
						ib_left_select.setVisibility(View.GONE);
					}
				},50);
				finish();
				break;
		}
	}

	@Override
	public String setActName() {
		return "activity:我正在玩";
	}
}
