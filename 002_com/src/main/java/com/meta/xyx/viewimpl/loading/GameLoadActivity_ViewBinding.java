/*
 * Binds seven view fields of a GameLoadActivity to views found by ID in a layout, and nulls them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and
 * unbind may run only once per binding.
 */
package com.meta.xyx.viewimpl.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.PublicProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameLoadActivity_ViewBinding implements Unbinder {
  private GameLoadActivity target;

  @UiThread
  public GameLoadActivity_ViewBinding(GameLoadActivity target) {
    // Delegates with the window's decor view as the root that each ID is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLoadActivity_ViewBinding(GameLoadActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent or the view is not of the given
    // class, so a layout lacking any of these IDs fails binding.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.game_load_progress, "field 'mProgress'", PublicProgressBar.class);
    target.mTvLaunchProgress = Utils.findRequiredViewAsType(source, R.id.tv_launch_progress, "field 'mTvLaunchProgress'", TextView.class);
    target.tvLaunchTimeAndSize = Utils.findRequiredViewAsType(source, R.id.tv_launch_time_and_size, "field 'tvLaunchTimeAndSize'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mTvAppName'", TextView.class);
    target.mIvIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIvIconView'", CircleImageView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.mIvBg = null;
    target.mProgress = null;
    target.mTvLaunchProgress = null;
    target.tvLaunchTimeAndSize = null;
    target.mTvAppName = null;
    target.mIvIconView = null;
    target.mRlRoot = null;
  }
}
