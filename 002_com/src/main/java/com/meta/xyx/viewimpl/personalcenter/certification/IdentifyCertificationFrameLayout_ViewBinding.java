/*
 * Fills and clears IdentifyCertificationFrameLayout's two view fields for ButterKnife. The
 * constructor finds each id under source and casts it to the field's type, throwing if the view is
 * absent. unbind nulls both fields and the stored target, so a second call fails.
 */
package com.meta.xyx.viewimpl.personalcenter.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;

public class IdentifyCertificationFrameLayout_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private IdentifyCertificationFrameLayout target;

  @UiThread
  public IdentifyCertificationFrameLayout_ViewBinding(IdentifyCertificationFrameLayout target) {
    // The layout itself serves as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public IdentifyCertificationFrameLayout_ViewBinding(IdentifyCertificationFrameLayout target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error message when the id is missing or has the wrong
    // type.
    target.textIdentifySuccessMoney = Utils.findRequiredViewAsType(source, R.id.text_identify_success_money, "field 'textIdentifySuccessMoney'", TextView.class);
    target.textIdentifySuccessConfirm = Utils.findRequiredViewAsType(source, R.id.text_identify_success_confirm, "field 'textIdentifySuccessConfirm'", MetaShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyCertificationFrameLayout target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textIdentifySuccessMoney = null;
    target.textIdentifySuccessConfirm = null;
  }
}
