/*
 * Wires the views of a DouyinHomeActivity layout to that activity's fields and click handler, and
 * later undoes that wiring. The constructor looks up each view by resource id through
 * ButterKnife's Utils and stores it in the matching field on the target. Clickable views also get
 * a debouncing listener that forwards to target.onViewClicked, and this object keeps its own
 * reference to each of them. unbind() must run after construction and only once: it nulls each
 * field it set on the target, then detaches each listener through those kept references.
 */
package com.meta.xyx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.meta.xyx.widgets.LauncherIconView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can release all these bindings with a single unbind() call;
 * until then the instance holds the target.
 */
public class DouyinHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here is how unbind() detects a
   * second call.
   */
  private DouyinHomeActivity target;

  /**
   * Each ...ClickView field holds a view that received a click listener, so unbind() can still
   * remove that listener after the target's own field for the view has been nulled.
   */
  private View ibExpandTopClickView;

  private View ibExpandClickView;

  private View ibLeftClickView;

  private View ibRightClickView;

  private View ivCenterLogoClickView;

  private View appIconClickView;

  private View imgBtnGameClickView;

  private View imgBtnMsgClickView;

  private View btnStartRecommendClickView;

  private View imgGameClickView;

  private View ibLeftMaozhuaClickView;

  private View ibRightMaozhuaClickView;

  /**
   * This is the only reference to the imgBtn_app_list view: it gets a click listener but has no
   * field on the target.
   */
  private View imgBtnAppListClickView;

  /**
   * Searches from the window's decor view, so an id anywhere in the activity's window can be
   * found. The layout must already be set on the activity, or the required lookups fail.
   */
  @UiThread
  public DouyinHomeActivity_ViewBinding(DouyinHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Every lookup is required: a missing id, or a view of the
   * wrong class, makes ButterKnife throw, and the quoted description string names the affected
   * field and method in that error.
   */
  @UiThread
  public DouyinHomeActivity_ViewBinding(final DouyinHomeActivity target, View source) {
    this.target = target;

    // The variable view is reused for each clickable lookup. findRequiredView returns the raw
    // View, castView checks it against the field's class, and that same object is kept so its
    // listener can be detached later.
    View view;
    target.mRlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'mRlRecommend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_expand_top, "field 'mIbExpandTop' and method 'onViewClicked'");
    target.mIbExpandTop = Utils.castView(view, R.id.ib_expand_top, "field 'mIbExpandTop'", ImageButton.class);
    ibExpandTopClickView = view;
    // DebouncingOnClickListener hands clicks to doClick but suppresses ones that arrive in quick
    // succession. Every listener here forwards to the one target.onViewClicked method, so that
    // method has to tell the views apart by the clicked view, for example by its id. The anonymous
    // class captures target, which is why unbind() detaches these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlTitleView = Utils.findRequiredViewAsType(source, R.id.rl_title_view, "field 'mRlTitleView'", FrameLayout.class);
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", RelativeLayout.class);
    target.mRlRecent = Utils.findRequiredViewAsType(source, R.id.rl_recent, "field 'mRlRecent'", RelativeLayout.class);
    // The field mRecyclerView is filled from the id viewpager and must be a RecyclerViewPager; the
    // names differ, so match on the id when editing the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_expand, "field 'ibExpand' and method 'onViewClicked'");
    target.ibExpand = Utils.castView(view, R.id.ib_expand, "field 'ibExpand'", ImageButton.class);
    ibExpandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", CircleImageView.class);
    ibLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
    target.ibRight = Utils.castView(view, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    ibRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_logo, "field 'mIvCenterLogo' and method 'onViewClicked'");
    target.mIvCenterLogo = Utils.castView(view, R.id.iv_center_logo, "field 'mIvCenterLogo'", ImageView.class);
    ivCenterLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recentGames = Utils.findRequiredViewAsType(source, R.id.recent_games, "field 'recentGames'", RecyclerView.class);
    // Here too the field name and the id differ: iv_app_icon fills launcherIconView, and the view
    // must be a LauncherIconView.
    view = Utils.findRequiredView(source, R.id.iv_app_icon, "field 'launcherIconView' and method 'onViewClicked'");
    target.launcherIconView = Utils.castView(view, R.id.iv_app_icon, "field 'launcherIconView'", LauncherIconView.class);
    appIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_game, "field 'imgBtn_game' and method 'onViewClicked'");
    target.imgBtn_game = Utils.castView(view, R.id.imgBtn_game, "field 'imgBtn_game'", RelativeLayout.class);
    imgBtnGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id imgBtn_msg fills the field chatroomButton, a RelativeLayout that is clickable as a
    // whole.
    view = Utils.findRequiredView(source, R.id.imgBtn_msg, "field 'chatroomButton' and method 'onViewClicked'");
    target.chatroomButton = Utils.castView(view, R.id.imgBtn_msg, "field 'chatroomButton'", RelativeLayout.class);
    imgBtnMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_recommend, "field 'ibStartRecommend' and method 'onViewClicked'");
    target.ibStartRecommend = Utils.castView(view, R.id.btn_start_recommend, "field 'ibStartRecommend'", ImageButton.class);
    btnStartRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRecommendAppName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_app_name, "field 'tvRecommendAppName'", TextView.class);
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.imgBtn_game_selected = Utils.findRequiredView(source, R.id.imgBtn_game_selected, "field 'imgBtn_game_selected'");
    target.douyin_gamebox = Utils.findRequiredViewAsType(source, R.id.douyin_gamebox, "field 'douyin_gamebox'", TextView.class);
    target.douyin_message = Utils.findRequiredViewAsType(source, R.id.douyin_message, "field 'douyin_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_game, "field 'img_game' and method 'onViewClicked'");
    target.img_game = Utils.castView(view, R.id.img_game, "field 'img_game'", ImageButton.class);
    imgGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Two title bars are bound: ll_title_bar into douyin and ll_title_bar_maozhua into maozhua. A
    // second set of left, center and right controls with the _maozhua suffix follows.
    target.douyin = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'douyin'", RelativeLayout.class);
    target.maozhua = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_maozhua, "field 'maozhua'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_left_maozhua, "field 'ib_left_maozhua' and method 'onViewClicked'");
    target.ib_left_maozhua = Utils.castView(view, R.id.ib_left_maozhua, "field 'ib_left_maozhua'", CircleImageView.class);
    ibLeftMaozhuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike mIvCenterLogo, this center logo gets no click listener.
    target.iv_center_logo_maozhua = Utils.findRequiredViewAsType(source, R.id.iv_center_logo_maozhua, "field 'iv_center_logo_maozhua'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_right_maozhua, "field 'ib_right_maozhua' and method 'onViewClicked'");
    target.ib_right_maozhua = Utils.castView(view, R.id.ib_right_maozhua, "field 'ib_right_maozhua'", ImageButton.class);
    ibRightMaozhuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached here; the description names just the method, because no target
    // field is set.
    view = Utils.findRequiredView(source, R.id.imgBtn_app_list, "method 'onViewClicked'");
    imgBtnAppListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinHomeActivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work starts and the local copy is used from here on, so this
    // binding no longer references the activity and any repeated call is rejected.
    this.target = null;

    // Nulls each view field the constructor set on the target, so the activity stops referencing
    // the views of a torn-down layout. imgBtn_app_list is absent from this list because it was
    // never stored on the target.
    target.mRlRecommend = null;
    target.mIbExpandTop = null;
    target.mRlTitleView = null;
    target.mRlBottomView = null;
    target.mRlRecent = null;
    target.mRecyclerView = null;
    target.appbarLayout = null;
    target.ibExpand = null;
    target.ibLeft = null;
    target.ibRight = null;
    target.mIvCenterLogo = null;
    target.recentGames = null;
    target.launcherIconView = null;
    target.imgBtn_game = null;
    target.chatroomButton = null;
    target.mSwipeRefreshLayout = null;
    target.ibStartRecommend = null;
    target.tvRecommendAppName = null;
    target.img_home = null;
    target.imgBtn_game_selected = null;
    target.douyin_gamebox = null;
    target.douyin_message = null;
    target.img_game = null;
    target.douyin = null;
    target.maozhua = null;
    target.ib_left_maozhua = null;
    target.iv_center_logo_maozhua = null;
    target.ib_right_maozhua = null;

    // Each listener is removed before its reference is dropped. The listeners capture the
    // activity, so leaving them on views that outlive it would keep the activity reachable.
    ibExpandTopClickView.setOnClickListener(null);
    ibExpandTopClickView = null;
    ibExpandClickView.setOnClickListener(null);
    ibExpandClickView = null;
    ibLeftClickView.setOnClickListener(null);
    ibLeftClickView = null;
    ibRightClickView.setOnClickListener(null);
    ibRightClickView = null;
    ivCenterLogoClickView.setOnClickListener(null);
    ivCenterLogoClickView = null;
    appIconClickView.setOnClickListener(null);
    appIconClickView = null;
    imgBtnGameClickView.setOnClickListener(null);
    imgBtnGameClickView = null;
    imgBtnMsgClickView.setOnClickListener(null);
    imgBtnMsgClickView = null;
    btnStartRecommendClickView.setOnClickListener(null);
    btnStartRecommendClickView = null;
    imgGameClickView.setOnClickListener(null);
    imgGameClickView = null;
    ibLeftMaozhuaClickView.setOnClickListener(null);
    ibLeftMaozhuaClickView = null;
    ibRightMaozhuaClickView.setOnClickListener(null);
    ibRightMaozhuaClickView = null;
    // This is the only place that detaches the imgBtn_app_list listener, since no target field
    // refers to that view.
    imgBtnAppListClickView.setOnClickListener(null);
    imgBtnAppListClickView = null;
  }
}
