/*
 * Binds a FeedItemUsed feed entry to a row that shows its apps in one sideways-scrolling strip,
 * plus a "more" link. The multitype adapter calls onCreateViewHolder to build a reusable row and
 * onBindViewHolder on each bind. Binding loads the item's list into the inner adapter, copies the
 * item's activity and presenter into the holder, then rebuilds the click listeners so they act on
 * that item. Tapping an app launches it through the presenter at once when on Wi-Fi or when
 * VirtualCore reports it installed; otherwise it launches only after the user confirms a dialog.
 * Tapping "more" opens MoreListActivity with apps read from the local database.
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

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.viewimpl.other.MoreListActivity;
import com.meta.xyx.widgets.HomeUsedRecyclerView;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import meta.core.client.core.VirtualCore;

public class FeedItemUsedViewBinder extends ItemViewBinder<FeedItemUsed, FeedItemUsedViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies the
        // layout params for the inflated root.
        return new ViewHolder(inflater.inflate(R.layout.feed_used_items, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemUsed item) {
        holder.setFeedItem(item);
    }

    /**
     * One holder is reused for different FeedItemUsed items, so whatever setFeedItem assigns is
     * overwritten on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private String headerText;
        private Activity mActivity;
        private HomeContract.HomePresenter mPresenter;
        private HomeUsedRecyclerView recyclerView;
        private TextView tvMore;

        private FeedItemUsedAdapter mAdapter;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            tvMore = itemView.findViewById(R.id.more);
            // The inner adapter starts with no data; rows appear only once setFeedItem calls
            // setNewData.
            mAdapter = new FeedItemUsedAdapter(R.layout.item_rec_app_horizontal, null);
            // A do-nothing listener stays in place until the first bind replaces it in
            // setupListeners.
            mAdapter.setAppClickListener(info ->
            {
            });
            recyclerView.setHasFixedSize(true);
            // A single span laid out horizontally gives one row of apps that scrolls sideways.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            recyclerView.setAdapter(mAdapter);
            // Keeps this strip out of nested scrolling with the outer feed list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * Runs on every bind and replaces the earlier listeners, so the lambdas work with the
         * current item and the freshly assigned mActivity and mPresenter.
         */
        private void setupListeners(FeedItemUsed item) {
            mPresenter = item.mPresenter;
            mAdapter.setAppClickListener(info ->
            {
                // Either condition skips the dialog. For example, on mobile data with an app
                // already in VirtualCore, the Wi-Fi check fails but the install check passes, so
                // the app launches directly.
                if (NetworkUtil.isWifiConnected() || VirtualCore.get().isAppInstalled(info.getPackageName())) {
                    mPresenter.launchAppWithInfo(info);
                    AnalyticsHelper.recordEvent(info.packageName, "click_used");
                } else {
                    // Not on Wi-Fi and the app still has to be downloaded: ask before launching
                    mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    View dialogView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                    Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, dialogView, true, false);
                    Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btnOk = dialogView.findViewById(R.id.btn_ok);
                    // One listener serves both buttons. Only OK launches the app and records
                    // "click_used", and either button dismisses the dialog.
                    View.OnClickListener dialogListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_ok:
                                    mPresenter.launchAppWithInfo(info);
                                    AnalyticsHelper.recordEvent(info.packageName, "click_used");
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

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "more" screen builds its list from the local database through
                    // AppInfoDaoUtil rather than from the bound item's list.
                    AnalyticsHelper.recordEvent("used_more", "click_used_more");
                    AppInfoDaoUtil daoUtil = new AppInfoDaoUtil(mActivity);
                    List<MetaAppInfo> metaAppInfoList = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(daoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100));
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MoreListActivity.class);
                    intent.putExtra("action", "recent");
                    intent.putExtra("title", "分类列表");
                    intent.putExtra("subtitle", "我正在玩");
                    // Intent.putExtra needs a Serializable here, so the converted game list is
                    // cast to pass it as the "GameList" extra.
                    intent.putExtra("GameList", (Serializable) ConvertUtils.convertMetaAppInfoListToGameList(metaAppInfoList));
                    mActivity.startActivity(intent);
                    // Applies the custom enter and exit animations to the switch into
                    // MoreListActivity.
                    mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                }
            });
        }

        /**
         * mActivity and mPresenter are assigned before setupListeners, because the click handlers
         * read these fields when they run.
         */
        private void setFeedItem(FeedItemUsed item) {
            mAdapter.setNewData(item.list);
            mActivity = item.mActivity;
            mPresenter = item.mPresenter;
            setupListeners(item);
        }
    }
}
