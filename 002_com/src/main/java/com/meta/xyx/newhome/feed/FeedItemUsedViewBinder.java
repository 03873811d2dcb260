package com.meta.xyx.newhome.feed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.viewimpl.other.MyGameActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the row of recently played games: a tap opens the game's detail, "more" opens my games.
 */
public class FeedItemUsedViewBinder extends ItemViewBinder<FeedItemUsed, FeedItemUsedViewBinder.ViewHolder> {
    private String mFrom = "";

    /** The page the row is on; a tapped game records it as where it was started from. */
    public void setFrom(String from) {
        mFrom = from;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_used_items, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemUsed item) {
        holder.itemView.setVisibility(item.list.isEmpty() ? View.GONE : View.VISIBLE);
        holder.mAdapter.setNewData(item.list);
        holder.from = mFrom;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private String from;
        private final FeedItemUsedAdapter mAdapter;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            mAdapter = new FeedItemUsedAdapter(context, R.layout.item_feed_used_app, null);
            mAdapter.setAppClickListener(info -> {
                GameAnalyticsUtils.recordMyGame(from, info.getPackageName(), "");
                ActivityGotoUtil.gotoDetailActivity(itemView.getContext(), info);
            });
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
            itemView.findViewById(R.id.more).setOnClickListener(v ->
                    v.getContext().startActivity(new Intent(v.getContext(), MyGameActivity.class)));
        }
    }
}
