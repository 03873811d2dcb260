package com.meta.xyx.cps;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.http.MetaHttpAPI;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All the games that pay for play (CPL), the "more" page of the challenge tab's CPL row; a tapped
 * game opens its detail.
 */
public class CpsActivity extends BaseActivity {
    private final List<CpsData.CpsBean> mGames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cps);
        findViewById(R.id.iv_cps_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_cps_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CpsData.CpsBean bean = mGames.get(position);
                ((TextView) holder.itemView).setText(bean.getAppName() + "  " + ("cash".equalsIgnoreCase(bean.getRewardType())
                        ? Long.parseLong(bean.getRewardValue()) / 100f + "元" : bean.getRewardValue() + "金币"));
                holder.itemView.setOnClickListener(v -> ActivityRouter.gotoDetailActivity(CpsActivity.this, bean.getCdnUrl()));
            }

            @Override
            public int getItemCount() {
                return mGames.size();
            }
        });
        HttpRequest.create(MetaHttpAPI.F_API().getCpsGameList()).call(new OnRequestCallback<CpsData>() {
            @Override
            public void onSuccess(CpsData data) {
                mGames.clear();
                if (data.getData() != null) {
                    mGames.addAll(data.getData());
                }
                list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "activity:玩游戏赚钱";
    }
}
