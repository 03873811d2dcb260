/*
 * Extends the quick-adapter view holder with chainable image loading through GlideApp. The two-
 * and three-argument loadImage overloads and loadIcon only fill in default drawables and delegate
 * down to the four-argument form. That form starts the load into the ImageView found by id and
 * returns this holder for further calls.
 */
package com.meta.xyx.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.utils.GlideApp;

/**
 * Created by BaseRecyclerViewAdapter.createBaseViewHolder, so every adapter built on it binds
 * through these helpers.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * 加载普通图片   先展示默认图标  再加载并且展示真实数据
     */
    public BaseViewHolder loadImage(@IdRes int viewId, String url) {
        if (PatchProxy.isSupport(new Object[]{viewId, url}, this, changeQuickRedirect, false, 523, new Class[]{int.class, String.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{viewId, url}, this, changeQuickRedirect, false, 523, new Class[]{int.class, String.class}, BaseViewHolder.class);
        }
        // Uses the general image placeholder for both the loading and the failure state.
        return loadImage(viewId, url, R.drawable.app_image_place_holder);
    }

    /**
     * 加载普通图片   先展示默认图标  再加载并且展示真实数据
     * @param placeholder 默认图标，加载失败时也展示它
     */
    public BaseViewHolder loadImage(@IdRes int viewId, String url, @DrawableRes int placeholder) {
        if (PatchProxy.isSupport(new Object[]{viewId, url, new Integer(placeholder)}, this, changeQuickRedirect, false, 524, new Class[]{int.class, String.class, int.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{viewId, url, new Integer(placeholder)}, this, changeQuickRedirect, false, 524, new Class[]{int.class, String.class, int.class}, BaseViewHolder.class);
        }
        // Passing placeholder twice makes the failure image the same as the loading image.
        return loadImage(viewId, url, placeholder, placeholder);
    }

    /**
     * @param placeholder      默认图标
     * @param errorPlaceholder 加载失败时展示的默认图标
     */
    public BaseViewHolder loadImage(@IdRes int viewId, String url, @DrawableRes int placeholder, @DrawableRes int errorPlaceholder) {
        if (PatchProxy.isSupport(new Object[]{viewId, url, new Integer(placeholder), new Integer(errorPlaceholder)}, this, changeQuickRedirect, false, 525, new Class[]{int.class, String.class, int.class, int.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{viewId, url, new Integer(placeholder), new Integer(errorPlaceholder)}, this, changeQuickRedirect, false, 525, new Class[]{int.class, String.class, int.class, int.class}, BaseViewHolder.class);
        }
        // The view found for viewId must be an ImageView. The load is tied to it through
        // GlideApp.with(iv), and into(iv) replaces any load still pending on that view, which
        // matters when recycled holders are rebound.
        ImageView iv = getView(viewId);
        GlideApp.with(iv)
                .load(url)
                .error(errorPlaceholder)
                .placeholder(placeholder)
                .into(iv);
        // Returning this lets calls chain like the library's other setters.
        return this;
    }

    /**
     * 加载icon图片  先展示默认图标  再加载并且展示真实数据
     */
    public BaseViewHolder loadIcon(@IdRes int viewId, String url) {
        if (PatchProxy.isSupport(new Object[]{viewId, url}, this, changeQuickRedirect, false, 526, new Class[]{int.class, String.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{viewId, url}, this, changeQuickRedirect, false, 526, new Class[]{int.class, String.class}, BaseViewHolder.class);
        }
        // Same as loadImage but with the icon placeholder, shown while loading and on failure.
        return loadImage(viewId, url, R.drawable.app_icon_placeholder);
    }



}
