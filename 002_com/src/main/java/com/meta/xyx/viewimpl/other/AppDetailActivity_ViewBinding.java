/*
 * Fills an AppDetailActivity's view fields from its layout and sends clicks on seven views to the
 * activity's single onViewClicked method; unbind undoes all of this. The two-argument constructor
 * looks up each id under the source view with ButterKnife's Utils helpers. Those helpers fail with
 * an exception that carries the quoted description when a required view is missing or has the
 * wrong type. The seven clickable views are also kept in fields of this object, so unbind can
 * detach their listeners after the activity's fields are cleared. unbind may run only once per
 * binding: a second call throws IllegalStateException.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.RoundedImageView;

public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private AppDetailActivity target;

  /**
   * The tv_right_share view is held here as well as in the activity, so unbind can still reach it
   * to remove its click listener after the activity field is nulled.
   */
  private View rightShareView;

  /**
   * The ll_qq view, held for the same listener cleanup in unbind.
   */
  private View llQqView;

  /**
   * The tv_more view, held for listener cleanup.
   */
  private View tvMoreView;

  /**
   * The btn_start view (the download progress button), held for listener cleanup.
   */
  private View btnStartView;

  /**
   * The ib_share view, held for listener cleanup.
   */
  private View ibShareView;

  /**
   * The game_show view, held for listener cleanup.
   */
  private View gameShowView;

  /**
   * The ib_shortcut view, held for listener cleanup.
   */
  private View ibShortcutView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found. It only works once the content view has been set, or the required lookups fail.
   */
  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every id below must exist under source, so the layout and
   * this list must change together.
   */
  @UiThread
  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the activity
    // field, stored for unbind, and then given its listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_right_share, "field 'mTvRightShare' and method 'onViewClicked'");
    target.mTvRightShare = Utils.castView(view, R.id.tv_right_share, "field 'mTvRightShare'", TextView.class);
    rightShareView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. Every handler here passes the clicked view to the same onViewClicked, so
    // the activity has to tell the seven sources apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", RoundedImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'mTvAppInfo'", TextView.class);
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    target.mLlAppDesc = Utils.findRequiredViewAsType(source, R.id.ll_app_desc, "field 'mLlAppDesc'", LinearLayout.class);
    target.mTvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'mTvAppDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = Utils.castView(view, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'mRvMoreList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mDownloadProgressButton' and method 'onViewClicked'");
    target.mDownloadProgressButton = Utils.castView(view, R.id.btn_start, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomOpenApp = Utils.findRequiredViewAsType(source, R.id.ll_bottom_open_app, "field 'mLlBottomOpenApp'", LinearLayout.class);
    target.mIvGameDesc = Utils.findRequiredViewAsType(source, R.id.iv_game_desc, "field 'mIvGameDesc'", ImageView.class);
    target.mRvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'mRvImgs'", RecyclerView.class);
    // mask is bound with no cast because its field is a plain View.
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    target.mIvMaskRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_mask_rotate_icon, "field 'mIvMaskRotateIcon'", ImageView.class);
    target.mTvMaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_mask_desc, "field 'mTvMaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'mIbShare' and method 'onViewClicked'");
    target.mIbShare = Utils.castView(view, R.id.ib_share, "field 'mIbShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvApkSize = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'mTvApkSize'", TextView.class);
    target.mTvLoadSize = Utils.findRequiredViewAsType(source, R.id.tv_load_size, "field 'mTvLoadSize'", TextView.class);
    target.linSelectImage = Utils.findRequiredViewAsType(source, R.id.lin_select_image, "field 'linSelectImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_show, "field 'gameShow' and method 'onViewClicked'");
    target.gameShow = Utils.castView(view, R.id.game_show, "field 'gameShow'", TextView.class);
    gameShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvimgsplayer = Utils.findRequiredViewAsType(source, R.id.rv_imgsplayer, "field 'rvimgsplayer'", RecyclerView.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_recy, "field 'mPlayer'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ib_shortcut, "field 'mIbShortcut' and method 'onViewClicked'");
    target.mIbShortcut = Utils.castView(view, R.id.ib_shortcut, "field 'mIbShortcut'", ImageButton.class);
    ibShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSameInfo = Utils.findRequiredViewAsType(source, R.id.ll_same_info, "field 'mLlSameInfo'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
  }

  /**
   * Clears every activity field and detaches the seven click listeners, so neither the views nor
   * this object keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the code below can still
    // clear the activity's fields.
    AppDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRightShare = null;
    target.mToolbar = null;
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvAppInfo = null;
    target.mTvRating = null;
    target.mLlAppDesc = null;
    target.mTvAppDesc = null;
    target.mLlQq = null;
    target.mTvMore = null;
    target.mRvMoreList = null;
    target.mDownloadProgressButton = null;
    target.mLlBottomOpenApp = null;
    target.mIvGameDesc = null;
    target.mRvImgs = null;
    target.mMask = null;
    target.mIvMaskRotateIcon = null;
    target.mTvMaskDesc = null;
    target.mIbShare = null;
    target.mTvApkSize = null;
    target.mTvLoadSize = null;
    target.linSelectImage = null;
    target.gameShow = null;
    target.rvimgsplayer = null;
    target.mPlayer = null;
    target.mScrollview = null;
    target.mIbShortcut = null;
    target.mLlSameInfo = null;
    target.mRatingBar = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it.
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    gameShowView.setOnClickListener(null);
    gameShowView = null;
    ibShortcutView.setOnClickListener(null);
    ibShortcutView = null;
  }
}
