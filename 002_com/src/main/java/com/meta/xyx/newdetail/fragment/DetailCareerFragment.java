package com.meta.xyx.newdetail.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.CareerTalentRankBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * The career page of a game's detail: the game's weekly ranking (its first three players) and last
 * week's honor prize.
 */
public class DetailCareerFragment extends BaseFragment {
    private static final String KEY_PACKAGE = "key_detail_career_package";

    NestedScrollView ns_detail_career;
    TextView tv_career_my_honor;
    TextView tv_career_current_reword;
    RecyclerView recycler_career_honor;
    TextView tv_career_add_honor_percentage;
    TextView tv_career_add_honor;
    TextView tv_career_week_honor;
    TextView tv_career_next_cut_up;
    ProgressBar pd_career_week_honor;
    TextView tv_career_talent_city;
    TextView tv_career_talent_index;
    CircleImageView cv_career_first_ranking_head;
    TextView tv_career_first_ranking_name;
    TextView tv_career_first_ranking_score;
    CircleImageView cv_career_second_ranking_head;
    TextView tv_career_second_ranking_name;
    TextView tv_career_second_ranking_score;
    CircleImageView cv_career_third_ranking_head;
    TextView tv_career_third_ranking_name;
    TextView tv_career_third_ranking_score;
    ImageView iv_career_honor_reward;
    RecyclerView recycler_career_ticket;

    private String mPackageName;

    public static DetailCareerFragment newInstance(String packageName) {
        Bundle args = new Bundle();
        args.putString(KEY_PACKAGE, packageName);
        DetailCareerFragment fragment = new DetailCareerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_career, container, false);
        ButterKnife.bind(this, view);
        mPackageName = getArguments().getString(KEY_PACKAGE);
        InterfaceDataManager.getTalentRank(mPackageName, new InterfaceDataManager.Callback<List<CareerTalentRankBean.DataBean.MyRankingInfoBean>>() {
            @Override
            public void success(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> ranking) {
                if (tv_career_first_ranking_name != null && ranking != null) {
                    showRanking(ranking);
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
            }
        });
        return view;
    }

    private void showRanking(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> ranking) {
        CircleImageView[] heads = {cv_career_first_ranking_head, cv_career_second_ranking_head, cv_career_third_ranking_head};
        TextView[] names = {tv_career_first_ranking_name, tv_career_second_ranking_name, tv_career_third_ranking_name};
        TextView[] scores = {tv_career_first_ranking_score, tv_career_second_ranking_score, tv_career_third_ranking_score};
        for (int i = 0; i < heads.length && i < ranking.size(); i++) {
            CareerTalentRankBean.DataBean.MyRankingInfoBean player = ranking.get(i);
            GlideUtils.getInstance().display(getContext(), player.getPortrait(), heads[i]);
            names[i].setText(player.getNickName());
            scores[i].setText(String.format(Locale.CHINA, "%.1f", player.getAmount() / 100.0f));
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.lin_career_honor_reward) {
            InterfaceDataManager.getObtainMoney(mPackageName, new InterfaceDataManager.Callback<String>() {
                @Override
                public void success(String message) {
                    ToastUtil.showToast(message);
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    ToastUtil.showToast(errorMessage.getMsg());
                }
            });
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
        return "详情-生涯";
    }
}
