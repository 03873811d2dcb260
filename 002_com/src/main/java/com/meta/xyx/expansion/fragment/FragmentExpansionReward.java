package com.meta.xyx.expansion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.expansion.bean.BeanExpansionRewardItemData;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;

/**
 * One week of expansion rewards: the games the user scored in, their points and prizes; last
 * week's page takes the prizes not taken yet.
 */
public class FragmentExpansionReward extends Fragment {
    private static final String KEY_TYPE = "expansion_type";
    private static final String TYPE_LAST_WEEK = "expansion_type_last_week";
    private TextView mList;
    private TextView mReceive;

    public static FragmentExpansionReward create(String type) {
        FragmentExpansionReward fragment = new FragmentExpansionReward();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expansion_reward, container, false);
        mList = view.findViewById(R.id.tv_expansion_reward_list);
        mReceive = view.findViewById(R.id.tv_expansion_reward_receive);
        mReceive.setOnClickListener(v -> receive(this::load));
        load();
        return view;
    }

    private boolean isLastWeek() {
        return TYPE_LAST_WEEK.equals(getArguments().getString(KEY_TYPE));
    }

    private void load() {
        HttpRequest.create(isLastWeek() ? HttpApi.API().getExpansionLastWeekReward() : HttpApi.API().getExpansionThisWeekReward())
                .call(new OnRequestCallback<BeanExpansionRewardItemData>() {
                    @Override
                    public void onSuccess(BeanExpansionRewardItemData bean) {
                        StringBuilder text = new StringBuilder();
                        boolean toTake = false;
                        if (bean.getData() != null) {
                            for (BeanExpansionRewardItemData.DataBean item : bean.getData()) {
                                text.append(item.getAppName()).append("  ").append(item.getPoint()).append("分  ")
                                        .append(item.getPrizeAmount() / 100f).append("元  ").append(item.getSettlementStr()).append('\n');
                                toTake |= item.getPrizeState() == 1;
                            }
                        }
                        mList.setText(text.length() == 0 ? "暂无上榜游戏" : text.toString().trim());
                        mReceive.setVisibility(toTake ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        ToastUtil.showToast(e.getErrorMsg());
                    }
                });
    }

    /** Takes last week's prizes, then runs reload; the category detail page takes them the same way. */
    public static void receive(Runnable reload) {
        HttpRequest.create(HttpApi.API().receiveExpansionLastWeekReward(new HashMap<>())).call(new OnRequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtil.showToast(bean.getReturn_msg());
                reload.run();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }
}
