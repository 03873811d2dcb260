package com.meta.xyx.newdetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.newdetail.AppNewDetailActivity;
import com.meta.xyx.newdetail.DetailPagesAdapter;
import com.meta.xyx.newdetail.IGameDetailClickStartBtnCallback;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.utils.view.MyRatingBar;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.DownloadProgressButton;

import java.util.Arrays;

/**
 * The game detail as a fragment: icon, name, size and score over two pages, the game's info and
 * its comments. Its start button is the host's (an IGameDetailClickStartBtnCallback).
 */
public class AppNewDetailContainerFragment extends BaseFragment {
    private static final String KEY_INFO = "key_detail_info";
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
    Button btn_detail_comment;
    ViewPager vp_detail;
    DownloadProgressButton btn_start;
    LinearLayout linear_detail_float_tab;
    Button btn_float_game_detail;
    Button btn_float_detail_career;
    Button btn_float_detail_comment;
    Button btn_float_detail_reward;
    LinearLayout frame_detail_bottom;
    RelativeLayout btn_challenge_start;
    Button btn_challenge;
    ImageView iv_event_float;
    LinearLayout cloudLayout;
    Button btn_float_detail_intermodal;
    Button btn_detail_intermodal;

    public static AppNewDetailContainerFragment newInstance(MetaAppInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        AppNewDetailContainerFragment fragment = new AppNewDetailContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_new_detail_container, container, false);
        ButterKnife.bind(this, view);
        MetaAppInfo info = getArguments().getParcelable(KEY_INFO);
        AppNewDetailActivity.bindHeader(info, tv_app_name, tv_detail_top_name, iv_app_icon, tv_apk_size, tv_app_info, rating_bar, tv_rating);
        vp_detail.setAdapter(new DetailPagesAdapter(getChildFragmentManager(),
                Arrays.asList(DetailGameInfoFragment.newInstance(info), DetailCommentFragment.newInstance(info))));
        vp_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(PAGE_INFO);
        return view;
    }

    private void selectTab(int page) {
        btn_game_detail.setSelected(page == PAGE_INFO);
        btn_float_game_detail.setSelected(page == PAGE_INFO);
        btn_detail_comment.setSelected(page == PAGE_COMMENT);
        btn_float_detail_comment.setSelected(page == PAGE_COMMENT);
        if (vp_detail.getCurrentItem() != page) {
            vp_detail.setCurrentItem(page);
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_detail_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            selectTab(PAGE_INFO);
        } else if (id == R.id.btn_detail_comment || id == R.id.btn_float_detail_comment) {
            selectTab(PAGE_COMMENT);
        } else if (id == R.id.btn_start && getActivity() instanceof IGameDetailClickStartBtnCallback) {
            ((IGameDetailClickStartBtnCallback) getActivity()).onClickStartBtn();
        }
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    public void fetchData() {
    }

    @Override
    protected String setFragmentName() {
        return "游戏详情";
    }
}
