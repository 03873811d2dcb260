package com.meta.xyx.newdetail;

import android.app.AlertDialog;
import com.google.gson.Gson;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.youji.bean.AchieveDialogBean;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.detail.event.AppDetailClickImageEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.newdetail.bean.DetailImageOrVideoBean;
import com.meta.xyx.newdetail.fragment.DetailCommentFragment;
import com.meta.xyx.newdetail.fragment.DetailGameInfoFragment;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.view.MyRatingBar;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.viewimpl.other.ImageDetailActivity;
import com.meta.xyx.widgets.DownloadProgressButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game detail ("info": the MetaAppInfo): icon, name, size and score over two pages, the game's
 * info (text, screenshots, games you may like) and its comments. The start button downloads the
 * game through the core and starts it when it is there.
 */
public class AppNewDetailActivity extends BaseActivity implements IGameDetailCallback {
    public static final String EXTRA_INFO = "info";
    private static final int PAGE_INFO = 0;
    private static final int PAGE_COMMENT = 1;

    TextView tv_detail_top_name;
    ImageButton iv_detail_search;
    MetaNestedParentLayout2 ns_detail;
    RoundedImageView iv_app_icon;
    TextView tv_app_name;
    TextView tv_apk_size;
    TextView tv_apk_size_streaming;
    TextView tv_app_info;
    MyRatingBar rating_bar;
    TextView tv_rating;
    Button btn_game_detail;
    Button btn_detail_career;
    Button btn_detail_reward;
    Button btn_float_detail_intermodal;
    Button btn_detail_intermodal;
    ViewPager vp_detail;
    DownloadProgressButton btn_start;
    LinearLayout linear_detail_float_tab;
    Button btn_float_game_detail;
    Button btn_float_detail_career;
    Button btn_float_detail_reward;
    LinearLayout frame_detail_bottom;
    RelativeLayout btn_challenge_start;
    Button btn_challenge;
    ImageView iv_event_float;
    LinearLayout cloudLayout;
    View clDetailComment;
    TextView tvDetailComment;
    View ivDetailCommentDot;
    ImageView ivDetailComment;
    View clFloatDetailComment;
    TextView tvFloatDetailComment;
    View ivFloatDetailCommentDot;
    ImageView ivFloatDetailComment;

    protected MetaAppInfo mInfo;
    private DetailStartButton mStartButton;

    protected int getLayoutId() {
        return R.layout.activity_app_new_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getIntent().getParcelableExtra(EXTRA_INFO);
        if (mInfo == null) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        bindHeader(mInfo, tv_app_name, tv_detail_top_name, iv_app_icon, tv_apk_size, tv_app_info, rating_bar, tv_rating);
        vp_detail.setAdapter(new DetailPagesAdapter(getSupportFragmentManager(),
                Arrays.asList(DetailGameInfoFragment.newInstance(mInfo), DetailCommentFragment.newInstance(mInfo))));
        vp_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(PAGE_INFO);
        mStartButton = new DetailStartButton(this, btn_start, mInfo);
    }

    /** The detail's head: name (also in the top bar), icon, size, version and author, rating. */
    public static void bindHeader(MetaAppInfo info, TextView name, TextView topName, ImageView icon, TextView size,
                                  TextView appInfo, MyRatingBar ratingBar, TextView rating) {
        name.setText(info.getAppName());
        topName.setText(info.getAppName());
        GlideUtils.getInstance().display(icon.getContext(), info.getIconUrl(), icon);
        size.setText(String.format(Locale.CHINA, "%.1fM", info.apkSize / 1024f / 1024f));
        appInfo.setText(TextUtils.isEmpty(info.getVersionName()) ? info.getAuthorName()
                : info.getVersionName() + "  " + (info.getAuthorName() == null ? "" : info.getAuthorName()));
        ratingBar.setStarMark((float) info.averageRating / 2f);
        rating.setText(String.format(Locale.CHINA, "%.1f", info.averageRating));
    }

    private void selectTab(int page) {
        btn_game_detail.setSelected(page == PAGE_INFO);
        btn_float_game_detail.setSelected(page == PAGE_INFO);
        clDetailComment.setSelected(page == PAGE_COMMENT);
        clFloatDetailComment.setSelected(page == PAGE_COMMENT);
        if (vp_detail.getCurrentItem() != page) {
            vp_detail.setCurrentItem(page);
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_detail_back) {
            finish();
        } else if (id == R.id.iv_detail_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            selectTab(PAGE_INFO);
        } else if (id == R.id.cl_detail_comment || id == R.id.cl_float_detail_comment) {
            selectTab(PAGE_COMMENT);
        } else if (id == R.id.btn_start) {
            onClickStartBtn();
        }
    }

    /** Shows or hides the start bar (a web page in the detail asks for it). */
    public void toggleBottomButton(boolean show) {
        frame_detail_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickStartBtn() {
        mStartButton.click();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartButton.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        mStartButton.onProgress(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDetailClickImageEvent event) {
        Intent intent = new Intent(this, ImageDetailActivity.class);
        intent.putStringArrayListExtra("imgs", event.getDatas());
        intent.putExtra("position", event.getPosition());
        startActivity(intent);
    }

    @Override
    public void onClickGameCovers(List<DetailImageOrVideoBean> covers, int position) {
        ArrayList<String> images = new ArrayList<>();
        for (DetailImageOrVideoBean cover : covers) {
            images.add(cover.getImageUrl());
        }
        onEvent(new AppDetailClickImageEvent(position, images));
    }

    @Override
    public ViewGroup getVideoContainer() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setActName() {
        return "游戏详情";
    }

    /** A page's achievement of this game: its name, what it asks and how far the user is. */
    public void showCareerDialog(String careerDialogBean) {
        AchieveDialogBean bean = new Gson().fromJson(careerDialogBean, AchieveDialogBean.class);
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(bean.getAchievement_name())
                .setMessage(bean.getAchievement_context() + "\n" + bean.getNowTime() + "/" + bean.getTotalTime())
                .setPositiveButton(android.R.string.ok, null).show());
    }

    /** The page's answer to an achievement reward claim. */
    public void setCareerBoxValue(String success) {
        runOnUiThread(() -> ToastUtil.showToast(success.contains("ERROR") ? "领取失败！" : success));
    }
}
