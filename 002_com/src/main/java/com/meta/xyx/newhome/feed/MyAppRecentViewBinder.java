/*
 * Renders a recent-apps feed item as a section with a header, a single horizontal strip of the
 * item's apps, and a "more" link that opens MoreListActivity with the whole list. Each holder is
 * built once with an empty MyRecentHorizontalAdapter. Every bind goes through setFeedItem, which
 * swaps in the item's data, stores its activity and replaces the link's listener. The activity
 * stored there is the one later used to launch the list screen.
 */
package com.meta.xyx.newhome.feed;

import com.meta.xyx.home.feed.MyRecentHorizontalAdapter;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.viewimpl.other.MoreListActivity;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

public class MyAppRecentViewBinder extends ItemViewBinder<MyAppRecent, MyAppRecentViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        return new ViewHolder(inflater.inflate(R.layout.myapp_section_recent, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAppRecent item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private MyRecentHorizontalAdapter mAdapter;

        private TextView headerTextView;
        private TextView myRecentMore;

        private String headerText;
        private Activity mActivity;


        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myRecentMore = itemView.findViewById(R.id.more);
            // The adapter starts with null data, and apps appear only once setFeedItem runs.
            mAdapter = new MyRecentHorizontalAdapter(R.layout.item_my_recent_app_horizontal, null);
            // The app click listener is empty, so tapping a tile in the strip triggers nothing
            // here.
            mAdapter.setAppClickListener(info -> {
            });
            recyclerView.setHasFixedSize(true);
            // A single span laid out horizontally puts every app in one row that scrolls sideways,
            // however many there are.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            // Nested scrolling is off so that vertical gestures pass to the enclosing feed list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners(MyAppListFeedItem feedItem) {
            // This runs on every bind, and the new listener replaces the old one, so the link
            // sends the current item's list rather than one left from an earlier bind.
            myRecentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    intent.putExtra("title", "我正在玩");
                    // The app list is converted to the game-list form and cast so that putExtra
                    // accepts it as Serializable.
                    intent.putExtra("GameList", (Serializable) ConvertUtils.convertMetaAppInfoListToGameList(feedItem.list));
                    intent.putExtra("subtitle", "Favorites");
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);

                }
            });
        }

        private void setFeedItem(MyAppRecent feedItem) {
            mAdapter.setNewData(feedItem.list);
            headerTextView.setText(feedItem.headerText);
            // mActivity is read when the link is tapped, so the launch uses the activity of the
            // last item bound.
            mActivity = feedItem.mActivity;
            setupListeners(feedItem);
        }


    }
}
