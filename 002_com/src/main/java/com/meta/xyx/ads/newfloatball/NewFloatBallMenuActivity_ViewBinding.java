/*
 * Binds the views of a float-ball menu screen into fields of a NewFloatBallMenuActivity and sends
 * clicks on five of them to its onClick. The constructor looks up each view by id under a root
 * view and casts it where the field has a narrower type. It keeps the five clickable views in
 * private fields. unbind later nulls every bound field on the target and removes those listeners.
 * The constructor runs first, and unbind may run only once per instance.
 */
package com.meta.xyx.ads.newfloatball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.xyx.R;
import com.meta.xyx.mod.NewFloatBallMenuActivity;
import com.meta.xyx.view.NumberAnimTextView;

public class NewFloatBallMenuActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, and that null marks the
   * binding as cleared.
   */
  private NewFloatBallMenuActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener; the four view fields below serve
   * the same purpose.
   */
  private View view2131756622;

  private View view2131756628;

  private View view2131757218;

  private View view2131757219;

  private View view2131756660;

  @UiThread
  public NewFloatBallMenuActivity_ViewBinding(NewFloatBallMenuActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's window; call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFloatBallMenuActivity_ViewBinding(final NewFloatBallMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_floatball_obtain_now, "field 'mTvObtainNow' and method 'onClick'");
    // castView checks that the found view is a TextView, so a layout that uses another widget for
    // this id fails here rather than at first use.
    target.mTvObtainNow = Utils.castView(view, R.id.tv_floatball_obtain_now, "field 'mTvObtainNow'", TextView.class);
    view2131756622 = view;
    // All five listeners forward to the same onClick, which has to tell the views apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_floatball_mulity_coins, "field 'mTvShowAds' and method 'onClick'");
    target.mTvShowAds = Utils.castView(view, R.id.tv_floatball_mulity_coins, "field 'mTvShowAds'", TextView.class);
    view2131756628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call; the two-step form above is used
    // only where the view also gets a listener.
    target.mTvReceiveReward = Utils.findRequiredViewAsType(source, R.id.tv_floatball_reward, "field 'mTvReceiveReward'", NumberAnimTextView.class);
    target.mTvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_raward, "field 'mTvTotalReward'", TextView.class);
    target.mTvNoneViewRules = Utils.findRequiredViewAsType(source, R.id.tv_floatball_rules, "field 'mTvNoneViewRules'", TextView.class);
    // Plain View fields need no cast, so only the lookup is done.
    target.mObtainView = Utils.findRequiredView(source, R.id.view_obtain, "field 'mObtainView'");
    target.mNoneView = Utils.findRequiredView(source, R.id.view_none, "field 'mNoneView'");
    target.mAdsView = Utils.findRequiredView(source, R.id.view_ads, "field 'mAdsView'");
    target.mShareView = Utils.findRequiredView(source, R.id.view_share, "field 'mShareView'");
    target.mAwardView = Utils.findRequiredView(source, R.id.rl_view_award, "field 'mAwardView'");
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvTypeMoney = Utils.findRequiredViewAsType(source, R.id.tv_type_moeny, "field 'tvTypeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_game, "field 'tv_exit_game' and method 'onClick'");
    target.tv_exit_game = Utils.castView(view, R.id.tv_exit_game, "field 'tv_exit_game'", TextView.class);
    view2131757218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'mRlTitleHead'", RelativeLayout.class);
    target.llMenuContent = Utils.findRequiredViewAsType(source, R.id.ll_menu_content, "field 'llMenuContent'", LinearLayout.class);
    target.mTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTitleHead'", TextView.class);
    target.numberAnimTextView = Utils.findRequiredViewAsType(source, R.id.floatball_icon_close, "field 'numberAnimTextView'", NumberAnimTextView.class);
    target.llTitleClose = Utils.findRequiredViewAsType(source, R.id.ll_close_title, "field 'llTitleClose'", LinearLayout.class);
    target.tvAddContent = Utils.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tvAddContent'", TextView.class);
    target.mRlMenuContent = Utils.findRequiredViewAsType(source, R.id.rl_menu_content, "field 'mRlMenuContent'", RelativeLayout.class);
    target.mFlCloseClickView = Utils.findRequiredViewAsType(source, R.id.fl_close_click_view, "field 'mFlCloseClickView'", FrameLayout.class);
    // Bound only for its click: the activity keeps no field for this view or for the next one.
    view = Utils.findRequiredView(source, R.id.tv_share_game, "method 'onClick'");
    view2131757219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_back, "method 'onClick'");
    view2131756660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so its view fields can still be
    // reset below.
    NewFloatBallMenuActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the resets makes any later call hit the check above.
    this.target = null;

    target.mTvObtainNow = null;
    target.mTvShowAds = null;
    target.mTvReceiveReward = null;
    target.mTvTotalReward = null;
    target.mTvNoneViewRules = null;
    target.mObtainView = null;
    target.mNoneView = null;
    target.mAdsView = null;
    target.mShareView = null;
    target.mAwardView = null;
    target.lottieAnimationView = null;
    target.tvTypeMoney = null;
    target.tv_exit_game = null;
    target.mRlTitleHead = null;
    target.llMenuContent = null;
    target.mTitleHead = null;
    target.numberAnimTextView = null;
    target.llTitleClose = null;
    target.tvAddContent = null;
    target.mRlMenuContent = null;
    target.mFlCloseClickView = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the views
    // no longer hold the activity through it.
    view2131756622.setOnClickListener(null);
    view2131756622 = null;
    view2131756628.setOnClickListener(null);
    view2131756628 = null;
    view2131757218.setOnClickListener(null);
    view2131757218 = null;
    view2131757219.setOnClickListener(null);
    view2131757219 = null;
    view2131756660.setOnClickListener(null);
    view2131756660 = null;
  }
}
