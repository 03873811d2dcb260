/*
 * Binds the views of WithDrawAcceptActivity to its fields and sends clicks from two views to its
 * onClick, following the Butter Knife binder pattern. The constructor finds each view by id under
 * a root view and stores it in the activity. It keeps its own references to the two clickable
 * views, and unbind later clears both the activity fields and those listeners. unbind and each
 * click handler first ask PatchProxy whether changeQuickRedirect should take over, and if so they
 * skip their own body. Bind once after the layout is in place, and unbind at most once.
 */
package com.meta.xyx.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class WithDrawAcceptActivity_ViewBinding implements Unbinder {

  /**
   * This static redirect slot is checked by PatchProxy in unbind only; each anonymous listener
   * below has a slot of its own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @UiThread
  public WithDrawAcceptActivity_ViewBinding(WithDrawAcceptActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAcceptActivity_ViewBinding(final WithDrawAcceptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView; the quoted string names the field in that message.
    target.tv_withdraw_accept_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accept_money, "field 'tv_withdraw_accept_money'", TextView.class);
    target.tv_withdraw_success_hint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_hint, "field 'tv_withdraw_success_hint'", TextView.class);
    target.tv_withdraw_accept_account_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accept_account_name, "field 'tv_withdraw_accept_account_name'", TextView.class);
    target.tv_withdraw_accept_account = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accept_account, "field 'tv_withdraw_accept_account'", TextView.class);
    target.mBigWithdrawDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_big_withdraw_description, "field 'mBigWithdrawDescriptionTv'", TextView.class);
    target.mWithdrawProgressHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_progress_hint, "field 'mWithdrawProgressHint'", TextView.class);
    target.mWithdrawProgressBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_progress_bottom_hint, "field 'mWithdrawProgressBottomHint'", TextView.class);
    // Only a listener is bound here, with no activity field, so the view is kept in
    // withdrawAcceptBackView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.withdraw_accept_back, "method 'onClick'");
    withdrawAcceptBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When PatchProxy reports a redirect for this listener, the click is handed over and
        // target.onClick is not called.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13197, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13197, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_accept_done, "method 'onClick'");
    withdrawAcceptDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13198, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13198, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13196, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13196, null, Void.TYPE);
      return;
    }
    WithDrawAcceptActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_withdraw_accept_money = null;
    target.tv_withdraw_success_hint = null;
    target.tv_withdraw_accept_account_name = null;
    target.tv_withdraw_accept_account = null;
    target.mBigWithdrawDescriptionTv = null;
    target.mWithdrawProgressHint = null;
    target.mWithdrawProgressBottomHint = null;

    // Removing the listeners releases the anonymous classes, which hold the final target captured
    // in the constructor.
    withdrawAcceptBackView.setOnClickListener(null);
    withdrawAcceptBackView = null;
    withdrawAcceptDoneView.setOnClickListener(null);
    withdrawAcceptDoneView = null;
  }

  /**
   * Set in the constructor and nulled by unbind; a null value means the binding is already
   * cleared.
   */
  private WithDrawAcceptActivity target;

  private View withdrawAcceptBackView;

  private View withdrawAcceptDoneView;
}
