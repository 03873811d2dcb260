/*
 * Binds eight view fields of an AnimGuideActivity to the views with matching ids, and later clears
 * them. The constructor finds each id under a root view, which is the window's decor view by
 * default, and casts it to the field's widget type. unbind drops the activity reference and nulls
 * every field. It may run only once per binding, because a second call finds no target and throws.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class AnimGuideActivity_ViewBinding implements Unbinder {
  private AnimGuideActivity target;

  @UiThread
  public AnimGuideActivity_ViewBinding(AnimGuideActivity target) {
    // Using the decor view searches the whole window, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimGuideActivity_ViewBinding(AnimGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view is not of the given class.
    // The quoted field name only labels that error.
    target.mBtnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'mBtnMain'", Button.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
    target.mRecommendedApp = Utils.findRequiredViewAsType(source, R.id.recommend_img, "field 'mRecommendedApp'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mNumberPlayer = Utils.findRequiredViewAsType(source, R.id.tv_number_player, "field 'mNumberPlayer'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingValue = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mRatingValue'", TextView.class);
    target.mPbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mPbProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.mBtnMain = null;
    target.mBtnStart = null;
    target.mRecommendedApp = null;
    target.mAppName = null;
    target.mNumberPlayer = null;
    target.mRatingBar = null;
    target.mRatingValue = null;
    target.mPbProgressbar = null;
  }
}
