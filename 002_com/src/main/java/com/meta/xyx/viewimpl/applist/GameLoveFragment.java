/*
 * Lists the apps recorded as installed in the local database, ordered by one of three rules chosen
 * by the constructor's type. It reloads that list whenever an UpdateUsedAppEvent is posted. The
 * fragment registers with the default EventBus when its view is created and unregisters in
 * onDestroy. initView builds the adapter, then the DAO, and only then loads and sorts the data,
 * because getUsedMetaAppInfos reads through that DAO.
 */
package com.meta.xyx.viewimpl.applist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bridge.call.MetaCore;

import com.meta.xyx.R;
import com.meta.xyx.adapter.GameLoveAdapter;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class GameLoveFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private GameLoveAdapter mLoveAdapter;
    private List<MetaAppInfo> mList = new ArrayList<>();
    private int type;
    private AppInfoDaoUtil mAppInfoDaoUtil;
    /**
     * Suffixes added to a package name to form the preference keys read when sorting by play time
     * (type 2) and by success count (type 1).
     */
    private static String playtime = "playtime";
    private static String success = "success";

    public GameLoveFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameLoveFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance, and this guard keeps a second register
        // call from throwing in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View inflate = inflater.inflate(R.layout.playing_game, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.game_recycler);
        mLoveAdapter = new GameLoveAdapter(mList, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mLoveAdapter);
        mAppInfoDaoUtil = new AppInfoDaoUtil(getActivity());
        // The adapter starts with the empty initial list and gets the sorted list once the DAO
        // exists.
        mList = getUsedMetaAppInfos(type);
        mLoveAdapter.setNewDataA(mList);
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; the data is reloaded
     * and sorted again with the same type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent event) {
        mLoveAdapter.setNewDataA(getUsedMetaAppInfos(type));

    }

    /**
     * Loads rows through queryInstalledAppInfoDataBeanByQueryBuilder(100), converts them, and
     * bubble-sorts the result in place; a null conversion result becomes an empty list. Type 1
     * puts the highest success count first, type 2 puts the longest play time first, and any other
     * type orders by ascending publish time. A missing preference entry counts as 0. Example for
     * type 2 with play times A=5 and B=20: the pair compares 5 < 20 and swaps, so B comes first.
     */
    public List<MetaAppInfo> getUsedMetaAppInfos(final int type) {
        List<MetaAppInfo> appInfos = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100));
        if (appInfos == null) {
            appInfos = new ArrayList<>();
        }

        //排序
        if (type == 1) {
            for (int i = 0; i < appInfos.size(); i++) {
                for (int j = 0; j < appInfos.size() - 1; j++) {
                    if (SharedPrefUtil.getInt(MetaCore.getContext(), appInfos.get(j).getPackageName() + success, 0) < SharedPrefUtil.getInt(MetaCore.getContext(), appInfos.get(j + 1).getPackageName() + success, 0)) {
                        MetaAppInfo info = appInfos.get(j);
                        appInfos.set(j, appInfos.get(j + 1));
                        appInfos.set(j + 1, info);
                    }

                }
            }
        } else if (type == 2) {
            for (int i = 0; i < appInfos.size(); i++) {
                for (int j = 0; j < appInfos.size() - 1; j++) {
                    if (SharedPrefUtil.getLong(MetaCore.getContext(), appInfos.get(j).getPackageName() + playtime, 0L) < SharedPrefUtil.getLong(MetaCore.getContext(), appInfos.get(j + 1).getPackageName() + playtime, 0L)) {
                        MetaAppInfo info = appInfos.get(j);
                        appInfos.set(j, appInfos.get(j + 1));
                        appInfos.set(j + 1, info);
                    }

                }
            }
        } else {
            for (int i = 0; i < appInfos.size(); i++) {
                for (int j = 0; j < appInfos.size() - 1; j++) {
                    if (appInfos.get(j).getApkPublishTime() > appInfos.get(j + 1).getApkPublishTime()) {
                        MetaAppInfo info = appInfos.get(j);
                        appInfos.set(j, appInfos.get(j + 1));
                        appInfos.set(j + 1, info);
                    }

                }
            }
        }

        return appInfos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView: onDestroy runs once per instance, while
        // the view may be created several times.
        EventBus.getDefault().unregister(this);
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
        return "fragment:我最爱玩";
    }
}
