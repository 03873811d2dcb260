/*
 * Shows up to six CPS game cards in a RecyclerView. Every position except the last shows a game's
 * icon, name and reward, and the last position is a "more" card that opens CpsActivity. While
 * mIsFirst is true, views are created but left unbound; setNewData trims the list, clears the flag
 * and refreshes. A tap on any card records analytics with its adapter position, then either routes
 * to a detail screen with the bean's CDN address or starts CpsActivity. The Activity is held in
 * mContext and dropped on ON_DESTROY through the observer registered in the constructor.
 */
package com.meta.xyx.cps;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.view.RoundTopAngleImageView;

import java.util.List;

public class CpsSectionItemAdapter extends RecyclerView.Adapter<CpsSectionItemAdapter.ViewHolder> implements LifecycleObserver{

    /**
     * Read by every PatchProxy.isSupport check below; when a check succeeds, the accessDispatch
     * call runs in place of the method's own body and its result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced in setNewData by a subList view of at most six entries; its last index is always
     * rendered as the "more" card, not as a game.
     */
    private List<CpsData.CpsBean> mList;
    /**
     * Used for inflation, resources, Glide and navigation; set to null on ON_DESTROY, after which
     * the click handlers skip navigation.
     */
    private Activity mContext;
    /**
     * String.format puts the bean's package name in place of %s to build each card's icon address.
     */
    private String cps_game_icon_url = "https://cdn.app.example/cpl/%s.png";

    /**
     * True until the first setNewData call; while true, onBindViewHolder binds neither data nor
     * click listeners, so cards show only their inflated layout.
     */
    private boolean mIsFirst = true;
    /**
     * View type for a game card; LAST_MORE marks the trailing "more" card.
     */
    public static final int CPS_NOMAR = 0;
    public static final int LAST_MORE = 1;

    public CpsSectionItemAdapter(List<CpsData.CpsBean> data, Activity context) {
        this.mList = data;
        this.mContext = context;
        // Only a LifecycleOwner can be observed; for any other Activity onDestroy is never called
        // and mContext is kept.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * Runs through the lifecycle observer when the Activity is destroyed, so the adapter stops
     * holding a reference to it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        this.mContext = null;
    }

    @NonNull
    @Override
    public CpsSectionItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 2212, new Class[]{ViewGroup.class, int.class}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 2212, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        }
        View view = null;
        // The "more" layout gets an 8dp right margin; the null check skips this when inflation
        // produced no layout params.
        if (viewType == CPS_NOMAR){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_section_cps, parent, false);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_section_cps_more, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams != null){
                layoutParams.rightMargin = DisplayUtil.dip2px(8);
                view.setLayoutParams(layoutParams);
            }
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CpsSectionItemAdapter.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect, false, 2213, new Class[]{ViewHolder.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect, false, 2213, new Class[]{ViewHolder.class, int.class}, void.class);
            return;
        }
        // Game cards bind bean data; the "more" card only gets a click listener. Neither happens
        // before the first setNewData.
        if (holder.getItemViewType() == CPS_NOMAR){
            if (!mIsFirst){
                CpsData.CpsBean bean = mList.get(position);
                // A missing bean or empty package name leaves nothing to show or open, so the card
                // is blanked instead.
                if (bean != null && !TextUtils.isEmpty(bean.getPackageName())) {
                    String cpsMoney = "";
                    // A "cash" reward is parsed as a long and formatted by
                    // convertBranchToChiefNotZero with the money suffix. Any other type goes
                    // through convertGoldUnit with the gold suffix. Long.parseLong throws
                    // NumberFormatException on a non-numeric value.
                    if(bean.getRewardType().equalsIgnoreCase("cash")){
                        cpsMoney = NumberUtil.convertBranchToChiefNotZero(Long.parseLong(bean.getRewardValue()))
                                + mContext.getResources().getString(R.string.oneyuan_money);

                    }else{
                        cpsMoney = NumberUtil.convertGoldUnit(bean.getRewardValue())
                                + mContext.getResources().getString(R.string.oneyuan_gold);
                    }
                    holder.tv_cps_money.setText(cpsMoney);
                    holder.tv_game_name.setText(bean.getAppName());
                    holder.tv_game_tag.setText(mContext.getResources().getString(R.string.cps_make_money));
                    Glide.with(mContext).load(String.format(cps_game_icon_url, bean.getPackageName())).into(holder.iv_cps_game);
                    // The listener is attached only after a successful bind, carrying this bean's
                    // CDN address for the detail screen.
                    setOnItemListener(holder, holder.getItemViewType(),bean.getCdnUrl());
                } else {
                    // A recycled holder may still show an earlier game, so the text, pending Glide
                    // request, image and listener are all cleared.
                    holder.tv_cps_money.setText("");
                    holder.tv_game_name.setText("");
                    holder.tv_game_tag.setText("");
                    Glide.with(mContext).clear(holder.iv_cps_game);
                    holder.iv_cps_game.setImageDrawable(null);
                    holder.itemView.setOnClickListener(null);
                }
            }
        } else {
            if (!mIsFirst){
                // The "more" card carries no address because its click opens CpsActivity instead
                // of a detail screen.
                setOnItemListener(holder, holder.getItemViewType(),"");
            }
        }
    }

    /**
     * Caps the list at six. With 9 beans, positions 0 to 5 are kept: five game cards plus position
     * 5 as the "more" card. With 3 beans, there are two game cards and "more". subList keeps a
     * view over the caller's list, not a copy.
     */
    public void setNewData(List<CpsData.CpsBean> mData){
        if (PatchProxy.isSupport(new Object[]{mData}, this, changeQuickRedirect, false, 2214, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{mData}, this, changeQuickRedirect, false, 2214, new Class[]{List.class}, void.class);
            return;
        }
        this.mIsFirst = false;
        if (mData.size() >= 6){
            mList = mData.subList(0, 6);
        }else {
            mList = mData.subList(0, mData.size());
        }
        notifyDataSetChanged();
    }

    private void setOnItemListener(@NonNull final ViewHolder holder, final int itemType,final String cdnUrl) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(itemType), cdnUrl}, this, changeQuickRedirect, false, 2215, new Class[]{CpsSectionItemAdapter.ViewHolder.class, int.class, String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(itemType), cdnUrl}, this, changeQuickRedirect, false, 2215, new Class[]{CpsSectionItemAdapter.ViewHolder.class, int.class, String.class}, void.class);
            return;
        }
        // The lambda captures the holder, not a position, so the position is looked up at click
        // time.
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(itemType), cdnUrl, view}, this, changeQuickRedirect, false, 2218, new Class[]{CpsSectionItemAdapter.ViewHolder.class, int.class, String.class, View.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(itemType), cdnUrl, view}, this, changeQuickRedirect, false, 2218, new Class[]{CpsSectionItemAdapter.ViewHolder.class, int.class, String.class, View.class}, void.class);
                return;
            }
            // When checkQuikClickInTime(600) returns true, the handler ends before any analytics
            // or navigation.
            if (OneClickUtil.checkQuikClickInTime(600)) {
                return;
            }
            // getAdapterPosition reflects moves since binding and returns -1 (NO_POSITION) when
            // the holder is no longer bound.
            int position = holder.getAdapterPosition();
            AnalyticsHelper.recordDistribudeEvent("event_challenge_cpl_location", position);
            // The catch keeps a bad index from stopping navigation. For example, position -1 makes
            // mList.get throw; the stack trace is printed and the click still proceeds.
            try {
                GameAnalyticsUtils.recordCpl(mList.get(position).getPackageName(), position + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemType == CPS_NOMAR) {
                // mContext is null once the Activity is destroyed, and then the tap does nothing.
                if (mContext != null) {
                    ActivityRouter.gotoDetailActivity(mContext, cdnUrl);
                }
            } else {
                if (mContext != null){
                    mContext.startActivity(new Intent(mContext, CpsActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2216, null, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2216, null, int.class);
        }
        // Zero when no list was given, so an adapter built with null shows nothing until
        // setNewData.
        return mList!=null?mList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2217, new Class[]{int.class}, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2217, new Class[]{int.class}, int.class);
        }
        // the last item is the "more" entry
        if (position == mList.size() - 1){
            return LAST_MORE;
        }
        return CPS_NOMAR;
    }

    /**
     * Inner (non-static) class, so configView can read the adapter's changeQuickRedirect.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundTopAngleImageView iv_cps_game;
        TextView tv_game_name;
        TextView tv_cps_money;
        TextView tv_game_tag;
        RelativeLayout ll_cps_item;
        FrameLayout fl_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cps_game = itemView.findViewById(R.id.iv_cps_game);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            tv_cps_money = itemView.findViewById(R.id.tv_cps_money);
            tv_game_tag = itemView.findViewById(R.id.tv_game_tag);
            ll_cps_item = itemView.findViewById(R.id.ll_cps_item);
            fl_parent = itemView.findViewById(R.id.fl_parent);
            // Runs after the lookups because it sets layout params on the views just found.
            configView(itemView);
        }

        /**
         * Sets sizes in code: the image is 104x65dp, and the info block is 104x50dp with a 65dp
         * top margin, so it starts where the image ends. The name is offset 6dp from the top and
         * left. findViewById returns null for ids absent from the inflated layout, hence each null
         * check.
         */
        private void configView(View itemView) {
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, 2219, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{itemView}, this, changeQuickRedirect, false, 2219, new Class[]{View.class}, void.class);
                return;
            }
            if (itemView != null) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.topMargin = DensityUtil.dip2px(itemView.getContext(),6);
                rl.leftMargin = DensityUtil.dip2px(itemView.getContext(),6);
                if(tv_game_name != null){
                    tv_game_name.setLayoutParams(rl);
                }

                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(DensityUtil.dip2px(itemView.getContext(),104),DensityUtil.dip2px(itemView.getContext(),50));
                fl.topMargin = DensityUtil.dip2px(itemView.getContext(),65);
                if(ll_cps_item != null){
                    ll_cps_item.setLayoutParams(fl);
                }

                FrameLayout.LayoutParams fl2 = new FrameLayout.LayoutParams(DensityUtil.dip2px(itemView.getContext(),104),DensityUtil.dip2px(itemView.getContext(),65));
                if(iv_cps_game != null){
                    iv_cps_game.setLayoutParams(fl2);
                }
            }
        }
    }

}
