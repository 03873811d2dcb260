/*
 * Binds AskBackActivity's root layout to its rlRoot field and makes a tap on it call onViewClicked
 * through a debouncing listener. unbind clears the field and detaches the listener, and may run
 * only once.
 */
package com.meta.xyx.login.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class AskBackActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private AskBackActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has already been cleared.
   */
  private View rlRootClickView;

  @UiThread
  public AskBackActivity_ViewBinding(AskBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskBackActivity_ViewBinding(final AskBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onViewClicked'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootClickView = view;
    // The activity's handler takes no argument, so the tapped view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4821, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4821, new Class[]{View.class}, void.class);
            return;
        }
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4820, null, void.class)) {
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4820, null, void.class);
        return;
    }
    AskBackActivity target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;

    rlRootClickView.setOnClickListener(null);
    rlRootClickView = null;
  }
}
