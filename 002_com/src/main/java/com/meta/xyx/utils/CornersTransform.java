package com.meta.xyx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that rounds a picture's corners by {@code radiusDp} dp. */
public class CornersTransform extends BitmapTransformation {
    private final int mRadius;

    public CornersTransform(@NonNull Context context, int radiusDp) {
        mRadius = DensityUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTransform && ((CornersTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return CornersTransform.class.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("com.meta.xyx.utils.CornersTransform" + mRadius).getBytes(StandardCharsets.UTF_8));
    }
}
