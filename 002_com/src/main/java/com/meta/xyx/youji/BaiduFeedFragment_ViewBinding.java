/*
 * Binds BaiduFeedFragment's three annotated view fields. The constructor finds each view by id in
 * the inflated layout and checks its type, and it throws if a view is missing or of the wrong
 * type. unbind clears those fields and drops its reference to the fragment.
 */
package com.meta.xyx.youji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meta.xyx.R;

public class BaiduFeedFragment_ViewBinding implements Unbinder {
  private BaiduFeedFragment target;

  @UiThread
  public BaiduFeedFragment_ViewBinding(BaiduFeedFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.feed_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'mTlTablayout'", XTabLayout.class);
    target.rl_title_height = Utils.findRequiredViewAsType(source, R.id.rl_title_height, "field 'rl_title_height'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduFeedFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view hierarchy be freed while the fragment lives on.
    target.mViewPager = null;
    target.mTlTablayout = null;
    target.rl_title_height = null;
  }
}
