/*
 * Singleton that loads images with Glide into views or callbacks. showImage picks a path by URL
 * suffix. A URL ending in "gif" is downloaded to a file with urlToFile and decoded with
 * GifDrawable, and any other URL goes through the showBitmapImage overloads. The shorter overloads
 * fill in defaults (no placeholder, no resize) and end at the five-argument version. loadBitmap
 * and urlToFile call their Callback only from onResourceReady, so a failed load produces no
 * callback.
 */
package com.meta.xyx.provider.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.provider.Callback;
import com.meta.xyx.utils.GlideApp;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Glide 图片加载类
 */

public class MetaImageLoader {

    /**
     * Public static hook checked by each PatchProxy guard; when isSupport answers true, the call
     * is dispatched through PatchProxy instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MetaImageLoader() {
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this same instance.
     */
    private static MetaImageLoader mMetaImageLoader = new MetaImageLoader();

    public static MetaImageLoader getInstance() {
        return mMetaImageLoader;
    }

    /**
     * Any Throwable from decoding or setting the GIF falls back to errorRes, unless errorRes is
     * -1, which means no fallback. Failures while setting the fallback are also caught, so this
     * method never throws.
     */
    private void showGifDrawable(File file, MetaImageView metaImageView, int errorRes) {
        if (PatchProxy.isSupport(new Object[]{file, metaImageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7845, new Class[]{File.class, MetaImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{file, metaImageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7845, new Class[]{File.class, MetaImageView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            metaImageView.setImageDrawable(new GifDrawable(file));
        } catch (Throwable e) {
            if (errorRes != -1) {
                try {
                    metaImageView.setImageResource(errorRes);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Uses plain Glide rather than GlideApp and delivers the decoded Bitmap through the callback;
     * a null callback means the result is discarded.
     */
    public void loadBitmap(Context context, String url, Callback<Bitmap> callback) {
        if (PatchProxy.isSupport(new Object[]{context, url, callback}, this, changeQuickRedirect, false, 7850, new Class[]{Context.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, url, callback}, this, changeQuickRedirect, false, 7850, new Class[]{Context.class, String.class, Callback.class}, Void.TYPE);
            return;
        }

        // The target is not tied to a view, so nothing cancels this request when a view is reused.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7853, new Class[]{Bitmap.class, Transition.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7853, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                    return;
                }
                if (callback != null)
                    callback.callback(resource);
            }
        });
    }

    /**
     * Passes -1 as the sentinel for "no placeholder".
     */
    public void showBitmapImage(Context context, String url, ImageView view) {
        if (PatchProxy.isSupport(new Object[]{context, url, view}, this, changeQuickRedirect, false, 7846, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, url, view}, this, changeQuickRedirect, false, 7846, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
            return;
        }
        showBitmapImage(context, url, view, -1);
    }

    /**
     * The suffix check is case-sensitive and looks at the whole string. For example, "a/b.gif"
     * takes the GIF path, but "a/b.GIF" or "a/b.gif?v=2" is loaded as a static bitmap. A null URL
     * throws NullPointerException here.
     */
    public void showImage(Context context, String bd_url, MetaImageView imageView, int errorRes) {
        if (PatchProxy.isSupport(new Object[]{context, bd_url, imageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7844, new Class[]{Context.class, String.class, MetaImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, bd_url, imageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7844, new Class[]{Context.class, String.class, MetaImageView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String url = bd_url;
        if (url.endsWith("gif")) {
            // No placeholder is shown while the GIF downloads; errorRes is used only if decoding
            // fails.
            urlToFile(context, url, (Callback<File>) file -> {
                if (PatchProxy.isSupport(new Object[]{imageView, new Integer(errorRes), file}, this, changeQuickRedirect, false, 7851, new Class[]{MetaImageView.class, Integer.TYPE, File.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{imageView, new Integer(errorRes), file}, this, changeQuickRedirect, false, 7851, new Class[]{MetaImageView.class, Integer.TYPE, File.class}, Void.TYPE);
                    return;
                }
                showGifDrawable(file, imageView, errorRes);
            });
        } else {
            showBitmapImage(context, url, imageView, errorRes);
        }
    }

    /**
     * The callback is a raw type, so the caller must treat the value as a File. asFile resolves
     * the URL to a local File holding the downloaded data rather than a decoded image.
     */
    public void urlToFile(Context context, String url, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{context, url, callback}, this, changeQuickRedirect, false, 7849, new Class[]{Context.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, url, callback}, this, changeQuickRedirect, false, 7849, new Class[]{Context.class, String.class, Callback.class}, Void.TYPE);
            return;
        }

        GlideApp.with(context).asFile().load(url).into(new SimpleTarget<File>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7852, new Class[]{File.class, Transition.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7852, new Class[]{File.class, Transition.class}, Void.TYPE);
                    return;
                }
                if (callback != null)
                    callback.callback(resource);

            }
        });
    }

    /**
     * Defaults bitmap_pool to false, so the image is not resized to 192 by 192.
     */
    public void showBitmapImage(Context context, String bd_url, ImageView imageView, int errorRes) {
        if (PatchProxy.isSupport(new Object[]{context, bd_url, imageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7847, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, bd_url, imageView, new Integer(errorRes)}, this, changeQuickRedirect, false, 7847, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        showBitmapImage(context, bd_url, imageView, errorRes, false);
    }

    /**
     * Four branches cover the two switches. errorRes other than -1 adds it as the loading
     * placeholder, and bitmap_pool caps the decode at 192 by 192 pixels. asBitmap means an
     * animated source shows only a still frame on this path.
     */
    public void showBitmapImage(Context context, String bd_url, ImageView imageView, int errorRes, boolean bitmap_pool) {
        if (PatchProxy.isSupport(new Object[]{context, bd_url, imageView, new Integer(errorRes), new Boolean(bitmap_pool)}, this, changeQuickRedirect, false, 7848, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, bd_url, imageView, new Integer(errorRes), new Boolean(bitmap_pool)}, this, changeQuickRedirect, false, 7848, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (errorRes != -1) {
            if (bitmap_pool) {
                GlideApp.with(context).asBitmap().load(bd_url).placeholder(errorRes).override(192, 192).into(imageView);
            } else {
                GlideApp.with(context).asBitmap().load(bd_url).placeholder(errorRes).into(imageView);
            }
        } else {
            if (bitmap_pool) {
                GlideApp.with(context).asBitmap().load(bd_url).override(192, 192).into(imageView);
            } else {
                GlideApp.with(context).asBitmap().load(bd_url).into(imageView);
            }
        }
    }
}
