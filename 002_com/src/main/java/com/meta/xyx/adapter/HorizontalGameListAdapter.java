/*
 * RecyclerView adapter for a horizontal strip of game cells, each with an icon, a name and
 * click-through to a game detail screen. The showRound flag, fixed at construction, picks the
 * round or rectangular icon, the analytics page label and which stored request id is read. Binding
 * loads the icon through GlideUtils and sends a "feed_item_show" event. A click opens the detail
 * activity and sends both a "feed_item_click" event and a recommendation click record. When the
 * context is a LifecycleOwner, the adapter observes it and drops the context on destroy, after
 * which binding does nothing.
 */
package com.meta.xyx.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.analytics.core.Analytics;
import com.meta.analytics.recommend.RecommendAnalyticsUtil;
import com.meta.xyx.R;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.ScreenUtils;

import java.util.List;

public class HorizontalGameListAdapter extends RecyclerView.Adapter<HorizontalGameListAdapter.ViewHolder> implements LifecycleObserver {

    private List<DispatcherGameListInfo.GameBean> mList;
    private Context mContext;
    private boolean mShowRound;

    public HorizontalGameListAdapter(Context context, List<DispatcherGameListInfo.GameBean> list, boolean showRound) {
        mContext = context;
        mList = list;
        mShowRound = showRound;
        // Only lifecycle-owning contexts register this observer; any other context stays
        // referenced for as long as the adapter lives.
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // With the context cleared, onBindViewHolder returns early instead of loading images or
        // sending events.
        mContext = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_horizonal_game_view, parent, false));
        // Cell width is two ninths of the screen width minus 20dp, using integer division: on a
        // 1080px screen at density 3, w = 1080 - 60 = 1020 and the width is 2040 / 9 = 226px, so
        // about four and a half cells fit.
        int w = ScreenUtils.getScreenWidthPixels(mContext) - ScreenUtils.dipToPx(mContext, 20);
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.width = w * 2 / 9;
        viewHolder.itemView.setLayoutParams(params);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DispatcherGameListInfo.GameBean bean = mList.get(position);
        // Skipping here leaves a recycled holder showing whatever an earlier bind put in it.
        if (bean == null || mContext == null) {
            return;
        }
        // Both branches set both visibilities so that exactly one of the two icon views is shown.
        if (mShowRound) {
            GlideUtils.getInstance().display(mContext, bean.getIconUrl(), holder.ivAppIcon);
            holder.ivAppIconRect.setVisibility(View.GONE);
            holder.ivAppIcon.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.getInstance().display(mContext, bean.getIconUrl(), holder.ivAppIconRect);
            holder.ivAppIconRect.setVisibility(View.VISIBLE);
            holder.ivAppIcon.setVisibility(View.GONE);
        }
        holder.tvDiaplayName.setText(bean.getDisplayName());
        // The request id is read once per bind and captured by the click listener, so a click
        // reports the value stored when the cell was bound.
        String reqId = SharedPrefUtil.getString(mShowRound ? "reqid_game_list_location_1" : "reqid_game_list_location_3");
        // The captured position is the bind-time adapter position, used in both click records.
        holder.itemView.setOnClickListener(v -> {
            MetaAppInfo appInfo = new MetaAppInfo();
            appInfo.setCdnUrl(bean.getCdnUrl());
            appInfo.setGid(bean.getId());
            appInfo.packageName = bean.getPackageName();
            ActivityGotoUtil.gotoDetailActivity(mContext, appInfo, false, false);
            Analytics.kind("feed_item_click").put("position", position)
                    .put("page", mShowRound ? "daojishi_wallet" : "game_detail_recommend_game")
                    .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                    .put("gameId", bean.getId())
                    .put("packageName ", bean.getPackageName())
                    .put("reqId ", reqId)
                    .send();
            RecommendAnalyticsUtil.recordClickedGame(ToggleControl.getValue("control_new_fenfa_recommend_show", 0).intValue(), reqId, bean.getId(), bean.getPackageName(), mShowRound ? "daojishi_wallet" : "game_detail_recommend_game", position);
        });

        // Sent on every bind, so an item scrolled back into view is reported as shown again.
        Analytics.kind("feed_item_show").put("position", position)
                .put("page", mShowRound ? "daojishi_wallet" : "game_detail_recommend_game")
                .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                .put("gameId", bean.getId())
                .put("packageName ", bean.getPackageName())
                .put("reqId ", reqId)
                .send();

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up both icon variants and the name view once per inflated cell so binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAppIcon;
        private ImageView ivAppIconRect;
        private TextView tvDiaplayName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            tvDiaplayName = (TextView) itemView.findViewById(R.id.display_name);
            ivAppIconRect = (ImageView) itemView.findViewById(R.id.app_icon_rect);
        }
    }
}
