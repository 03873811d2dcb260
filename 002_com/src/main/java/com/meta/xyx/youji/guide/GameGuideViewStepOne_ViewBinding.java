/*
 * Binds the step-one views by id from a source view into the target's fields and routes tv_know
 * clicks to onViewClicked through a debouncing listener; unbind clears the fields and the listener
 * and can run only once.
 */
package com.meta.xyx.youji.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;

public class GameGuideViewStepOne_ViewBinding implements Unbinder {
  private GameGuideViewStepOne target;

  private View tvKnowView;

  @UiThread
  public GameGuideViewStepOne_ViewBinding(final GameGuideViewStepOne target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once when the layout lacks the id or the view has another type.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", ImageView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTimerTv' and method 'onViewClicked'");
    target.mTimerTv = Utils.castView(view, R.id.tv_know, "field 'mTimerTv'", MetaShapeTextView.class);
    // Kept so that unbind can remove the click listener.
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGuideViewStepOne target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mDesTv = null;
    target.mTimerTv = null;

    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
