/*
 * Fills a feed-ad view with the content of a loaded feed ad, and hides that view when loading
 * fails. The constructor sizes the view's main image either as a wide banner or as a small
 * thumbnail. onFeedAdLoad then sets the logo, title and description directly and loads the first
 * valid image asynchronously with Glide. Show and click events are accepted but ignored.
 */
package com.meta.xyx.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.xyx.LibCons;
import com.meta.xyx.ads.view.FeedLargeImgAdView;
import com.meta.xyx.component.ad.AdTTFeedCallback;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.GlideApp;

import java.util.List;

/**
 * 信息流广告回调 base version
 */
public class BaseFeedAdCallback implements AdTTFeedCallback {
    /**
     * The view that every callback writes into; it is set once, in the constructor.
     */
    private FeedLargeImgAdView adView;

    public BaseFeedAdCallback(FeedLargeImgAdView adView) {
        this.adView = adView;
        initViews(adView, false);
    }

    // 必须大图
    public BaseFeedAdCallback(FeedLargeImgAdView adView, boolean isLarge) {
        this.adView = adView;
        initViews(adView, isLarge);
    }

    /**
     * Only the main image's layout params change, while the logo and text views keep their layout.
     */
    private void initViews(FeedLargeImgAdView adView, boolean isLarge) {
        ImageView adLargeImageView = adView.getAdLargeImageView();
        ViewGroup.LayoutParams layoutParams = adLargeImageView.getLayoutParams();
        if (isLarge) {
            // The height follows the screen width less a 32 dp margin, at a 2.3 to 1 ratio, and
            // the width is left as laid out. For example, on a 1080 px screen where dip2px gives
            // 96 px, (1080 - 96) / 2.3 is about 427.8, which is cut to 427 px.
            layoutParams.height = (int) ((DeviceUtil.getDisplayWidth() - DensityUtil.dip2px(LibCons.mContext, 32)) / 2.3f);
            adLargeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adLargeImageView.setLayoutParams(layoutParams);
        } else {
            // A fixed 60 by 50 dp thumbnail; the width is set only in this branch.
            layoutParams.height = DensityUtil.dip2px(LibCons.mContext, 50);
            layoutParams.width = DensityUtil.dip2px(LibCons.mContext, 60);
            adLargeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adLargeImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFeedLoadError(String code, String msg) {
        if (adView != null) {
            // post queues the hiding through the root view instead of changing visibility inline.
            // GONE removes the whole ad block from the layout.
            adView.getRootView().post(() -> {
                adView.getRootView().setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onFeedAdLoad(String tag, TTFeedAd ttFeedAd) {
        // Logo, title and description are set at once. Only the first image in the list is used,
        // and only when the list is non-empty and the image reports itself valid.
        if (adView == null) return;

        Bitmap logo = ttFeedAd.getAdLogo();
        String title = ttFeedAd.getTitle();
        String description = ttFeedAd.getDescription();

        ImageView adLargeImageView = adView.getAdLargeImageView();
        ImageView adLogoImageView = adView.getAdLogoImageView();
        TextView adTitleView = adView.getAdTitleView();
        TextView adDescView = adView.getAdDescView();

        adLogoImageView.setImageBitmap(logo);
        adTitleView.setText(title);
        adDescView.setText(description);

        List<TTImage> imageList = ttFeedAd.getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null) {
                if (image.isValid()) {
                    // Glide needs a context, which is taken from the root view. If any link is
                    // missing, the text stays shown but no image loads.
                    if (adView == null) return;
                    ViewGroup rootView = adView.getRootView();
                    if (rootView == null) return;
                    Context context = rootView.getContext();
                    if (context == null) return;

                    try {
                        // The load finishes later. Once the drawable is ready, it replaces the
                        // image and clears any background colour behind it. An exception thrown
                        // while starting the load is only printed, and the image stays as it was.
                        GlideApp.with(context)
                                .load(image.getImageUrl())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        adLargeImageView.setImageDrawable(resource);
                                        adLargeImageView.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Show and click callbacks do nothing in this base version.
     */
    @Override
    public void onAdShow(String tag, TTNativeAd ad) {

    }

    @Override
    public void onAdClicked(String tag, View view, TTNativeAd ad) {

    }

    @Override
    public void onAdCreativeClick(String tag, View view, TTNativeAd ad) {

    }


}
