package com.meta.xyx.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeCategoryViewBinder;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeFourPackViewBinder;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder;
import com.meta.xyx.newhome.marquee.MarqueeView;
import com.meta.xyx.newhome.view.PullRefreshCustomDrawable;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.task.bean.LoginPersonRewardResponse;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.CountDownTextView;
import com.meta.xyx.viewimpl.HomeContract;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The home of the generation before the tabbed one: toolbar with balances, the game feed that
 * NewHomeViewManager loads (pull to refresh), and the bottom tabs, which go to the current home.
 */
public class NewHomeActivity extends BaseActivity implements NewHomeDataCallback, HomeContract.HomeView {
    View mToolbarView;
    RecyclerView mRecyclerView;
    CircleImageView personalIcon;
    ImageView redPacketIcon;
    CountDownTextView tvRedPacket;
    ImageView flSearch;
    RelativeLayout relative_gold;
    RelativeLayout relative_money;
    TextView tv_main_gold;
    TextView tv_main_money;
    LinearLayout lin_home_tab_task;
    TextView tv_home_tab_task;
    ImageView iv_home_tab_task;
    LinearLayout lin_home_tab_youji;
    TextView tv_home_tab_youji;
    ImageView iv_home_tab_youji;
    LinearLayout ll_bg;
    RelativeLayout mRlRoot;
    PullRefreshLayout refresh;
    MarqueeView mMarqueeView;

    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private HomeContract.HomePresenter mPresenter;
    private NewHomeViewManager mViewManager;
    private NewHomeDialogHelper mDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_page);
        ButterKnife.bind(this);
        new NewHomePresenter(this);
        mViewManager = new NewHomeViewManager(this, this, mPresenter);
        mDialogHelper = new NewHomeDialogHelper(this, mViewManager, mRlRoot);
        NewHomeSpaceViewBinder spaceViewBinder = new NewHomeSpaceViewBinder();
        mAdapter.register(NewHomeSpace.class, spaceViewBinder);
        mAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());
        mAdapter.register(NewHomeCategory.class, new NewHomeCategoryViewBinder());
        mAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        PullRefreshCustomDrawable drawable = new PullRefreshCustomDrawable(this, refresh);
        drawable.setAdapter(spaceViewBinder);
        refresh.setRefreshDrawable(drawable);
        refresh.setOnRefreshListener(() -> mViewManager.getFeedItemList(false));
        mViewManager.getFeedItemList(true);
        mViewManager.getUserInfo(false);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.include_iv_main_bar_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.include_personal_icon) {
            HomeRouter.routeToHome(this, "PersonalCenterFragment");
        } else if (id == R.id.include_red_packet_icon || id == R.id.include_red_packet_rl) {
            mDialogHelper.showCollarRedDialog();
        } else if (id == R.id.include_relative_gold || id == R.id.lin_home_tab_task) {
            HomeRouter.routeToHome(this, "TaskFragment");
        } else if (id == R.id.lin_home_tab_youji) {
            HomeRouter.routeToHome(this, "YoujiFragment");
        } else if (id == R.id.include_relative_money) {
            HomeRouter.routeToHome(this, "luckyFragment");
        }
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void didUpdateFeedItems(Items items) {
        refresh.setRefreshing(false);
        mAdapter.setItems(new Items(items));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchError(ErrorMessage error) {
        refresh.setRefreshing(false);
        ToastUtil.show(this, "网络不给力，请检查网络设置");
    }

    @Override
    public void getUserInfoSuccess(MetaUserInfo userInfo) {
        GlideUtils.getInstance().display(this, userInfo.getUserIcon(), personalIcon);
        try {
            tv_main_money.setText(String.format("%S元", NumberUtil.convertBranchToChief(Long.parseLong(userInfo.getUserBalance()))));
            tv_main_gold.setText(NumberUtil.convertGoldUnit(userInfo.getUserGold()));
        } catch (NumberFormatException e) {
            tv_main_money.setText("0元");
        }
    }

    @Override
    public void updateSearchHint(String hint) {
    }

    @Override
    public void firstOpenAppShowGirlFloat() {
    }

    @Override
    public void showYouJiShowFloat() {
    }

    @Override
    public void showTaskShowFloat() {
    }

    @Override
    public void findLikeGameShowGirlFloat() {
    }

    @Override
    public void noPlayAndBackShowGirlFloat() {
    }

    @Override
    public void showLoginNewPersonRewardDialog(LoginPersonRewardResponse body) {
    }

    @Override
    public void hideLoginNewPersonRewardDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewManager.destroy();
        mDialogHelper.destory();
        if (mPresenter != null) {
            mPresenter.stopLaunchingAnimation();
        }
    }

    @Override
    protected String setActName() {
        return "新首页";
    }
}
