/*
 * Binds a MyAppLauncher entry to a section with a header text, a four-column grid of apps and a
 * "more" link. Each bind loads the item's list into a MyAppListAdapter, sets the header, copies
 * the activity and presenter, then installs click, long-click and "more" listeners that act on
 * that item. A tap refreshes the tapped cell and then launches the app, directly when on Wi-Fi or
 * when VirtualCore reports it installed, and otherwise after a confirmation dialog. A long press
 * asks the presenter to remove the app.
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
import com.meta.xyx.home.adapters.MyAppListAdapter;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.other.MoreListActivity;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class MyAppLauncherViewBinder extends ItemViewBinder<MyAppLauncher, MyAppLauncherViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.myapp_section_launcher, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAppLauncher item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private String headerText;
        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;

        private TextView headerTextView;
        private TextView myAppMore;
        private RecyclerView recyclerView;

        private MyAppListAdapter mAdapter;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            headerTextView = itemView.findViewById(R.id.row_name);
            myAppMore = itemView.findViewById(R.id.more);
            // The adapter starts with no data; setFeedItem fills it on each bind.
            mAdapter = new MyAppListAdapter(R.layout.item_launcher_app, null);

            recyclerView.setHasFixedSize(true);
            // Four vertical spans, so eight apps take exactly two rows and a ninth starts a third.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            // Cell spacing comes from the my_app_item_decoration dimension.
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext,
                    R.dimen.my_app_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners(MyAppListFeedItem feedItem) {
            // This adapter's listener also reports the adapter position of the tapped cell.
            mAdapter.setAppClickListener((position, info) ->
            {
                // Redraws only the tapped cell, and does so before deciding whether to launch
                // directly or show the dialog.
                mAdapter.notifyItemChanged(position);
                if (NetworkUtil.isWifiConnected() || VirtualCore.get().isAppInstalled(info.getPackageName())) {
                    mPresenter.launchAppWithInfo(info);
                } else {
                    // Not on Wi-Fi and the app still has to be downloaded: ask before launching
                    mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    View dialogView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                    Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, dialogView, true, false);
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

            // A long press only hands the app to the presenter. This holder does not edit its own
            // list, so the grid changes only when a later bind supplies new data.
            mAdapter.setAppLongClickListener((position, info) ->
            {
                mPresenter.removeAppWithInfo(info);
            });
            myAppMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    intent.putExtra("title", "我的应用");
                    // Passes the bound item's list to the next screen rather than querying the
                    // database.
                    intent.putExtra("GameList", (Serializable) ConvertUtils.convertMetaAppInfoListToGameList(feedItem.list));
                    intent.putExtra("subtitle", "Favorites");
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                }
            });
        }

        /**
         * Assigns mActivity and mPresenter before setupListeners, because the tap, long-press and
         * dialog handlers read these fields.
         */
        private void setFeedItem(MyAppLauncher item) {
            mAdapter.setNewData(item.list);
            headerTextView.setText(item.headerText);
            mActivity = item.mActivity;
            mPresenter = item.mPresenter;
            setupListeners(item);
        }
    }
}
