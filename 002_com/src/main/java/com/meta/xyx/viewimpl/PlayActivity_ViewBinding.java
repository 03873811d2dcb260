/*
 * Binds the views of a PlayActivity to its fields and wires one click handler, then undoes both in
 * unbind. The constructor looks up each required view under the source view and assigns it to the
 * target's fields. It also keeps the clicked view so that unbind can detach its listener. unbind
 * clears the target, so it can be called only once per binding.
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

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Kept only so that unbind can clear the click listener set on the R.id.ib_left view.
   */
  private View view2131296788;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // With no source view given, the lookup runs over the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ib_lefr' and method 'onViewClicked'");
    target.ib_lefr = Utils.castView(view, R.id.ib_left, "field 'ib_lefr'", ImageButton.class);
    view2131296788 = view;
    // Clicks are passed to onViewClicked through a debouncing listener, which drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.game_tablayout = Utils.findRequiredViewAsType(source, R.id.game_tablayout, "field 'game_tablayout'", TabLayout.class);
    target.game_viewpager = Utils.findRequiredViewAsType(source, R.id.game_viewpager, "field 'game_viewpager'", ViewPager.class);
    target.ib_left_select = Utils.findRequiredViewAsType(source, R.id.ib_left_select, "field 'ib_left_select'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_lefr = null;
    target.game_tablayout = null;
    target.game_viewpager = null;
    target.ib_left_select = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
