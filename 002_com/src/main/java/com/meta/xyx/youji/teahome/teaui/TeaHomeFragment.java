package com.meta.xyx.youji.teahome.teaui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.IndexNavigationItemBean;
import com.meta.xyx.bean.MarqueeEvent;
import com.meta.xyx.bean.ScratcherListBean;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.newhome.marquee.MarqueeUtils;
import com.meta.xyx.youji.teahome.teaui.teabinder.LuckyCarBinder;
import com.meta.xyx.youji.teahome.teaui.teabinder.MarqueeBinder;
import com.meta.xyx.youji.teahome.teaui.teabinder.NavigationBinder;
import com.meta.xyx.youji.teahome.teaui.teasection.LuckyCarSection;
import com.meta.xyx.youji.teahome.teaui.teasection.MarqueeSection;
import com.meta.xyx.youji.teahome.teaui.teasection.NavigationSection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The tea-room home tab: the news strip, the navigation wheel and the lucky scratch cards, each
 * shown once its data came.
 */
public class TeaHomeFragment extends BaseFragment {
    private final MarqueeSection mMarquee = new MarqueeSection();
    private final NavigationSection mNavigation = new NavigationSection();
    private final LuckyCarSection mLuckyCar = new LuckyCarSection();
    private MultiTypeAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new MultiTypeAdapter(new Items());
        mAdapter.register(MarqueeSection.class, new MarqueeBinder(getActivity()));
        mAdapter.register(NavigationSection.class, new NavigationBinder(getActivity()));
        mAdapter.register(LuckyCarSection.class, new LuckyCarBinder(getActivity()));
        mAdapter.setItems(new Items(Arrays.asList(mMarquee, mNavigation, mLuckyCar)));
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void fetchData() {
        MarqueeUtils.newInstance().getMarqueeData(new MarqueeUtils.MarqueeListIml() {
            @Override
            public void doGetMarqueeData(List<MarqueeEvent.EventList> eventList) {
                mMarquee.eventLists = eventList;
                mMarquee.isDataReady = true;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fetchMarqueeError() {
            }
        });
        HttpRequest.create(HttpApi.API().getIndexNavigationList()).call(new OnRequestCallback<IndexNavigationItemBean>() {
            @Override
            public void onSuccess(IndexNavigationItemBean bean) {
                if (bean != null) {
                    mNavigation.navigationItemBeanItems = bean.getData(0);
                    mNavigation.isDataReady = true;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
            }
        });
        HttpRequest.create(HttpApi.API().getScratcherList(new HashMap<>())).call(new OnRequestCallback<ScratcherListBean>() {
            @Override
            public void onSuccess(ScratcherListBean bean) {
                mLuckyCar.scratcherListBeanData = bean.getLeftCarUnScratched();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpBaseException e) {
            }
        });
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "茶馆首页";
    }
}
