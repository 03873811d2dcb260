/*
 * Binds the views of AppDetailWebActivity's layout into the activity's fields and routes clicks on
 * three views to the activity's single onViewClicked handler. The constructor looks up each id
 * under a source view, casts it where the field has a concrete type, and keeps the three clickable
 * views in its own fields so that unbind can detach their listeners later. unbind clears every
 * field it set. It must run at most once, because it nulls target before doing anything else.
 */
package com.meta.xyx.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.utils.view.RoundImageView;
import com.meta.xyx.widgets.DownloadProgressButton;

public class AppDetailWebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as already
   * cleared.
   */
  private AppDetailWebActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's own field for the same view is
   * nulled separately.
   */
  private View viewBtnStart;
  private View viewIbShare;
  private View viewIbBack;

  @UiThread
  public AppDetailWebActivity_ViewBinding(AppDetailWebActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDetailWebActivity_ViewBinding(final AppDetailWebActivity target, View source) {
    this.target = target;

    View view;
    // The description string is the text ButterKnife uses in its error when the id is missing from
    // the source view.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mDownloadProgressButton' and method 'onViewClicked'");
    target.mDownloadProgressButton = Utils.castView(view, R.id.btn_start, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    viewBtnStart = view;
    // The debouncing listener drops rapid repeat clicks. All three clickable views call the same
    // handler, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlBottomOpenApp = Utils.findRequiredViewAsType(source, R.id.ll_bottom_open_app, "field 'mLlBottomOpenApp'", LinearLayout.class);
    // The field is a plain View, so the untyped lookup is used and no cast is needed.
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    target.mIvMaskRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_mask_rotate_icon, "field 'mIvMaskRotateIcon'", ImageView.class);
    target.mTvMaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_mask_desc, "field 'mTvMaskDesc'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mRlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'mRlLoad'", RelativeLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", RoundImageView.class);
    // The share and back buttons have no field on the activity. Only their click listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onViewClicked'");
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailWebActivity target = this.target;
    // Reading target and then nulling it makes a second unbind call throw instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadProgressButton = null;
    target.mLlBottomOpenApp = null;
    target.mMask = null;
    target.mIvMaskRotateIcon = null;
    target.mTvMaskDesc = null;
    target.mWebview = null;
    target.mRlLoad = null;
    target.mIvLoading = null;
    target.mIvGameIcon = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer reach the activity.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
