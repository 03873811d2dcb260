package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meta.xyx.R;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.utils.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a whole-row recommended game; a tap posts a ClickItemEvent for it.
 */
public class FeedItemWholeRowSuperRecViewBinder extends ItemViewBinder<FeedItemWholeRowSuperRec, FeedItemWholeRowSuperRecViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_whole_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemWholeRowSuperRec item) {
        GlideUtils.getInstance().display(holder.itemView.getContext(), item.imageUrl, holder.image);
        holder.itemView.setOnClickListener(v -> {
            ClickItemEvent event = new ClickItemEvent();
            event.setMetaAppInfo(item.appInfo);
            event.setPos(getPosition(holder));
            EventBus.getDefault().post(event);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.whole_row_image);
        }
    }
}
