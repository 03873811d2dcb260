package com.meta.xyx.coffers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.coffers.bean.CoffersHeaderEntity;
import com.meta.xyx.coffers.bean.ParticipationDataEntity;
import com.meta.xyx.coffers.callback.CoffersHomeCallBack;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.scratchers.prize.PrizeListActivity;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The coffers: the prize pool shared out among the cards, the user's cards, the participants who
 * earned most, and the ways to the exchange, prize, past winners, rule and card pages. A newcomer
 * is walked through it by the guide first.
 */
public class CoffersHomeActivity extends BaseActivity implements CoffersHomeCallBack {
    private static final String KEY_GUIDE_SHOWN = "key_coffers_home_guide_shown";
    @BindView(R.id.titleBar)
    ViewGroup titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_coffers_guide)
    RelativeLayout rl_coffers_guide;
    @BindView(R.id.ll_guide_1)
    LinearLayout ll_guide_1;
    @BindView(R.id.ll_guide_2)
    LinearLayout ll_guide_2;
    @BindView(R.id.ll_guide_3)
    LinearLayout ll_guide_3;
    @BindView(R.id.ll_guide_4)
    LinearLayout ll_guide_4;
    @BindView(R.id.ll_guide_5)
    LinearLayout ll_guide_5;
    @BindView(R.id.ll_guide_6)
    LinearLayout ll_guide_6;
    @BindView(R.id.iv_last_exchange)
    ImageView iv_last_exchange;
    @BindView(R.id.tv_last_exchange)
    TextView tv_last_exchange;
    @BindView(R.id.rl_guide_dividend)
    RelativeLayout rl_guide_dividend;
    private Unbinder unbinder;
    private CoffersHomeManager mManager;
    private final List<String> mRows = new ArrayList<>();
    private String mHeader = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffers_home);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("保险箱");
        iv_back.setOnClickListener(v -> finish());
        mManager = new CoffersHomeManager(this, this);
        findViewById(R.id.tv_coffers_rule).setOnClickListener(v -> mManager.jumpToRule());
        findViewById(R.id.tv_coffers_card).setOnClickListener(v -> mManager.jumpToWhatsCard());
        findViewById(R.id.tv_coffers_prize).setOnClickListener(v -> mManager.jumpToPrizeInfo());
        findViewById(R.id.tv_coffers_winners).setOnClickListener(v -> mManager.jumpToPastWinners());
        tv_last_exchange.setOnClickListener(v -> mManager.jumpToExchange(System.currentTimeMillis() / 86400000L));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(position == 0 ? mHeader : mRows.get(position - 1));
            }

            @Override
            public int getItemCount() {
                return mRows.size() + 1;
            }
        });
        if (!SharedPrefUtil.getBoolean(KEY_GUIDE_SHOWN, false)) {
            SharedPrefUtil.saveBoolean(KEY_GUIDE_SHOWN, true);
            rl_coffers_guide.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    @Override
    protected String setActName() {
        return "activity:保险箱首页";
    }

    private void refresh() {
        mManager.requestHeaderData();
        mManager.requestParticipationData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            refresh();
        }
    }

    @Override
    public void onHeaderRefresh(CoffersHeaderEntity.DataBean data) {
        if (data == null) {
            return;
        }
        mHeader = "奖池 " + data.getTotalPrize() / 100f + "元  " + data.getParticipants() + "人参与  我的卡片 " + data.getMyCards() + "张";
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onHeaderError(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage.getMsg());
    }

    @Override
    public void onParticipationRefresh(List<ParticipationDataEntity.DataBean> data) {
        mRows.clear();
        if (data != null) {
            for (ParticipationDataEntity.DataBean bean : data) {
                mRows.add(PrizeListActivity.row(bean.getRank(), bean.getNickName(), bean.getAmount()));
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onParticipationError(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage.getMsg());
    }

    /** The guide's steps: each one leads to the next, the last closes the guide. */
    @OnClick({R.id.tv_guide_1, R.id.tv_guide_2, R.id.tv_guide_3, R.id.iv_guide_4, R.id.tv_guide_5, R.id.ll_guide_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_1:
                ll_guide_1.setVisibility(View.GONE);
                ll_guide_2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_guide_2:
                ll_guide_2.setVisibility(View.GONE);
                ll_guide_3.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_guide_3:
                ll_guide_3.setVisibility(View.GONE);
                ll_guide_4.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_guide_4:
                ll_guide_4.setVisibility(View.GONE);
                ll_guide_5.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_guide_5:
                ll_guide_5.setVisibility(View.GONE);
                ll_guide_6.setVisibility(View.VISIBLE);
                break;
            default:
                rl_coffers_guide.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
