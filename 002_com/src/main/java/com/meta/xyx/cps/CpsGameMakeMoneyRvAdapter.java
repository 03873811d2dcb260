/*
 * Fills a grid of CPS games with one cell per CpsGameMoneyBean plus one trailing "more" cell.
 * getItemCount is the list size plus one, and getItemViewType marks only the last position as
 * LAST_MORE. onCreateViewHolder inflates one of two layouts by that type, and onBindViewHolder
 * resets a recycled holder before filling in its name, tag and icon. Each click goes through
 * setOnItemListener: a game cell with a non-empty cdnUrl opens the detail page for that url, and
 * the more cell opens CpsGameMoneyActivity.
 */
package com.meta.xyx.cps;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.OneClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View type of every game cell; LAST_MORE, one above it, is returned only for the final position.
 */
public class CpsGameMakeMoneyRvAdapter extends RecyclerView.Adapter<CpsGameMakeMoneyRvAdapter.ViewHolder> {public static final int CPS_NORMAL=0;
    public static final int LAST_MORE= CPS_NORMAL+1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity mContext;
    /**
     * Stays an empty ArrayList when the constructor gets null, so size() and get() never meet a
     * null list; a non-null list is held by reference, not copied.
     */
    private List<CpsGameMoneyBean> mDataList=new ArrayList<>();

    public CpsGameMakeMoneyRvAdapter(Activity context,List<CpsGameMoneyBean> list) {
        mContext=context;
        if (list!=null){
            mDataList=list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When PatchProxy.isSupport is true for this method through changeQuickRedirect, the call
        // goes to accessDispatch and the body is skipped; the same guard opens the methods below,
        // but not the constructors.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2186, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2186, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        }
        View view;
        // Only CPS_NORMAL gets the game cell layout; any other type gets the more layout.
        if (viewType==CPS_NORMAL){
            view= LayoutInflater.from(mContext).inflate(R.layout.app_cps_gmm_rv_item,parent,false);
        }else {
            view= LayoutInflater.from(mContext).inflate(R.layout.app_cps_gmm_more_rv_item,parent,false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2187, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2187, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Positions 0 to size-1 hold beans; the one extra position, equal to size, is the more
        // cell and takes the else branch. With an empty list, position 0 is that more cell.
        if (position<mDataList.size()){
            CpsGameMoneyBean cpsGameMoneyBean=mDataList.get(position);
                // Dropping the old listener keeps a recycled holder from opening the url of the
                // game it showed before.
                holder.itemView.setOnClickListener(null);
                if (holder.gmmTitleTv!=null){
                    holder.gmmTitleTv.setText("");
                }
                if (holder.gmmTagTv!=null){
                    holder.gmmTagTv.setText("");
                }
                if (holder.gmmIcon!=null){
                    GlideApp.with(mContext).clear(holder.gmmIcon);
                }
                // The holder is cleared first, so a null bean, or an empty cdnUrl, leaves a
                // recycled holder without its earlier texts, icon and click listener.
                if (cpsGameMoneyBean!=null){
                    String cdnUrl=cpsGameMoneyBean.getCdnUrl();
                    //初始化常规view
                    if (getItemViewType(position)==CPS_NORMAL){
                        String gameName = cpsGameMoneyBean.getGameName();
                        String tagName = cpsGameMoneyBean.getTagName();
                        String icon = cpsGameMoneyBean.getIcon();
                        // An empty name or tag is skipped, which leaves the blank text set above.
                        if (!TextUtils.isEmpty(gameName) && holder.gmmTitleTv!=null){
                            holder.gmmTitleTv.setText(gameName);
                        }

                        if (!TextUtils.isEmpty(tagName) && holder.gmmTagTv!=null){
                            holder.gmmTagTv.setText(tagName);
                        }

                        if (!TextUtils.isEmpty(icon) && holder.gmmIcon!=null){
                            // A "%s" in the icon string is replaced by the package name, e.g.
                            // "…/%s.png" with "com.a.b" becomes "…/com.a.b.png"; any other "%"
                            // (a percent-encoded character) is kept as it is.
                            GlideApp.with(mContext).load(icon.replace("%s",String.valueOf(cpsGameMoneyBean.getPackageName()))).placeholder(R.drawable.app_icon_placeholder).into(holder.gmmIcon);
                        }
                        //添加点击事件
                        if (!TextUtils.isEmpty(cdnUrl)){
                            // Here the type is CPS_NORMAL, so a click opens the detail page for
                            // cdnUrl; without a cdnUrl the cell stays unclickable.
                            setOnItemListener(holder,getItemViewType(position),cdnUrl);
                        }
                    }else {
                        if (!TextUtils.isEmpty(cdnUrl)){
                            setOnItemListener(holder,getItemViewType(position),cdnUrl);
                        }
                    }
                }
        }else{
            // Position equals mDataList.size() here, the LAST_MORE cell, which needs no url
            // because its click only starts CpsGameMoneyActivity.
            setOnItemListener(holder,getItemViewType(position),"");
        }
    }

    /**
     * The lambda captures holder, viewType and cdnUrl, so a click uses the values from the bind
     * that set this listener.
     */
    private void setOnItemListener(@NonNull final ViewHolder holder, int viewType, String cdnUrl) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(viewType), cdnUrl}, this, changeQuickRedirect, false, 2188, new Class[]{ViewHolder.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(viewType), cdnUrl}, this, changeQuickRedirect, false, 2188, new Class[]{ViewHolder.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        if (holder.itemView!=null){
            holder.itemView.setOnClickListener(view->{
                    if (PatchProxy.isSupport(new Object[]{holder, new Integer(viewType), cdnUrl, view}, this, changeQuickRedirect, false, 2191, new Class[]{ViewHolder.class, Integer.TYPE, String.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(viewType), cdnUrl, view}, this, changeQuickRedirect, false, 2191, new Class[]{ViewHolder.class, Integer.TYPE, String.class, View.class}, Void.TYPE);
                        return;
                    }
                    // Returns early when OneClickUtil.checkQuikClickInTime(600) is true, which
                    // drops the tap before any event is recorded or any page is opened.
                    if (OneClickUtil.checkQuikClickInTime(600)) {
                        return;
                    }

                // The position is read at click time, not bind time, so it follows later moves of
                // the item; it is logged as the click location.
                int adapterPosition = holder.getAdapterPosition();
                AnalyticsHelper.recordDistribudeEvent("event_challenge_cpl_location", adapterPosition);

                // For the more cell, adapterPosition equals mDataList.size(), and a detached
                // holder gives -1; in both cases get throws, the catch prints the trace, and the
                // navigation below still runs.
                try {
                    CpsGameMoneyBean bean = mDataList.get(adapterPosition);
                    GameAnalyticsUtils.recordCpl(bean.getPackageName(), adapterPosition+"");
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (viewType==CPS_NORMAL){
                    //常规游戏处理
                    if (mContext!=null){
                        ActivityRouter.gotoDetailActivity(mContext,cdnUrl);
                    }
                }else {
                    //最后一个more处理
                    if (mContext!=null){
                        mContext.startActivity(new Intent(mContext, CpsGameMoneyActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2189, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2189, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // With 3 beans getItemCount is 4, so position 3 is LAST_MORE and positions 0 to 2 are
        // CPS_NORMAL.
        if (position==getItemCount()-1){
            //最后一个
            return LAST_MORE;
        }else {
            return CPS_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2190, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2190, null, Integer.TYPE)).intValue();
        }
        // The extra one is the trailing more cell, present even when the list is empty.
        return mDataList.size()+1;
    }

    /**
     * Holds the three views of a game cell; findViewById gives null for an id the inflated layout
     * lacks, which is why onBindViewHolder checks each field before use.
     */
    static class ViewHolder extends BaseViewHolder{
        final ImageView gmmIcon;
        final TextView gmmTitleTv;
        final TextView gmmTagTv;


        public ViewHolder(View view) {
            super(view);
            gmmIcon=view.findViewById(R.id.iv_gmm_icon);
            gmmTitleTv=view.findViewById(R.id.tv_gmm_game_name);
            gmmTagTv=view.findViewById(R.id.tv_gmm_game_tag);
        }
    }
}
