package com.meta.xyx.distribute;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.ClassifyActivity;
import com.meta.xyx.classify.ClassifyDetailActivity;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeCategoryViewBinder;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeFourPackViewBinder;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game library in distribute mode: the played games, then the games the server hands out for this
 * place (the dispatcher list), four to a row.
 */
public class DistributeFragment extends BaseFragment {
    private static final int LOCATION_GAME_LIBRARY = 2;
    static final String KEY_SHOW_CLASSIFY_CELL = "key_is_show_classify_cell";
    private final Items mItems = new Items();
    private MultiTypeAdapter mAdapter;

    public static DistributeFragment newInstance() {
        return new DistributeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distribute, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mItems.clear();
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());
        mAdapter.register(NewHomeCategory.class, new NewHomeCategoryViewBinder());
        mAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder());
        recyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        loadPlayed();
        return view;
    }

    private void loadPlayed() {
        MetaThreadUtil.execute(() -> {
            List<MetaAppInfo> played = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(
                    new AppInfoDaoUtil(getContext()).queryInstalledAppInfoDataBeanByQueryBuilder(25));
            MetaThreadUtil.postMainThread(() -> {
                if (played != null && !played.isEmpty()) {
                    mItems.add(new FeedItemUsed(played, getActivity(), null));
                }
                Bundle args = getArguments();
                if (args != null && args.getBoolean(KEY_SHOW_CLASSIFY_CELL, false)) {
                    loadCategories();
                } else {
                    loadGames();
                }
            });
        });
    }

    private void loadCategories() {
        InterfaceDataManager.getClassifyInfo(new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ArrayList<CollectBean> categories = JsonUtil.jsonToArrayList(s, CollectBean.class);
                    if (categories != null && !categories.isEmpty()) {
                        mItems.add(new NewHomeCategory(categories));
                    }
                }
                loadGames();
            }

            @Override
            public void failed(ErrorMessage e) {
                loadGames();
            }
        }, false);
    }

    private void loadGames() {
        InterfaceDataManager.getDispatcherGameList(this, new InterfaceDataManager.Callback<DispatcherGameListInfo>() {
            @Override
            public void success(DispatcherGameListInfo info) {
                List<MetaAppInfo> pack = new ArrayList<>(4);
                if (info != null && info.getData() != null) {
                    for (DispatcherGameListInfo.GameBean bean : info.getData()) {
                        MetaAppInfo app = new MetaAppInfo();
                        app.setGid(bean.getId());
                        app.packageName = bean.getPackageName();
                        app.setCdnUrl(bean.getCdnUrl());
                        app.iconUrl = bean.getIconUrl();
                        app.name = bean.getDisplayName();
                        pack.add(app);
                        if (pack.size() == 4) {
                            mItems.add(new NewHomeFourPack(pack, "", "", ""));
                            pack = new ArrayList<>(4);
                        }
                    }
                }
                if (!pack.isEmpty()) {
                    mItems.add(new NewHomeFourPack(pack, "", "", ""));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ErrorMessage e) {
                mAdapter.notifyDataSetChanged();
            }
        }, LOCATION_GAME_LIBRARY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickItemEvent event) {
        if (event.getMetaAppInfo() != null && isUiVisible()) {
            ActivityGotoUtil.gotoDetailActivity(getActivity(), event.getMetaAppInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoClassifyClickEvent event) {
        if (!isUiVisible()) {
            return;
        }
        boolean detail = !TextUtils.isEmpty(event.getNextLevel()) && !event.getNextLevel().equals("0");
        Intent intent = new Intent(getContext(), detail ? ClassifyDetailActivity.class : ClassifyActivity.class);
        intent.putExtra("tag", event.getTagType());
        intent.putExtra("title", event.getTitle());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setFragmentName() {
        return "分发-游戏库";
    }

    @Override
    public void fetchData() {
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }
}
