/*
 * Renders a favorites feed item as a section with a header, a four-column grid of the item's apps,
 * and a "more" link that opens MoreListActivity with the full list. onCreateViewHolder builds each
 * holder once with an empty grid adapter. onBindViewHolder then pushes the item's list, header and
 * activity in through setFeedItem, which also rewires the link.
 */
package com.meta.xyx.newhome.feed;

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

public class MyAppFavoritesViewBinder extends ItemViewBinder<MyAppFavorites, MyAppFavoritesViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        return new ViewHolder(inflater.inflate(R.layout.myapp_section_favorites, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAppFavorites item) {
        holder.setFeedItem(item);

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private RecItemHorizontalAdapter mAdapter;

        private TextView headerTextView;
        private TextView myFavMore;

        private String headerText;
        private Activity mActivity;


        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myFavMore = itemView.findViewById(R.id.more);
            mAdapter = new RecItemHorizontalAdapter(R.layout.item_my_fav_app, null);
            // The app click listener is empty, so tapping a tile in this grid does nothing here.
            mAdapter.setAppClickListener(info -> {
            });
            recyclerView.setHasFixedSize(true);
            // Four spans stacked downward: with equal tile heights, nine apps fill rows of 4, 4
            // and 1.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            // With nested scrolling off, scroll gestures go to the enclosing feed list and the
            // grid does not scroll on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners(MyAppFavorites feedItem) {
            // Each bind replaces the previous listener, so a recycled holder always sends the list
            // of the item bound last.
            myFavMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    // The apps are converted to the game-list form sent under "GameList" and cast
                    // so that putExtra takes them as Serializable.
                    intent.putExtra("GameList", (Serializable) ConvertUtils.convertMetaAppInfoListToGameList(feedItem.list));
                    intent.putExtra("title", "我收藏的");
                    intent.putExtra("subtitle", "Favorites");
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                }
            });
        }

        private void setFeedItem(MyAppFavorites feedItem) {
            mAdapter.setNewData(feedItem.list);
            headerTextView.setText(feedItem.headerText);
            // The click handler reads mActivity when tapped, so it starts the screen from the
            // activity of the last bound item.
            mActivity = feedItem.mActivity;
            setupListeners(feedItem);
        }


    }
}
