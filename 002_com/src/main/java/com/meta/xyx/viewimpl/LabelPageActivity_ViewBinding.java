/*
 * Binds LabelPageActivity's back button, highlight image, tab layout and view pager by id and
 * sends back-button clicks to onViewClicked. unbind undoes this by clearing the fields and the one
 * listener, and it throws if called twice.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LabelPageActivity_ViewBinding implements Unbinder {
  private LabelPageActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back button.
   */
  private View view2131296788;

  @UiThread
  public LabelPageActivity_ViewBinding(LabelPageActivity target) {
    // Searches under the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelPageActivity_ViewBinding(final LabelPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'onViewClicked'");
    target.ib_left = Utils.castView(view, R.id.ib_left, "field 'ib_left'", ImageButton.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ib_left_select = Utils.findRequiredViewAsType(source, R.id.ib_left_select, "field 'ib_left_select'", CircleImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.game_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.game_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_left = null;
    target.ib_left_select = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
