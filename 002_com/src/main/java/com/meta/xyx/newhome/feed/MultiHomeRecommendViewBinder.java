/*
 * Binds a MultiHomeRecommend row: a clickable category header over a four-column staggered grid of
 * apps. The holder builds the grid once; each bind loads the list, sets the header text and
 * installs fresh listeners. App taps post a ClickItemEvent. Taps on either the category row or the
 * header text post a GotoClassifyClickEvent with the row's title, tag type and next level, all on
 * the default EventBus.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MultiHomeRecommendViewBinder extends ItemViewBinder<MultiHomeRecommend, MultiHomeRecommendViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_recommend_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MultiHomeRecommend item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private MyAppListAdapter mAdapter;
        private Activity mActivity;
        private String headerText;
        private TextView headerTextView;
        private TextView myAppMore;
        private RelativeLayout rlCategoryRow;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myAppMore = itemView.findViewById(R.id.more);
            // Starts empty; setFeedItem fills it with setNewData on each bind.
            mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);
            rlCategoryRow = itemView.findViewById(R.id.category_row);
            recyclerView.setHasFixedSize(true);
            // Four vertical columns with nested scrolling off, so the outer feed scrolls this grid
            // rather than it scrolling inside its row.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.my_app_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners(MyAppListFeedItem item) {
            // Builds a new event per tap carrying the tapped app info; the position argument is
            // ignored.
            mAdapter.setAppClickListener((position, info) -> {
                ClickItemEvent clickItemEvent = new ClickItemEvent();
                clickItemEvent.setMetaAppInfo(info);
                EventBus.getDefault().post(clickItemEvent);
            });
        }

        private void setFeedItem(MultiHomeRecommend item) {
            mAdapter.setNewData(item.list);
            headerTextView.setText(item.headerText);
            mActivity = item.mActivity;
            setupListeners(item);
            // The listener is created per bind and captures this item, so after recycling the
            // category click reports the newly bound row's header, tag type and next level rather
            // than the old one's.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoClassifyClickEvent event=new GotoClassifyClickEvent();
                    event.setTitle(item.headerText);
                    event.setTagType(item.tagType);
                    event.setNextLevel(item.nextLevel);
                    EventBus.getDefault().post(event);
                }
            };
            // The same listener goes on both views, so tapping the category row or the header text
            // posts an identical event.
            rlCategoryRow.setOnClickListener(listener);
            headerTextView.setOnClickListener(listener);


        }
    }
}
