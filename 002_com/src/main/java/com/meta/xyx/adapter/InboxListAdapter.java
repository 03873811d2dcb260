/*
 * Binds push-message history items into rows that show an icon, title, content and push time, with
 * a red dot on unread messages. Read state lives in the shared-preference string list
 * "push_history_id_list", and a message id missing from that list shows the dot. Tapping a row
 * whose click intent has action "detail" and a non-empty package marks the message read. The tap
 * then asks PublicInterfaceDataManager for that package's app info and, on success, opens the
 * detail screen and hides the dot.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.push.PushHistoryItem;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.view.RoundImageView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:推送消息记录adapter
 */

public class InboxListAdapter extends BaseQuickAdapter<PushHistoryItem, InboxListAdapter.PushMsgListHolder> {

    private List<PushHistoryItem> data;

    public InboxListAdapter(int layoutResId, @Nullable List<PushHistoryItem> data) {
        super(layoutResId, data);
        this.data = data;
    }


    @Override
    protected void convert(final PushMsgListHolder holder, final PushHistoryItem item) {
        // The icon is loaded at a fixed 112 by 112 size, and the placeholder shows until the image
        // arrives.
        GlideApp.with(mContext).load(item.getIconUrl()).override(112, 112)
                .placeholder(R.drawable.app_icon_placeholder).into(holder.icon);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getContent());
        holder.time.setText(DateUtil.convertTimeMillis(item.getPushTime().longValue()));

        // The read-id list is reloaded from preferences on every bind, so ids saved by taps on
        // other rows count once this row is rebound.
        final List<String> stringList = SharedPrefUtil.getStringList(MyApp.mContext, "push_history_id_list", new ArrayList<>());
        if (!stringList.contains(item.getMsgId())) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }
        // Holders are recycled, so this clears the listener left from a previous item; rows
        // without a detail intent then don't respond to taps.
        holder.rlInboxItem.setOnClickListener(null);
        if (item.getClickIntent() != null && "detail".equals(item.getClickIntent().getAction()) && !TextUtils.isEmpty(item.getClickIntent().getPkg())) {
            holder.rlInboxItem.setOnClickListener(v -> {
                // The id is appended even if it is already there, so repeated taps store
                // duplicates, though contains() still answers the same. The id is saved before the
                // lookup runs, so the message counts as read even if the lookup fails.
                stringList.add(item.getMsgId());
                SharedPrefUtil.saveStringList(MyApp.mContext, "push_history_id_list", stringList);
                HashMap<String, String> map = new HashMap<>();
                map.put("packageName", item.getClickIntent().getPkg());
                PublicInterfaceDataManager.getMetaAppInfo(map, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                    @Override
                    public void success(MetaAppInfo metaAppInfo) {
                        ActivityGotoUtil.gotoDetailActivity(MyApp.mContext, metaAppInfo, true);
                        holder.redDot.setVisibility(View.INVISIBLE);
                    }

                    // On failure nothing happens. The dot stays visible until the row is rebound,
                    // and then the saved id hides it.
                    @Override
                    public void failed(ErrorMessage errorMessage) {
                    }
                });
            });
        }
    }

    public class PushMsgListHolder extends BaseViewHolder {
        private TextView time;
        private TextView title;
        private TextView subtitle;
        private RoundImageView2 icon;
        private RelativeLayout rlInboxItem;
        private ImageView redDot;

        public PushMsgListHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.image);
            this.title = itemView.findViewById(R.id.title);
            this.subtitle = itemView.findViewById(R.id.subtitle);
            this.time = itemView.findViewById(R.id.time);
            this.rlInboxItem = itemView.findViewById(R.id.inbox_item);
            this.redDot = itemView.findViewById(R.id.msg_red_dot);
        }
    }
}
