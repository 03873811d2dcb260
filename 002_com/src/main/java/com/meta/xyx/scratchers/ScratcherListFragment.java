package com.meta.xyx.scratchers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.bean.ScratcherListBean;
import com.meta.xyx.scratchers.event.ScratcherCustomItemClick;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.youji.teahome.teaui.ScratchCardAdapter;
import com.meta.xyx.youji.teahome.view.WaveLoadingView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The lucky tab: the scratch cards of the day; a card is handed to the host, which opens it.
 */
public class ScratcherListFragment extends SimpleBaseFragment {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefresh_luck_list;
    ImageView iv_lucky_red_dot;
    LinearLayout lin_old_scratcher;
    TextView tv_old_scratcher_operation;
    WaveLoadingView wave_float_gold;
    FrameLayout fr_new_scratcher;
    TextView tvScratcherOperation;

    private ScratchCardAdapter mAdapter;

    /** The host that opens a card. */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ScratcherListBeanData item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_scratcher_list;
    }

    @Override
    protected String setFragmentName() {
        return "刮刮卡";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScratchCardAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        swipeRefresh_luck_list.setOnRefreshListener(this::loadCards);
        loadCards();
    }

    private void loadCards() {
        HttpRequest.create(HttpApi.API().getScratcherList(new HashMap<>())).call(new OnRequestCallback<ScratcherListBean>() {
            @Override
            public void onSuccess(ScratcherListBean bean) {
                swipeRefresh_luck_list.setRefreshing(false);
                mAdapter.setNewData(bean.getData() != null ? Arrays.asList(bean.getData()) : new ArrayList<>());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                swipeRefresh_luck_list.setRefreshing(false);
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    public void onClick(View view) {
        // The card offers lead to the tasks that earn more cards.
        EventBus.getDefault().post(new ScratcherCustomItemClick(0));
    }
}
