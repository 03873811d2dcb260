package com.meta.xyx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images (an url, a drawable id, a Uri) into views. */
public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void display(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(view);
    }

    /** Cut to a circle, for avatars and round icons. */
    public void displayRound(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public void displayWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        Glide.with(context).load(model).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public void displayImageViewWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        displayWithPlaceholder(context, model, view, placeholder);
    }
}
