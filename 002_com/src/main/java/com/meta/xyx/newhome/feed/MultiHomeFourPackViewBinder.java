/*
 * Binds a MultiHomeFourPack row: a header label, a four-column staggered grid of apps and a "more"
 * view. The holder builds the grid once; each bind sets the adapter data and header text, then
 * re-installs listeners. Taps do not act here but post events on the default EventBus: a
 * ClickItemEvent carrying the tapped app info, or a RefreshDiscoverTodayEvent after recording an
 * analytics event.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.newhome.event.ClickItemEvent;
import com.meta.xyx.newhome.event.RefreshDiscoverTodayEvent;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MultiHomeFourPackViewBinder extends ItemViewBinder<MultiHomeFourPack, MultiHomeFourPackViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_four_pack_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MultiHomeFourPack item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private MyAppListAdapter mAdapter;
        private Activity mActivity;
        private String headerText;
        private TextView headerTextView;
        private TextView myAppMore;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myAppMore = itemView.findViewById(R.id.more);
            // The adapter gets its rows only on bind, through setNewData.
            mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);
            recyclerView.setHasFixedSize(true);
            // Four columns, vertical; nested scrolling is disabled so the outer feed handles
            // scrolling for this inner grid.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.my_app_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners(MyAppListFeedItem item) {
            // A new ClickItemEvent is built per tap, so each subscriber receives the info of the
            // app tapped in this row; the position argument is not used.
            mAdapter.setAppClickListener((position, info) -> {
                ClickItemEvent clickItemEvent = new ClickItemEvent();
                clickItemEvent.setMetaAppInfo(info);
                EventBus.getDefault().post(clickItemEvent);
            });
            myAppMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics record happens before the post, so it is logged even if no
                    // subscriber handles the refresh.
                    AnalyticsHelper.recordEvent("refresh_discover_today");
                    EventBus.getDefault().post(new RefreshDiscoverTodayEvent());
                }
            });
        }

        private void setFeedItem(MultiHomeFourPack item) {
            // Listeners are reset on every bind so a recycled holder never keeps handlers from its
            // previous row.
            mAdapter.setNewData(item.list);
            headerTextView.setText(item.headerText);
            mActivity = item.mActivity;
            setupListeners(item);
        }
    }
}
