package com.meta.xyx.newdetail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.newdetail.fragment.DetailGameInfoFragment;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.TitleBarLayout;

import java.util.Collections;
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
    private DetailStartButton mStartButton;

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
        mTitleBarLayout.setBackClickCallback(v -> finish());
        bindHeader(mInfo, mTitleBarLayout, tv_app_name, iv_app_icon, tv_game_score, tv_game_play_count);
        vp_detail.setAdapter(new DetailPagesAdapter(getSupportFragmentManager(), Collections.singletonList(DetailGameInfoFragment.newInstance(mInfo))));
        mStartButton = new DetailStartButton(this, btn_start, mInfo);
    }

    /** The head of the recommend generation's detail: name, icon, score and play count. */
    public static void bindHeader(MetaAppInfo info, TitleBarLayout titleBar, TextView name, ImageView icon, TextView score, TextView playCount) {
        titleBar.setTitle(info.getAppName());
        name.setText(info.getAppName());
        GlideUtils.getInstance().display(icon.getContext(), info.getIconUrl(), icon);
        score.setText(String.format(Locale.CHINA, "%.1f分", info.averageRating));
        playCount.setText(String.format(Locale.CHINA, "%d人在玩", info.getAppDownCount()));
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            vp_detail.setCurrentItem(0);
        } else if (id == R.id.btn_start) {
            mStartButton.click();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        mStartButton.onProgress(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartButton.onResume();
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
}
