/*
 * Renders a FeedItemWholeRowAd as a single full-width image with rounded corners, loaded through
 * GlideUtils. onCreateViewHolder inflates the row and forces its size, and each bind stores the
 * url on the holder and loads it into the image view.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.RoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemWholeRowAdViewBinder extends ItemViewBinder<FeedItemWholeRowAd, FeedItemWholeRowAdViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_whole_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemWholeRowAd item) {
        holder.setImageUrl(item.imageUrl);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView wholeRowImage;
        private String imageUrl;

        ViewHolder(View itemView) {
            super(itemView);
            // Forces the row to match the parent's width and wrap its content height, whatever
            // params were set at inflation.
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            wholeRowImage = itemView.findViewById(R.id.whole_row_image);
            wholeRowImage.setCornerRadius(20);
            if (imageUrl != null)
                GlideUtils.getInstance().display(MyApp.mContext, imageUrl, wholeRowImage);
        }

        /**
         * Called on every bind. It loads with the application context from MyApp rather than the
         * row's own context and sets the corner radius again after starting the load.
         */
        private void setImageUrl(String url) {
            this.imageUrl = url;
            GlideUtils.getInstance().display(MyApp.mContext, url, wholeRowImage);
            wholeRowImage.setCornerRadius(20);
        }
    }
}
