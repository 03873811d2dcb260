package com.meta.xyx.viewimpl.other.msgbox;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.bean.ActivityBeanList;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.viewimpl.WebActivity;

import java.util.Collections;
import java.util.List;

/** The inbox's activity tab: the running campaigns; tapping one opens its page. */
public class FragmentActivityBox extends Fragment {
    private BaseQuickAdapter<ActivityBeanList.ActivityBean, BaseViewHolder> adapter;
    private TextView tvEmpty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_box, container, false);
        tvEmpty = view.findViewById(R.id.tv_msg_box_empty);
        RecyclerView list = view.findViewById(R.id.rv_msg_box);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ActivityBeanList.ActivityBean, BaseViewHolder>(R.layout.item_msg_box, null) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBeanList.ActivityBean campaign) {
                helper.setText(R.id.tv_msg_box_title, campaign.getSimpleTitle())
                        .setText(R.id.tv_msg_box_content, campaign.getSimpleText())
                        .setText(R.id.tv_msg_box_state, "去看看");
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            ActivityBeanList.ActivityBean campaign = adapter.getItem(position);
            startActivity(WebActivity.newIntent(getContext(), campaign.getSimpleTitle(), campaign.getDestinationUrl()));
        });
        list.setAdapter(adapter);
        InterfaceDataManager.getCampaignList(this, new InterfaceDataManager.Callback<List<ActivityBeanList.ActivityBean>>() {
            @Override
            public void success(List<ActivityBeanList.ActivityBean> campaigns) {
                show(campaigns == null ? Collections.emptyList() : campaigns);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                show(Collections.emptyList());
            }
        });
        return view;
    }

    private void show(List<ActivityBeanList.ActivityBean> campaigns) {
        adapter.setNewData(campaigns);
        tvEmpty.setVisibility(campaigns.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
