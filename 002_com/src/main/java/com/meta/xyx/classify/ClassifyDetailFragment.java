package com.meta.xyx.classify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.JsonUtil;

import java.util.Collections;
import java.util.List;

/**
 * The games of one category (the classify page's tag), most played first or, on the "newest" page,
 * highest version first. A tap opens the game's detail.
 */
public class ClassifyDetailFragment extends BaseFragment {
    private static final String KEY_TAG = "tag";
    private static final String KEY_NEWEST = "newest";
    private MyAppListAdapter mAdapter;

    public static ClassifyDetailFragment newInstance(String tag, boolean newest) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putBoolean(KEY_NEWEST, newest);
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_distribute, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);
        mAdapter.setAppClickListener((position, info) -> ActivityGotoUtil.gotoDetailActivity(getActivity(), info));
        recyclerView.setAdapter(mAdapter);
        loadCategory();
        return recyclerView;
    }

    /** The category's id comes from the category list, whose entries the tag names. */
    private void loadCategory() {
        String tag = getArguments().getString(KEY_TAG);
        InterfaceDataManager.getClassifyInfo(new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                List<CollectBean> list = TextUtils.isEmpty(s) ? null : JsonUtil.jsonToArrayList(s, CollectBean.class);
                if (list == null) {
                    return;
                }
                for (CollectBean bean : list) {
                    if (TextUtils.equals(bean.getTag(), tag)) {
                        loadGames(bean.getId());
                        return;
                    }
                }
            }

            @Override
            public void failed(ErrorMessage e) {
            }
        }, false);
    }

    private void loadGames(long classifyId) {
        boolean newest = getArguments().getBoolean(KEY_NEWEST);
        InterfaceDataManager.getGamesByClassifyId(classifyId, 0, new InterfaceDataManager.Callback<ClassifyDetailBean>() {
            @Override
            public void success(ClassifyDetailBean bean) {
                if (bean == null || bean.getItems() == null) {
                    return;
                }
                List<ClassifyDetailBean.Item> items = bean.getItems();
                Collections.sort(items, (a, b) -> newest ? Long.compare(b.getAppVersionCode(), a.getAppVersionCode())
                        : Long.compare(b.getAppDownCount(), a.getAppDownCount()));
                mAdapter.setNewData(ClassifyDetailBean.convertMetaAppInfoList(items));
            }

            @Override
            public void failed(ErrorMessage e) {
            }
        });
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
        return "分类详情";
    }
}
