/*
 * Shows a list of app entries in a vertical RecyclerView and reorders any new data by publish time
 * before handing it to the adapter. The type given to the constructor picks the order: 1 is
 * ascending, 2 is descending, and any other value keeps the incoming order. notfiychanged uses the
 * adapter created when the view is inflated, so it works only after onCreateView has run.
 */
package com.meta.xyx.viewimpl.applist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.meta.xyx.adapter.DailydiscoveryAdapter;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.LogUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class DailyDiscoveryFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private List<MetaAppInfo> mList;
    private DailydiscoveryAdapter mAdapter;
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.playing_game, container, false);
        initView(inflate);
        return inflate;
    }

    public DailyDiscoveryFragment() {
    }

    /**
     * The arguments are held only in fields, not in a Bundle, so an instance made through the
     * no-arg constructor has a null list and type 0.
     */
    @SuppressLint("ValidFragment")
    public DailyDiscoveryFragment(List<MetaAppInfo> list, int type) {
        mList = list;
        this.type = type;

    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.game_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DailydiscoveryAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The list passed in is reordered in place and then given to the adapter, so the caller's list
     * object sees the new order too.
     */
    public void notfiychanged(List<MetaAppInfo> list) {
        List<MetaAppInfo> newList = getList(list);
        mAdapter.setNetList(newList);
        if (LogUtil.isLog()) {
            LogUtil.s("数据" + type + ":" + newList);
        }
    }

    /**
     * Sorts the given list in place with a bubble sort of n passes over n-1 neighbouring pairs,
     * then returns the same list; an empty list does no comparisons. Example for type 1 with
     * publish times 30, 10, 20: the first pass swaps 30 past 10 and then past 20, which gives 10,
     * 20, 30.
     */
    private List<MetaAppInfo> getList(List<MetaAppInfo> list) {
        if (type == 1) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.size() - 1; j++) {
                    if (list.get(j).getApkPublishTime() > (list.get(j + 1).getApkPublishTime())) {
                        MetaAppInfo info = list.get(j);
                        list.set(j, list.get(j + 1));
                        list.set(j + 1, info);
                    }
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.size() - 1; j++) {
                    if (list.get(j).getApkPublishTime() < (list.get(j + 1).getApkPublishTime())) {
                        MetaAppInfo info = list.get(j);
                        list.set(j, list.get(j + 1));
                        list.set(j + 1, info);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "fragment:标签页：我最爱玩";
    }
}
