/*
 * Routes clicks on the step-two tv_know view to onViewClicked through a debouncing listener,
 * binding no fields; unbind removes the listener and can run only once.
 */
package com.meta.xyx.youji.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class GameGuideViewStepTwo_ViewBinding implements Unbinder {
  private GameGuideViewStepTwo target;

  private View tvKnowView;

  @UiThread
  public GameGuideViewStepTwo_ViewBinding(final GameGuideViewStepTwo target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if the source layout has no tv_know view.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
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
    GameGuideViewStepTwo target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
