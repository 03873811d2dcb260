/*
 * Binds a FeedItemEightPack row to a nested four-column staggered grid of app entries. Each
 * ViewHolder builds its grid once. Every bind hands the item's list to the adapter, copies the
 * item's activity and presenter into the holder, then installs the click listener, which reads
 * those fields when a tap happens. A tap launches the app through the presenter at once on Wi-Fi
 * or when the app is already installed in VirtualCore; otherwise it first shows a confirmation
 * dialog.
 */
package com.meta.xyx.newhome.feed;

import com.meta.xyx.home.feed.RecItemAdapter;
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
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class FeedItemEightPackViewBinder extends ItemViewBinder<FeedItemEightPack, FeedItemEightPackViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_eight_pack, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemEightPack item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private RecItemAdapter mAdapter;
        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;
        private String headerText;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The adapter starts with no data and a no-op click listener; setupListeners replaces
            // the listener on every bind.
            mAdapter = new RecItemAdapter(R.layout.item_rec_app, R.layout.header_rec_section, null);
            mAdapter.setAppClickListener((MetaAppInfo info) -> {

            });
            // The inner grid does not scroll on its own: nested scrolling is off so the outer feed
            // scrolls it, and fixed size lets RecyclerView skip re-measuring on adapter changes.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setupListeners() {
            mAdapter.setAppClickListener((MetaAppInfo info) -> {
                // Either condition skips the dialog: for example, when not on Wi-Fi but the
                // package is already installed, the app launches directly; when not on Wi-Fi and
                // not installed, the dialog is shown.
                if (NetworkUtil.isWifiConnected() || VirtualCore.get().isAppInstalled(info.getPackageName()))  {
                    mPresenter.launchAppWithInfo(info);
                } else {
                    mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    View v = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                    final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2,
                            v, true, false);
                    Button cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
                    Button okBtn = (Button) v.findViewById(R.id.btn_ok);
                    // btn listener
                    View.OnClickListener listener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            switch (v.getId()) {
                                case R.id.btn_ok:
                                    // 选择确认
                                    mPresenter.launchAppWithInfo(info);
                                    break;

                                default:
                                    break;
                            }
                            // Both buttons dismiss the dialog; only OK launches, and cancel just
                            // closes it.
                            dialog.dismiss();
                        }

                    };
                    okBtn.setOnClickListener(listener);
                    cancelBtn.setOnClickListener(listener);
                    dialog.show();
                }
            });
        }

        private void setFeedItem(FeedItemEightPack item) {
            // Fields are assigned before setupListeners so the new listener, and any dialog it
            // opens, use this item's activity and presenter after the holder is recycled.
            mAdapter.setNewData(item.list);
            mActivity = item.mActivity;
            mPresenter = item.mPresenter;
            setupListeners();
        }
    }
}
