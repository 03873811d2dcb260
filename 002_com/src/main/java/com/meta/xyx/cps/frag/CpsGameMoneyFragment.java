/*
 * Shows two four-column grids of games, a hot list and a history list, plus a back button that
 * asks the host to close the screen. Each onResume requests the hot list. Its observer fills the
 * hot grid and then requests the history, whose observer fills the history grid, so every hot-list
 * result triggers a history refresh. Each grid keeps one CpsHotGameAdapter, created on the first
 * data and updated afterwards. The host Activity is captured as OnCpsGameMoneyInteraction in
 * onAttach and released in onDetach.
 */
package com.meta.xyx.cps.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.bean.index.CpsMgBoxBean;
import com.meta.xyx.cps.frag.adapter.CpsHotGameAdapter;
import com.meta.xyx.cps.frag.vm.CpsGameMoneyViewModel;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class CpsGameMoneyFragment extends SimpleBaseFragment {

    /**
     * Read by every PatchProxy.isSupport check; when one succeeds, accessDispatch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onActivityCreated. onResume relies on it, which holds because onActivityCreated runs
     * before onResume.
     */
    private CpsGameMoneyViewModel mViewModel;

    public static final String TAG = "com.meta.xyx.fragment.CpsGameMoneyFragment";

    @BindView(R.id.iv_app_gmm_back)
    protected ImageView ivAppGmmBack;
    @BindView(R.id.tv_app_gmm_header_title)
    protected TextView tvAppGmmHeaderTitle;
    @BindView(R.id.cl_app_gmm_header)
    protected ConstraintLayout clAppGmmHeader;
    @BindView(R.id.tv_app_gmm_hot_game)
    protected TextView tvAppGmmHotGame;
    @BindView(R.id.tv_app_gmm_hot_not_notice)
    protected TextView tvAppGmmHotNotNotice;
    @BindView(R.id.rv_app_gmm_hot_game)
    protected RecyclerView rvAppGmmHotGame;
    @BindView(R.id.tv_app_gmm_history_game)
    protected TextView tvAppGmmHistoryGame;
    @BindView(R.id.tv_app_gmm_his_not_notice)
    protected TextView tvAppGmmHisNotNotice;
    @BindView(R.id.rv_app_gmm_history_game)
    protected RecyclerView rvAppGmmHistoryGame;

    public static CpsGameMoneyFragment newInstance() {
        return new CpsGameMoneyFragment();
    }

    @Override
    protected String setFragmentName() {
        return "Fragment:新版玩游戏赚钱";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.cps_game_money_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if
        (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this,
            changeQuickRedirect, false, 2220,
            new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState},
                this,
                changeQuickRedirect, false, 2220,
                new Class[]{View.class, Bundle.class}, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
            changeQuickRedirect, false, 2221,
            new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 2221,
                new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Layout managers are set first so both grids have one before any observer can install an
        // adapter.
        initView();
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // is returned across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(CpsGameMoneyViewModel.class);
        // Observers are tied to this fragment's lifecycle, so callbacks are delivered only while
        // it is at least started and are removed when it is destroyed.
        mViewModel.getHistoryGameList().observe(this, cpsGameMoneyBeans -> updateHistoryGameUI(cpsGameMoneyBeans));
        mViewModel.getCpsGameMoney().observe(this, cpsMgBoxBean -> {
            if (PatchProxy.isSupport(new Object[]{cpsMgBoxBean}, this,
                changeQuickRedirect, false, 2229,
                new Class[]{CpsMgBoxBean.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{cpsMgBoxBean}, this,
                    changeQuickRedirect, false, 2229,
                    new Class[]{CpsMgBoxBean.class}, void.class);
                return;
            }
            updateHotGameUI(cpsMgBoxBean);
            // The history request follows every hot-list emission, including a null one:
            // updateHotGameUI returns early on null, but this line still runs.
            mViewModel.reqLocalMyPlayedGameInGameMoney(2, 100);
        });

        ivAppGmmBack.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                false, 2228, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this,
                    changeQuickRedirect,
                    false, 2228, new Class[]{View.class}, void.class);
                return;
            }
            // Null when the host does not implement the interface, and then a back tap does
            // nothing.
            if (mOnCpsGameMoneyInteraction != null) {
                mOnCpsGameMoneyInteraction.onFinishSelf();
            }
        });
    }

    /**
     * A null list becomes an empty one so the adapter and header code need no null handling. The
     * history header is hidden when the list is empty, and the "no history" notice is hidden in
     * every case.
     */
    private void updateHistoryGameUI(List<CpsGameMoneyBean> beans) {
        if (PatchProxy.isSupport(new Object[]{beans}, this, changeQuickRedirect,
            false, 2222, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{beans}, this,
                changeQuickRedirect,
                false, 2222, new Class[]{List.class}, void.class);
            return;
        }
        if (beans == null) {
            beans = new ArrayList<>();
        }
        RecyclerView.Adapter adapter = rvAppGmmHistoryGame.getAdapter();
        // Only the first list creates an adapter; later lists go through update. The cast holds
        // because only CpsHotGameAdapter instances are set on this grid.
        if (adapter == null) {
            CpsHotGameAdapter hotGameAdapter = new CpsHotGameAdapter(
                R.layout.app_cps_gmm_rv_item, beans);
            rvAppGmmHistoryGame.setAdapter(
                hotGameAdapter);
        } else {
            ((CpsHotGameAdapter) adapter).update(beans);
        }

        tvAppGmmHistoryGame.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
        tvAppGmmHisNotNotice.setVisibility(View.GONE);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
            2223,
            null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                false, 2223,
                null, void.class);
            return;
        }
        // Both grids use a vertical staggered layout with four spans.
        StaggeredGridLayoutManager hotManager = new StaggeredGridLayoutManager(4,
            StaggeredGridLayoutManager.VERTICAL);
        rvAppGmmHotGame.setLayoutManager(hotManager);
        StaggeredGridLayoutManager historyManager = new StaggeredGridLayoutManager(
            4,
            StaggeredGridLayoutManager.VERTICAL);
        rvAppGmmHistoryGame.setLayoutManager(historyManager);
    }

    private void updateHotGameUI(CpsMgBoxBean cpsMgBoxBean) {
        if (PatchProxy.isSupport(new Object[]{cpsMgBoxBean}, this,
            changeQuickRedirect, false, 2224,
            new Class[]{CpsMgBoxBean.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{cpsMgBoxBean}, this,
                changeQuickRedirect, false, 2224,
                new Class[]{CpsMgBoxBean.class}, void.class);
            return;
        }
        // A null box leaves the hot grid and its notice as they were.
        if (cpsMgBoxBean == null) {
            return;
        }
        List<CpsGameMoneyBean> data = cpsMgBoxBean.getData();
        // Empty data shows the notice but is still passed to the adapter below.
        if (CheckUtils.isEmpty(data)) {
            tvAppGmmHotNotNotice.setVisibility(View.VISIBLE);
        } else {
            tvAppGmmHotNotNotice.setVisibility(View.GONE);
        }
        RecyclerView.Adapter adapter = rvAppGmmHotGame.getAdapter();
        if (adapter == null) {
            rvAppGmmHotGame.setAdapter(
                new CpsHotGameAdapter(R.layout.app_cps_gmm_rv_item, data));
        } else {
            ((CpsHotGameAdapter) adapter).update(data);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
            2225, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                false, 2225,
                null, void.class);
            return;
        }
        super.onResume();
        // Requests on every resume, so returning to the screen refreshes both grids through the
        // chained observer.
        mViewModel.reqCpsHotGameList(2);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,
            false, 2226, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this,
                changeQuickRedirect,
                false, 2226, new Class[]{Context.class}, void.class);
            return;
        }
        super.onAttach(context);
        // The host is captured only when it implements the interface; otherwise the back button
        // has no effect.
        if (context instanceof OnCpsGameMoneyInteraction) {
            mOnCpsGameMoneyInteraction = (OnCpsGameMoneyInteraction) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
            2227, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                false, 2227,
                null, void.class);
            return;
        }
        super.onDetach();
        // Clearing the reference on detach stops the fragment from holding the host Activity.
        mOnCpsGameMoneyInteraction = null;
    }

    private OnCpsGameMoneyInteraction mOnCpsGameMoneyInteraction;

    /**
     * Implemented by the host Activity; onFinishSelf is called when the back button is tapped.
     */
    public interface OnCpsGameMoneyInteraction {

        void onFinishSelf();
    }
}
