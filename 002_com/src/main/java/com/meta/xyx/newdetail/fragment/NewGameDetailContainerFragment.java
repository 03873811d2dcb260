package com.meta.xyx.newdetail.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.newdetail.DetailPagesAdapter;
import com.meta.xyx.newdetail.GameDetailActivity;
import com.meta.xyx.newdetail.IGameDetailClickStartBtnCallback;
import java.util.Collections;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.TitleBarLayout;


/**
 * The recommend generation's game detail as a fragment: title bar, score and play count over the
 * game's info page. Its start button is the host's (an IGameDetailClickStartBtnCallback).
 */
public class NewGameDetailContainerFragment extends BaseFragment {
    private static final String KEY_INFO = "key_detail_info";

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

    public static NewGameDetailContainerFragment newInstance(MetaAppInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        NewGameDetailContainerFragment fragment = new NewGameDetailContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_game_detail, container, false);
        ButterKnife.bind(this, view);
        MetaAppInfo info = getArguments().getParcelable(KEY_INFO);
        mTitleBarLayout.setBackClickCallback(v -> getActivity().finish());
        GameDetailActivity.bindHeader(info, mTitleBarLayout, tv_app_name, iv_app_icon, tv_game_score, tv_game_play_count);
        vp_detail.setAdapter(new DetailPagesAdapter(getChildFragmentManager(), Collections.singletonList(DetailGameInfoFragment.newInstance(info))));
        return view;
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            vp_detail.setCurrentItem(0);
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
        return "游戏详情-推荐";
    }
}
