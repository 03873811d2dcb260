package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.newhome.event.ClickItemEvent;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds two rows of four games under a header; taps post a ClickItemEvent.
 */
public class NewHomeEightPackViewBinder extends ItemViewBinder<NewHomeEightPack, NewHomeEightPackViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_four_pack_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewHomeEightPack item) {
        holder.header.setText(item.headerText);
        holder.mAdapter.setNewData(item.list);
        holder.mAdapter.setAppClickListener((position, info) -> {
            ClickItemEvent event = new ClickItemEvent();
            event.setMetaAppInfo(info);
            event.setPos(getPosition(holder));
            EventBus.getDefault().post(event);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView header;
        private final MyAppListAdapter mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.row_name);
            itemView.findViewById(R.id.more).setVisibility(View.GONE);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
        }
    }
}
