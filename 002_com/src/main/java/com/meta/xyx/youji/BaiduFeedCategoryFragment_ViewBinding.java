/*
 * Binds the fragment's mRootRelativeLayout to the view with id feed_area, failing if that view is
 * missing or of another type, and unbind clears the field. A second unbind throws, because the
 * target reference is already null by then.
 */
package com.meta.xyx.youji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class BaiduFeedCategoryFragment_ViewBinding implements Unbinder {
  private BaiduFeedCategoryFragment target;

  @UiThread
  public BaiduFeedCategoryFragment_ViewBinding(BaiduFeedCategoryFragment target, View source) {
    this.target = target;

    target.mRootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.feed_area, "field 'mRootRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduFeedCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRelativeLayout = null;
  }
}
