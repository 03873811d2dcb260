/*
 * Connects PersonalCenterFragment to the views of its layout and later releases them. The
 * constructor looks up each required view under source and stores five of them in the fragment's
 * fields. It attaches debounced click listeners to three views, and each listener calls the
 * fragment's onViewClicked with the clicked view. The binding keeps its own references to those
 * three views so unbind can remove the listeners. unbind also nulls the fragment fields and may
 * run only once.
 */
package com.meta.xyx.viewimpl.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PersonalCenterFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewCustomerService;

  private View viewInbox;

  private View viewSetting;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or has another
    // type, quoting the given description, so the layout must contain every id bound here.
    target.idSwipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.id_swiperefreshlayout, "field 'idSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_customer_service_container, "field 'flCustomerServiceContainer' and method 'onViewClicked'");
    target.flCustomerServiceContainer = Utils.castView(view, R.id.fl_customer_service_container, "field 'flCustomerServiceContainer'", FrameLayout.class);
    viewCustomerService = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12989, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12989, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.mIvInbox = Utils.findRequiredViewAsType(source, R.id.iv_inbox, "field 'mIvInbox'", ImageView.class);
    target.recycler_personal = Utils.findRequiredViewAsType(source, R.id.recycler_personal, "field 'recycler_personal'", RecyclerView.class);
    target.relative_index_bottom_view = Utils.findRequiredViewAsType(source, R.id.relative_index_bottom_view, "field 'relative_index_bottom_view'", RelativeLayout.class);
    // Inbox and settings are click targets only; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ib_inbox, "method 'onViewClicked'");
    viewInbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12990, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12990, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12991, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12991, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12988, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12988, null, Void.TYPE);
      return;
    }
    PersonalCenterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so the binding counts as unbound even if a later step fails.
    this.target = null;

    // Nulling these fields releases the fragment's references to views of the unbound layout.
    target.idSwipeRefreshLayout = null;
    target.flCustomerServiceContainer = null;
    target.mIvInbox = null;
    target.recycler_personal = null;
    target.relative_index_bottom_view = null;

    // Removing the listeners drops each view's reference back to the fragment through target.
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewInbox.setOnClickListener(null);
    viewInbox = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
