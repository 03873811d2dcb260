/*
 * Binds a FeedItemHorizontalItemRow into a feed row that holds a header, a more link and a
 * single-row horizontal app list. The ViewHolder builds its RecItemHorizontalAdapter, layout
 * manager and offset decoration once, at creation, so a rebind only swaps data and listeners.
 * setFeedItem loads the apps and the header, copies the activity and presenter into holder fields,
 * and then installs click handlers that read those fields. A tapped app launches through the
 * presenter at once when on Wi-Fi or when VirtualCore already has it installed; otherwise a
 * confirmation dialog decides.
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
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.other.MoreListActivity;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class FeedItemHorizontalItemRowViewBinder
        extends ItemViewBinder<FeedItemHorizontalItemRow, FeedItemHorizontalItemRowViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_horizontal_items, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemHorizontalItemRow feedItem) {
        holder.setFeedItem(feedItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView headerTextView;
        private String headerText;
        private TextView tvMore;
        private RecItemHorizontalAdapter mAdapter;
        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            headerTextView = (TextView) itemView.findViewById(R.id.row_name);
            tvMore = (TextView) itemView.findViewById(R.id.more);
            // Created with null data; each bind replaces the contents through setNewData.
            mAdapter = new RecItemHorizontalAdapter(R.layout.item_rec_app_horizontal, null);
            // Placeholder listener until the row is bound
            mAdapter.setAppClickListener(new RecItemHorizontalAdapter.OnAppClickListener() {
                @Override
                public void onAppClick(MetaAppInfo appInfo) {
                }
            });
            recyclerView.setHasFixedSize(true);
            // One span with horizontal orientation gives a single row that scrolls sideways.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // The decoration is added in the constructor, not on bind, so a reused holder keeps
            // exactly one offset decoration.
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * Runs on every bind and replaces both listeners, so they capture the current feedItem
         * instead of one from an earlier bind. The handlers read mActivity and mPresenter from the
         * holder when a click happens.
         */
        private void setupListeners(FeedItemHorizontalItemRow feedItem) {
            mAdapter.setAppClickListener(new RecItemHorizontalAdapter.OnAppClickListener() {
                @Override
                public void onAppClick(final MetaAppInfo info) {
                    // Example: on Wi-Fi, or with the package already installed, the app launches
                    // directly. On mobile data with the package not installed, the flow falls
                    // through to the dialog branch.
                    if (NetworkUtil.isWifiConnected() || VirtualCore.get().isAppInstalled(info.getPackageName())){
                        mPresenter.launchAppWithInfo(info);
                    } else {
                        // Not on Wi-Fi and not installed: ask before launching
                        mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        final View layout = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                        final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, layout, true, false);
                        final Button btnCancle = (Button) layout.findViewById(R.id.btn_cancel);
                        final Button btnOK = (Button) layout.findViewById(R.id.btn_ok);
                        View.OnClickListener listener = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // One listener serves both buttons. OK launches the app and Cancel
                                // does nothing extra; either way the dialog is dismissed below.
                                switch (v.getId()) {
                                    case R.id.btn_ok:
                                        mPresenter.launchAppWithInfo(info);
                                        break;
                                    case R.id.btn_cancel:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        };
                        btnOK.setOnClickListener(listener);
                        btnCancle.setOnClickListener(listener);
                        dialog.show();
                    }
                }
            });

            // Opens MoreListActivity with this row's header as the subtitle and the row's apps
            // converted to a game list.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    intent.putExtra("action", "recent");
                    intent.putExtra("title", "分类列表");
                    intent.putExtra("subtitle", feedItem.headerText);
                    // The cast selects the Serializable overload of putExtra, so the converted
                    // list can travel in the intent.
                    intent.putExtra("GameList", (Serializable)ConvertUtils.convertMetaAppInfoListToGameList(feedItem.list));
                    mActivity.startActivity(intent);
                    // Applies the custom enter and exit animations; this has to follow
                    // startActivity to affect that transition.
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                }
            });
        }

        /**
         * Loads the data first, then stores the activity and presenter that the click handlers
         * installed by setupListeners read at click time.
         */
        private void setFeedItem(FeedItemHorizontalItemRow feedItem) {
            mAdapter.setNewData(feedItem.list);
            headerTextView.setText(feedItem.headerText);
            mActivity = feedItem.mActivity;
            mPresenter = feedItem.mPresenter;
            setupListeners(feedItem);
        }

    }
}
