/*
 * Generated ButterKnife binder that fills the activity's three view fields by id and sets them
 * back to null on unbind. Construction requires each view to exist in the given root with the
 * expected type. unbind may be called only once per binder.
 */
package com.meta.xyx.gametrace.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class TraceAchievementActivity_ViewBinding implements Unbinder {
  private TraceAchievementActivity target;

  @UiThread
  public TraceAchievementActivity_ViewBinding(TraceAchievementActivity target) {
    // The decor view is used as the lookup root, so this works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraceAchievementActivity_ViewBinding(TraceAchievementActivity target, View source) {
    this.target = target;

    // The description string ends up in the exception message when the id is missing or the view
    // has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAchieveViewPager = Utils.findRequiredViewAsType(source, R.id.achieve_viewpager, "field 'mAchieveViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceAchievementActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.toolbar = null;
    target.mAchieveViewPager = null;
  }
}
