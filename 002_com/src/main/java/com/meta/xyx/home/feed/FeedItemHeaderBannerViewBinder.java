/*
 * Shows a FeedItemHeaderBanner as a banner of fixed height at the top of the feed. Each bind hands
 * the item's URL list to the BannerLayout, which builds its image views from the item_banner
 * layout.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.meta.xyx.viewimpl.banner.BannerLayout;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemHeaderBannerViewBinder
        extends ItemViewBinder<FeedItemHeaderBanner, FeedItemHeaderBannerViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected FeedItemHeaderBannerViewBinder.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FeedItemHeaderBannerViewBinder.ViewHolder(inflater.inflate(R.layout.header_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FeedItemHeaderBannerViewBinder.ViewHolder holder,
                                    @NonNull FeedItemHeaderBanner feedItem) {
        holder.setImageUrlList(feedItem.imageUrlList);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private List<String> imageUrlList;
        private BannerLayout banner;

        ViewHolder(View itemView) {
            super(itemView);
            // The row height comes from the banner_height dimension, converted to whole pixels,
            // and the width matches the parent.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) itemView.getResources().getDimension(R.dimen.banner_height));
            itemView.setLayoutParams(layoutParams);
            banner = itemView.findViewById(R.id.recycler);
            if (imageUrlList != null) {
                banner.initBannerImageView(imageUrlList, R.layout.item_banner);
            }
        }

        /**
         * Runs on every bind, so the banner is rebuilt from the current list each time the holder
         * is reused.
         */
        private void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
            banner.initBannerImageView(imageUrlList, R.layout.item_banner);
        }
    }
}
