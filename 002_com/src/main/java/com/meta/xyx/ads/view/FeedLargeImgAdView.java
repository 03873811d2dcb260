package com.meta.xyx.ads.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** A feed ad's card: its picture, the network's logo, title and text. */
public interface FeedLargeImgAdView {
    ImageView getAdLargeImageView();

    ImageView getAdLogoImageView();

    TextView getAdTitleView();

    TextView getAdDescView();

    ViewGroup getRootView();
}
