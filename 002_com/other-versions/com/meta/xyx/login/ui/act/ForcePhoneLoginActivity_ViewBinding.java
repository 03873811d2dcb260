/*
 * Connects the views of ForcePhoneLoginActivity's layout to its fields and wires three of them to
 * its click handler. The constructor looks up each required view under the given root and casts it
 * to the field's type. For the back button, login button and get-code text, it also attaches a
 * debouncing listener that forwards the tapped view to onViewClicked. unbind may run only once
 * after construction; it clears the fields and detaches those listeners.
 */
package com.meta.xyx.login.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ForcePhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Patch hook from the Robust library; when a patch is installed here, the guarded methods below
   * hand their call to it and skip their own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private ForcePhoneLoginActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are nulled, when these are the only references left to them.
   */
  private View ibBackClickView;
  private View btnLoginClickView;
  private View tvGetCodeClickView;

  @UiThread
  public ForcePhoneLoginActivity_ViewBinding(ForcePhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForcePhoneLoginActivity_ViewBinding(final ForcePhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // handler so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackClickView = view;
    // All three listeners pass the tapped view on, so the single onViewClicked must tell the back,
    // login and get-code clicks apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4863, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4863, new Class[]{View.class}, void.class);
            return;
        }
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4864, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4864, new Class[]{View.class}, void.class);
            return;
        }
        target.onViewClicked(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4865, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4865, new Class[]{View.class}, void.class);
            return;
        }
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This id comes from the com.meta.getui R class rather than this app's own R, unlike every
    // other binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4862, null, void.class)) {
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4862, null, void.class);
        return;
    }
    ForcePhoneLoginActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.ivLogo = null;
    target.btnLogin = null;
    target.etVerifyCode = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvErrorHint = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
  }
}
