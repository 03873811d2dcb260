/*
 * Shows the "more" page as a two-column grid built from an activity-scoped GetMoreDataViewModel.
 * After the list and adapter are set up, loading runs as a chain. Each LiveData observer appends
 * its section to mDataList and then requests the next one, in this order: local games, expansion
 * configs, earn-money games, challenges. Only the challenge observer refreshes the adapter.
 * Because failures arrive as null, an empty or failed section is skipped while the chain still
 * reaches the end. An EventBus subscriber updates the challenge header; it and the observers are
 * removed in onDestroyView.
 */
package com.meta.xyx.youji.playvideo.more;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.playvideo.MoreItemType;
import com.meta.xyx.newhome.NewHomePresenter;
import com.meta.xyx.newhome.NewHomeViewManager;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.youji.event.UpdateObtain;
import com.meta.xyx.youji.playvideo.more.adapters.MoreAdapter;
import com.meta.xyx.youji.playvideo.more.beans.MoreChallengeBean;
import com.meta.xyx.youji.playvideo.more.beans.MorePlayGameMakeMoneyBean;
import com.meta.xyx.youji.playvideo.more.beans.MoreTopBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;

public class MoreFragment extends SimpleBaseFragment implements HomeContract.HomeView {

    /**
     * Static hook read by every PatchProxy check in this fragment and its callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rv_more)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list shared by reference with MoreAdapter: rows appear when items are appended here
     * and the adapter is notified, and their order in this list is their order on screen.
     */
    List<MoreItemType> mDataList;
    private MoreAdapter mMoreAdapter;
    private GetMoreDataViewModel mGetMoreDataViewModel;

    /**
     * Stays null until challenge data arrives with at least one entry, which lets onEvent ignore
     * events that come earlier.
     */
    @Nullable
    private MoreChallengeBean mMoreChallengeBean;

    public static MoreFragment newInstance() {

        return new MoreFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    protected String setFragmentName() {
        return "fragment: 更多";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // When PatchProxy reports a handler, the call is dispatched to it and the body is skipped;
        // each method and callback here opens with this check.
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14707, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14707, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // Registered once the view exists and unregistered in onDestroyView, so events only arrive
        // while the view is alive.
        EventBus.getDefault().register(this);

        //禁用下拉刷新
        mSwipeRefreshLayout.setEnabled(false);

        // initRecyclerView has to run first, because the observers set up in initViewModel append
        // to mDataList and call mMoreAdapter, both created there.
        initRecyclerView();
        initViewModel();

        // initViewModel leaves the ViewModel unset when there is no activity, so the chain is not
        // started in that case.
        if (mGetMoreDataViewModel == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Starts the loading chain; the manager is built with null arguments and is used here only
        // to supply the local game list.
        mGetMoreDataViewModel.getLocalGameData(new NewHomeViewManager(getActivity(), null, null));
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14708, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14708, null, Void.TYPE);
            return;
        }

        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The observers were added with this fragment as owner, so removeObservers(this) detaches
        // exactly those on all four streams.
        if (mGetMoreDataViewModel != null) {
            mGetMoreDataViewModel.getLocalGameLiveData().removeObservers(this);
            mGetMoreDataViewModel.getExpansionLiveData().removeObservers(this);
            mGetMoreDataViewModel.getGamesLiveData().removeObservers(this);
            mGetMoreDataViewModel.getChallengeLiveData().removeObservers(this);
        }
    }

    /**
     * Required by HomeContract.HomeView; the presenter passed in is not stored.
     */
    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {

    }

    //数据流向:LocalGameLiveData-->ExpansionLiveData-->GamesLiveData-->ChallengeLiveData
    private void initViewModel() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14709, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14709, null, Void.TYPE);
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Scoped to the activity, so the ViewModel and its LiveData outlive this fragment's view.
        mGetMoreDataViewModel = ViewModelProviders.of(getActivity()).get(GetMoreDataViewModel.class);
        mGetMoreDataViewModel.getLocalGameLiveData().observe(this, data -> {

            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14716, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14716, new Class[]{List.class}, Void.TYPE);
                return;
            }

            // An empty local list adds no top row, but the expansion request is still made.
            if (!ListUtils.isEmpty(data)) {
                mDataList.add(new MoreTopBean(data));
            }
            mGetMoreDataViewModel.getExpansionData();
        });

        mGetMoreDataViewModel.getExpansionLiveData().observe(this, dataBeanList -> {

            if (PatchProxy.isSupport(new Object[]{dataBeanList}, this, changeQuickRedirect, false, 14714, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dataBeanList}, this, changeQuickRedirect, false, 14714, new Class[]{List.class}, Void.TYPE);
                return;
            }

            // Entries whose classic name contains "短视频" (short video) are dropped before the rest
            // are added.
            if (!ListUtils.isEmpty(dataBeanList)) {
                // This Observable has no scheduler, so it runs synchronously; onNext appends the
                // configs before the earn-money request below is made, which keeps the section
                // order.
                Observable
                        .from(dataBeanList)
                        .filter(dataBean -> {

                            if (PatchProxy.isSupport(new Object[]{dataBean}, null, changeQuickRedirect, true, 14715, new Class[]{BeanExpansionConfig.DataBean.class}, Boolean.class)) {
                                return (Boolean) PatchProxy.accessDispatch(new Object[]{dataBean}, null, changeQuickRedirect, true, 14715, new Class[]{BeanExpansionConfig.DataBean.class}, Boolean.class);
                            }

                            return !dataBean.getClassicName().contains("短视频");
                        })
                        .toList()
                        .subscribe(new Observer<List<BeanExpansionConfig.DataBean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<BeanExpansionConfig.DataBean> dataBeans) {

                                if (PatchProxy.isSupport(new Object[]{dataBeans}, this, changeQuickRedirect, false, 14717, new Class[]{List.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{dataBeans}, this, changeQuickRedirect, false, 14717, new Class[]{List.class}, Void.TYPE);
                                    return;
                                }

                                //设置position
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    // Positions count within the filtered list: entries kept from
                                    // original indexes 0, 2 and 3 get positions 0, 1 and 2.
                                    dataBeans.get(i).setPosition(i);
                                }
                                mDataList.addAll(dataBeans);
                            }
                        });
            }
            // Called whether or not any expansion data arrived, so an empty section does not stop
            // the chain.
            mGetMoreDataViewModel.getPlayGameMakeMoneyData();
        });

        mGetMoreDataViewModel.getGamesLiveData().observe(this, data -> {

            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14713, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14713, new Class[]{List.class}, Void.TYPE);
                return;
            }

            if (!ListUtils.isEmpty(data)) {
                mDataList.add(new MorePlayGameMakeMoneyBean(data));
            }
            // Called even when the games list is empty, so the challenge step always runs.
            mGetMoreDataViewModel.getChallengeData();
        });

        mGetMoreDataViewModel.getChallengeLiveData().observe(this, data -> {

            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14712, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14712, new Class[]{List.class}, Void.TYPE);
                return;
            }

            //无数据时直接刷新
            if (ListUtils.isEmpty(data)) {
                // With no challenges, the adapter is still notified, so the sections gathered
                // earlier in the chain appear.
                mMoreAdapter.notifyDataSetChanged();
                return;
            }

            //创建大闯关头部
            mMoreChallengeBean = new MoreChallengeBean();
            // The header is added before the challenge items, so it sits directly above them in
            // the grid.
            mDataList.add(mMoreChallengeBean);
            //设置position
            for (int i = 0; i < data.size(); i++) {
                // Challenge positions also start at 0, counted within this section only.
                data.get(i).setPosition(i);
            }
            mDataList.addAll(data);

            // 做完更新操作
            mMoreAdapter.notifyDataSetChanged();

        });
    }

    private void initRecyclerView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14710, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14710, null, Void.TYPE);
            return;
        }

        // Created before the adapter, which keeps this same instance; later appends go straight
        // into the adapter's data.
        mDataList = new ArrayList<>();
        mMoreAdapter = new MoreAdapter(mDataList, new NewHomePresenter(MoreFragment.this));
        mRecyclerView.setAdapter(mMoreAdapter);

        // The grid has two spans, so each row holds either one full-width item or two half-width
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        //按类型设置占用的列数
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, 14718, new Class[]{int.class}, Integer.TYPE)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, 14718, new Class[]{int.class}, Integer.TYPE);
                }

                // Span size is chosen from the item's view type, so the row layout follows
                // whatever type each bean reports.
                final int viewType = mDataList.get(i).getViewType();

                switch (viewType) {

                    //占满一行
                    case 0:
                    case 20:
                    case 30:
                        // View types 0, 20 and 30 take both spans, giving a full-width row.
                        return 2;

                    //占半行,一行显示两个
                    default:
                        // Every other view type takes one span, so two such items share a row.
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which notifyDataSetChanged needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateObtain event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14711, new Class[]{UpdateObtain.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 14711, new Class[]{UpdateObtain.class}, Void.TYPE);
            return;
        }

        // Before challenge data has built the header, there is nothing to update, so the event is
        // ignored.
        if (mMoreChallengeBean == null) {
            return;
        }

        // The header object is already in mDataList, so changing its flag and notifying redraws it
        // in place.
        mMoreChallengeBean.setHasPoint(event.isUpdate);
        mMoreAdapter.notifyDataSetChanged();
    }
}
