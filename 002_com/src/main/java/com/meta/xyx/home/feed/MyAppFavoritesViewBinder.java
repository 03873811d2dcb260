/*
 * Binds a MyAppFavorites entry to a section with a header text, a four-column grid of apps and a
 * "more" link. onCreateViewHolder builds the grid once per row. Each bind loads the item's list
 * into the inner adapter, sets the header, copies the activity and presenter, and rebuilds the
 * listeners around the new item. A tapped app launches through the presenter at once when on Wi-Fi
 * or when VirtualCore reports it installed, and otherwise only after the user confirms a dialog.
 * "More" passes the bound item's list to MoreListActivity.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.other.MoreListActivity;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class MyAppFavoritesViewBinder extends ItemViewBinder<MyAppFavorites, MyAppFavoritesViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.myapp_section_favorites, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAppFavorites item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private String headerText;
        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;

        private TextView headerTextView;
        private TextView myFavMore;
        private RecyclerView recyclerView;

        private RecItemHorizontalAdapter mAdapter;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myFavMore = itemView.findViewById(R.id.more);
            // The adapter starts empty, and setFeedItem supplies its data.
            mAdapter = new RecItemHorizontalAdapter(R.layout.item_my_fav_app, null);

            // A do-nothing listener stays in place until setupListeners installs the real one on
            // bind.
            mAdapter.setAppClickListener(info ->
            {
            });
            recyclerView.setHasFixedSize(true);
            // Four spans stacked vertically. For example, nine apps fill rows of 4, 4 and 1.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            // Adds spacing, taken from the section_item_decoration dimension, around each cell.
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext,
                    R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            // Keeps the grid out of nested scrolling with the outer feed list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * Re-run on every bind so "more" captures this feedItem. The app click handler reads the
         * mActivity and mPresenter fields, which setFeedItem assigns before calling here.
         */
        private void setupListeners(MyAppFavorites feedItem) {
            mAdapter.setAppClickListener(info ->
            {
                // Unlike the used-apps row, this path records no analytics event on launch.
                if (NetworkUtil.isWifiConnected() || VirtualCore.get().isAppInstalled(info.getPackageName())) {
                    mPresenter.launchAppWithInfo(info);
                } else {
                    // Not on Wi-Fi and the app still has to be downloaded: ask before launching
                    mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    View dialogView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                    Dialog dialog = DialogUtil.createMyAlertDialog(mActivity,
                            2,
                            dialogView, true, false);
                    Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btnOk = dialogView.findViewById(R.id.btn_ok);
                    // One listener serves both buttons: only OK launches, and either button
                    // dismisses the dialog.
                    View.OnClickListener dialogListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_ok:
                                    mPresenter.launchAppWithInfo(info);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    };
                    btnOk.setOnClickListener(dialogListener);
                    btnCancel.setOnClickListener(dialogListener);
                    dialog.show();
                }
            });
            myFavMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    // Sends the same list this section was bound with, not a fresh database query.
                    intent.putExtra("GameList", (Serializable) ConvertUtils.convertMetaAppInfoListToGameList(feedItem.list));
                    intent.putExtra("title", "我收藏的");
                    intent.putExtra("subtitle", "Favorites");
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                }
            });
        }

        /**
         * Order matters: the fields the listeners read are assigned before setupListeners runs.
         */
        private void setFeedItem(MyAppFavorites item) {
            mAdapter.setNewData(item.list);
            headerTextView.setText(item.headerText);
            mActivity = item.mActivity;
            mPresenter = item.mPresenter;
            setupListeners(item);
        }
    }
}
