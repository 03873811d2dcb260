/*
 * The small-image version of the feed ad container: it inflates the small-image item layout into
 * itself and implements the same FeedLargeImgAdView interface with the same view ids. Callers can
 * therefore bind either container the same way, and any id missing from this layout comes back as
 * null.
 */
package com.meta.xyx.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.lib.R;

public class SmallBaseFeedAdView extends RelativeLayout implements FeedLargeImgAdView {

    public SmallBaseFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SmallBaseFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.feed_small_img_ad_item_layout, this);
    }


    @Override
    public ImageView getAdLargeImageView() {
        return (ImageView) findViewById(R.id.iv_ad_large_img);
    }

    @Override
    public ImageView getAdLogoImageView() {
        return (ImageView) findViewById(R.id.iv_ad_logo);
    }

    @Override
    public TextView getAdTitleView() {
        return (TextView) findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getAdDescView() {
        return (TextView) findViewById(R.id.tv_ad_desc);
    }

    /**
     * Returns this view. Because it overrides View.getRootView, framework callers also get this
     * container instead of the top of the view hierarchy.
     */
    @Override
    public ViewGroup getRootView() {
        return this;
    }
}
