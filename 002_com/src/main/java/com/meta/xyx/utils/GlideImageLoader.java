/*
 * Supplies banner images as plain ImageViews, stretched with FIT_XY and loaded by Glide from the
 * given path through the application context.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideApp.with(context.getApplicationContext()).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {

        return new ImageView(context);
    }
}
