/*
 * Renders a CpsGameMakeMoneySection as one multitype row: a box holding a nested RecyclerView laid
 * out as a vertical staggered grid of 4 columns. Each bind collapses the box to zero height when
 * CheckUtils.isEmpty reports the section's list empty and wraps its content otherwise. It then
 * gives the grid a new CpsGameMakeMoneyRvAdapter for that list. The binder observes the activity's
 * lifecycle so that it can drop its activity reference on ON_DESTROY.
 */
package com.meta.xyx.cps;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CpsGameMakeMoneySectionViewBinder extends ItemViewBinder<CpsGameMakeMoneySection, CpsGameMakeMoneySectionViewBinder.ViewHolder> implements LifecycleObserver {public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context handed to each new adapter; it is null after ON_DESTROY, or from the start when the
     * constructor got null, in which case no observer is added.
     */
    private FragmentActivity mActivity;

    public CpsGameMakeMoneySectionViewBinder(FragmentActivity activity) {
        mActivity= activity;
        if (mActivity!=null){
            mActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Runs on ON_DESTROY; clearing the field stops this binder from keeping the destroyed activity
     * reachable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        mActivity=null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 2192, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 2192, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        }
        return new ViewHolder(inflater.inflate(R.layout.app_cps_game_make_money,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CpsGameMakeMoneySection item) {
        if (PatchProxy.isSupport(new Object[]{holder, item}, this, changeQuickRedirect, false, 2193, new Class[]{ViewHolder.class, CpsGameMakeMoneySection.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, item}, this, changeQuickRedirect, false, 2193, new Class[]{ViewHolder.class, CpsGameMakeMoneySection.class}, Void.TYPE);
            return;
        }
        List<CpsGameMoneyBean> dataList = item.getDataList();
        if (dataList==null){
            // Null is replaced so the adapter gets a real list, which then holds only its more
            // cell.
            dataList= Collections.emptyList();
        }

        ViewGroup.LayoutParams gmmBoxLayoutParams = holder.clAppCpsGmmBox.getLayoutParams();
        if (CheckUtils.isEmpty(dataList)){
            // Height 0 hides the box while keeping it in the layout; the height is set in both
            // branches because a recycled holder may carry the height of an earlier section.
            gmmBoxLayoutParams.height=0;
        }else {
            gmmBoxLayoutParams.height=ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params back requests a new layout pass with the changed height.
        holder.clAppCpsGmmBox.setLayoutParams(gmmBoxLayoutParams);

        // A new adapter on every bind makes the grid show the section's current list, at the cost
        // of rebuilding its cells.
        holder.rvCpsGmmGames.setAdapter(new CpsGameMakeMoneyRvAdapter(mActivity, dataList));
    }


    static  class ViewHolder extends RecyclerView.ViewHolder{
        RecyclerView rvCpsGmmGames;
        TextView tvCpsGmmTitle;
        ConstraintLayout clAppCpsGmmBox;
        public ViewHolder(View itemView) {
            super(itemView);
            rvCpsGmmGames=itemView.findViewById(R.id.rv_app_cps_gmm_games);
            tvCpsGmmTitle=itemView.findViewById(R.id.tv_app_cps_gmm_title);
            clAppCpsGmmBox=itemView.findViewById(R.id.cl_app_cps_gmm_box);

            //初始化rv
            rvCpsGmmGames.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        }
    }
}
