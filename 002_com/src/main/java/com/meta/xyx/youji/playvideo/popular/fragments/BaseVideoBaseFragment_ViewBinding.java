/*
 * Binds the common views of a video item fragment and makes its whole root view clickable,
 * forwarding clicks to the fragment's onClick through a debounced listener that a registered patch
 * can intercept. unbind clears every bound field and the root listener once; a second call throws.
 * AdItemFragment_ViewBinding extends it, calling this constructor first and this unbind last.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseVideoBaseFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseVideoBaseFragment target;
    private View viewSource;

    @UiThread
    public BaseVideoBaseFragment_ViewBinding(final BaseVideoBaseFragment target, View source) {
        this.target = target;
        target.mFlVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'mFlVideoLayout'", FrameLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        // The root view itself receives the click
        this.viewSource = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14844, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14844, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Clicks on child views with their own listeners, such as those set by
                    // subclass bindings, do not reach this root listener.
                    target.onClick(v);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14843, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14843, null, Void.TYPE);
            return;
        }
        BaseVideoBaseFragment target = this.target;
        // target doubles as the bound flag; once nulled, any further unbind throws.
        if (target != null) {
            this.target = null;
            target.mFlVideoLayout = null;
            target.mIvAvatar = null;
            target.mTvNickname = null;
            target.mTvDescription = null;
            target.mIvLike = null;
            target.mTvLike = null;
            target.mTvComment = null;
            target.mTvShare = null;
            // The root listener captures target, so removing it lets the fragment be released
            // while the view lives on.
            this.viewSource.setOnClickListener(null);
            this.viewSource = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
