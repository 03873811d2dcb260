/*
 * Shows a list of image URLs, loading each into a rounded image view on a white background through
 * GlideUtils. A tap on any item posts an AppDetailClickImageEvent on the default EventBus,
 * carrying the tapped position and the whole list.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.detail.event.AppDetailClickImageEvent;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppDetailImgsAdapter extends BaseQuickAdapter<String, AppDetailImgsAdapter.MoreListViewHolder> {


    public AppDetailImgsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final MoreListViewHolder holder, String imgUrl) {
        GlideUtils.getInstance().display(mContext,imgUrl,holder.ivImg);
        holder.ivImg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects where the item sits
                // then, not where it was at bind time. getData() is cast to ArrayList, so a tap
                // throws ClassCastException unless the backing list is one.
                EventBus.getDefault().post(new AppDetailClickImageEvent(holder.getLayoutPosition(),(ArrayList<String>) getData()));

            }
        });
    }


    class MoreListViewHolder extends BaseViewHolder {

        RoundedImageView ivImg;
        public MoreListViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            // Each item takes its width from its content and fills the parent's height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

}
