/*
 * Binds PublicProgressBar's three annotated fields to the child views with matching ids, found in
 * the given source view. ButterKnife's findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind clears the fields again and may run only once.
 */
package com.meta.xyx.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class PublicProgressBar_ViewBinding implements Unbinder {
  private PublicProgressBar target;

  @UiThread
  public PublicProgressBar_ViewBinding(PublicProgressBar target) {
    // The progress bar is its own view root, so ids are looked up inside its inflated children.
    this(target, target);
  }

  @UiThread
  public PublicProgressBar_ViewBinding(PublicProgressBar target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mRlP = Utils.findRequiredViewAsType(source, R.id.rl_p, "field 'mRlP'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicProgressBar target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mIvThumb = null;
    target.mRlP = null;
  }
}
