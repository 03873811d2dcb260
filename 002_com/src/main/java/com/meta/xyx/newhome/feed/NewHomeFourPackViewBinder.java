package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;
import com.meta.xyx.newhome.helper.RecyclerHolderAttachListener;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a row of four games. Taps post a ClickItemEvent with the row's position; a row with a
 * header opens its category from "more". The attach listener hears when a row is shown or hidden.
 */
public class NewHomeFourPackViewBinder extends ItemViewBinder<NewHomeFourPack, NewHomeFourPackViewBinder.ViewHolder> {
    private final RecyclerHolderAttachListener mAttachListener;

    public NewHomeFourPackViewBinder() {
        this(null);
    }

    public NewHomeFourPackViewBinder(RecyclerHolderAttachListener attachListener) {
        mAttachListener = attachListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_four_pack_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewHomeFourPack item) {
        holder.mAdapter.setNewData(item.list);
        holder.mAdapter.setAppClickListener((position, info) -> {
            ClickItemEvent event = new ClickItemEvent();
            event.setMetaAppInfo(info);
            event.setPos(getPosition(holder));
            EventBus.getDefault().post(event);
        });
        boolean hasHeader = !TextUtils.isEmpty(item.headerText);
        holder.header.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        holder.headerText.setText(item.headerText);
        holder.more.setOnClickListener(v -> {
            GotoClassifyClickEvent event = new GotoClassifyClickEvent();
            event.setTitle(item.headerText);
            event.setTagType(item.tagType);
            event.setNextLevel(item.nextLevel);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        if (mAttachListener != null) {
            mAttachListener.onHolderAttached(holder.getAdapterPosition(), holder.getItemViewType());
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (mAttachListener != null) {
            mAttachListener.onHolderDetached(holder.getAdapterPosition(), holder.getItemViewType());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View header;
        private final TextView headerText;
        private final TextView more;
        private final MyAppListAdapter mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.category_row);
            headerText = itemView.findViewById(R.id.row_name);
            more = itemView.findViewById(R.id.more);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
        }
    }
}
