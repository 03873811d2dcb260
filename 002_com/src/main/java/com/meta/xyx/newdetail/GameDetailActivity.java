package com.meta.xyx.newdetail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.feed.gamedetail.GameStartHelper;
import com.meta.xyx.newdetail.fragment.DetailGameInfoFragment;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.TitleBarLayout;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game detail of the recommend generation ("info": the MetaAppInfo): title bar, score and play
 * count, the info page, and the start button that downloads the game through the
 * core and then starts it. (Its helpers GameDetailActivity$1 and $2 stand beside it, so it keeps no
 * anonymous classes of its own.)
 */
public class GameDetailActivity extends BaseActivity {
    MetaNestedParentLayout2 ns_detail;
    ViewPager vp_detail;
    TitleBarLayout mTitleBarLayout;
    ImageView iv_app_icon;
    TextView tv_app_name;
    TextView tv_game_score;
    TextView tv_game_play_count;
    Button btn_game_detail;
    Button btn_detail_career;
    Button btn_detail_reward;
    Button btn_detail_recommend;
    ConstraintLayout container_detail_float_tab;
    Button btn_float_game_detail;
    Button btn_float_detail_career;
    Button btn_float_detail_reward;
    Button btn_float_detail_recommend;
    DownloadProgressButton btn_start;
    RelativeLayout btn_challenge_start;
    Button btn_challenge;
    ImageView iv_event_float;
    LinearLayout cloudLayout;
    View bottom_line;

    private MetaAppInfo mInfo;
    private final GameStartHelper mGameStartHelper = new GameStartHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getIntent().getParcelableExtra(AppNewDetailActivity.EXTRA_INFO);
        if (mInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_game_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitleBarLayout.setTitle(mInfo.getAppName());
        mTitleBarLayout.setBackClickCallback(v -> finish());
        tv_app_name.setText(mInfo.getAppName());
        GlideUtils.getInstance().display(this, mInfo.getIconUrl(), iv_app_icon);
        tv_game_score.setText(String.format(Locale.CHINA, "%.1f分", mInfo.averageRating));
        tv_game_play_count.setText(String.format(Locale.CHINA, "%d人在玩", mInfo.getAppDownCount()));
        vp_detail.setAdapter(new PagesAdapter(Collections.singletonList(DetailGameInfoFragment.newInstance(mInfo))));
        refreshStartButton();
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            vp_detail.setCurrentItem(0);
        } else if (id == R.id.btn_start) {
            if (isInstalled()) {
                mGameStartHelper.start(mInfo);
            } else if (btn_start.getState() != DownloadProgressButton.STATE_DOWNLOADING) {
                btn_start.setState(DownloadProgressButton.STATE_DOWNLOADING);
                btn_start.setCurrentText("正在加载资源");
                DownloadHelper.getInstance().downloadStart(mInfo, Priority.Download.USER_REQUEST(), true);
            }
        }
    }

    private boolean isInstalled() {
        try {
            return MetaCore.isAppInstalled(mInfo.getPackageName());
        } catch (Throwable e) {
            return false;
        }
    }

    private void refreshStartButton() {
        btn_start.setState(DownloadProgressButton.STATE_NORMAL);
        btn_start.setCurrentText(isInstalled() ? "开始游戏" : "下载游戏");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if (!TextUtils.equals(event.getPkgName(), mInfo.getPackageName())) {
            return;
        }
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
            btn_start.setProgressText("正在加载资源", event.getProgress() * 100);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            refreshStartButton();
            mGameStartHelper.start(mInfo);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            btn_start.setState(DownloadProgressButton.STATE_PAUSE);
            btn_start.setCurrentText("重新加载");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGameStartHelper.setLaunchedGame(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setActName() {
        return "游戏详情-推荐";
    }

    private class PagesAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;

        PagesAdapter(List<Fragment> pages) {
            super(getSupportFragmentManager());
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
