/*
 * Connects InboxActivity's annotated fields to views found under a source view and routes clicks
 * on both tab labels to the activity's onClick. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the two clickable views so unbind can later detach their
 * listeners. unbind reverses this work by clearing the activity's view fields and those listeners.
 * It may be called only once per binding.
 */
package com.meta.xyx.viewimpl.other.msgbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;

public class InboxActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private InboxActivity target;

  /**
   * Kept only so unbind can remove the click listener from the notification tab label.
   */
  private View view2131299602;

  /**
   * Kept only so unbind can remove the click listener from the activity tab label.
   */
  private View view2131299600;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public InboxActivity_ViewBinding(final InboxActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'mToolbar'",Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'mTvTitle'",TextView.class);
    View view;
    // Each clickable view is fetched as a plain View first, so the same reference can be cast into
    // the field and also stored for unbind.
    view = Utils.findRequiredView(source,com.meta.xyx.R.id.tv_tab_notify,"field 'tv_tab_notify' and method 'onClick'");
    target.tv_tab_notify = Utils.castView(view,com.meta.xyx.R.id.tv_tab_notify,"field 'tv_tab_notify'",TextView.class);
    view2131299602 = view;
    // Forwards the click to target.onClick. Both tab labels share that one handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 12841, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{clicked}, this, changeQuickRedirect, false, 12841, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source,com.meta.xyx.R.id.tv_tab_activity,"field 'tv_tab_activity' and method 'onClick'");
    target.tv_tab_activity = Utils.castView(view,com.meta.xyx.R.id.tv_tab_activity,"field 'tv_tab_activity'",TextView.class);
    view2131299600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 12842, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{clicked}, this, changeQuickRedirect, false, 12842, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(clicked);
      }
    });
    target.view_tag_indicator = Utils.findRequiredView(source,com.meta.xyx.R.id.view_tag_indicator,"field 'view_tag_indicator'");
    target.vp_msg_box = Utils.findRequiredViewAsType(source,com.meta.xyx.R.id.vp_msg_box,"field 'vp_msg_box'",ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 12840, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 12840, null, Void.TYPE);
      return;
    }
    InboxActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails here instead
    // of reaching the nulled view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_tab_notify = null;
    target.tv_tab_activity = null;
    target.view_tag_indicator = null;
    target.vp_msg_box = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity through target.
    view2131299602.setOnClickListener(null);
    view2131299602 = null;
    view2131299600.setOnClickListener(null);
    view2131299600 = null;
  }
}
