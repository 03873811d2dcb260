/*
 * Shows a FeedItemEightPack as a four-column vertical grid of apps with section headers, nested
 * inside the home feed. Each ViewHolder builds its RecItemAdapter and grid once. On each bind,
 * setFeedItem swaps in the item's entries, stores its activity and presenter, and installs the
 * click listener that launches apps through the presenter. When Wi-Fi is off and the app is not
 * installed in VirtualCore, that listener asks for confirmation in a dialog first.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class FeedItemEightPackViewBinder extends
        ItemViewBinder<FeedItemEightPack, FeedItemEightPackViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_eight_pack, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemEightPack feedItem) {
        holder.setFeedItem(feedItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private String headerText;
        private RecyclerView recyclerView;
        private RecItemAdapter mAdapter;

        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Starts with no data. Entries arrive through setNewData on bind.
            mAdapter = new RecItemAdapter(R.layout.item_rec_app,
                    R.layout.header_rec_section, null);
            // No-op listener until the first bind replaces it.
            mAdapter.setAppClickListener(appInfo -> {
            });
            recyclerView.setHasFixedSize(true);
            // Four spans in a vertical grid give four columns per row.
            StaggeredGridLayoutManager layoutManager =
                    new StaggeredGridLayoutManager(4,
                            StaggeredGridLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext,
                    R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            // Nested scrolling is off, so scroll gestures go to the outer feed instead of this
            // inner grid.
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * The lambda reads mActivity and mPresenter from the holder when the click happens, so a
         * recycled holder launches with whatever item it was last bound to.
         */
        private void setupListeners() {
            mAdapter.setAppClickListener(appInfo -> {
                        // The dialog appears only when both hold: no Wi-Fi connection and the app
                        // not yet installed in VirtualCore. Otherwise the app launches right away.
                        if (!NetworkUtil.isWifiConnected() && !VirtualCore.get().isAppInstalled
                                (appInfo.getPackageName())) {
                            mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                            View contentView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                            Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, contentView, true, false);
                            Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
                            Button btn_ok = contentView.findViewById(R.id.btn_ok);
                            // One listener serves both buttons: only OK launches the app, and
                            // either button dismisses the dialog.
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_ok:
                                            mPresenter.launchAppWithInfo(appInfo);
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            };
                            btn_ok.setOnClickListener(listener);
                            btn_cancel.setOnClickListener(listener);
                            dialog.show();
                        } else {
                            mPresenter.launchAppWithInfo(appInfo);
                        }
                    }
            );

        }

        private void setFeedItem(FeedItemEightPack feedItemEightPack) {
            // Data is replaced first, and the activity and presenter are then set before the
            // listener is installed.
            mAdapter.setNewData(feedItemEightPack.list);
            mActivity = feedItemEightPack.mActivity;
            mPresenter = feedItemEightPack.mPresenter;
            setupListeners();
        }
    }
}
