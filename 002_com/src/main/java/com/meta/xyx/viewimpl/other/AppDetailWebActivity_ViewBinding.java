/*
 * Fills an AppDetailWebActivity's view fields from its layout and sends clicks on four views
 * (share text, download button, share and shortcut buttons) to the activity's onViewClicked.
 * unbind reverses this. Lookups go through ButterKnife's Utils helpers, which fail with the quoted
 * description when a required id is missing or has the wrong type. The clickable views are kept
 * here as well, so their listeners can be removed after the activity's fields are nulled. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.DownloadProgressButton;

public class AppDetailWebActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. A null value here marks the binding as already cleared.
   */
  private AppDetailWebActivity target;

  /**
   * These four view fields exist only so unbind can reach the clickable views and detach their
   * listeners.
   */
  private View rightShareView;

  private View btnStartView;

  private View ibShareView;

  private View ibShortcutView;

  /**
   * Searches the whole window through the decor view, so it must run after the activity has set
   * its content view.
   */
  @UiThread
  public AppDetailWebActivity_ViewBinding(AppDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id below must exist under source, including the webview and the loading views, or
   * construction fails partway through.
   */
  @UiThread
  public AppDetailWebActivity_ViewBinding(final AppDetailWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_share, "field 'mTvRightShare' and method 'onViewClicked'");
    target.mTvRightShare = Utils.castView(view, R.id.tv_right_share, "field 'mTvRightShare'", TextView.class);
    rightShareView = view;
    // The same debounced handler shape is used for all four clickable views. Each one forwards the
    // clicked view, and onViewClicked must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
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
    // mask is bound with no cast because the field is a plain View.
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
    view = Utils.findRequiredView(source, R.id.ib_shortcut, "field 'mIbShortcut' and method 'onViewClicked'");
    target.mIbShortcut = Utils.castView(view, R.id.ib_shortcut, "field 'mIbShortcut'", ImageButton.class);
    ibShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mRlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'mRlLoad'", RelativeLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  /**
   * Nulls the activity's fields first, then removes the listeners that capture the activity, so
   * the window's views stop referencing it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the activity fields can still
    // be cleared afterwards.
    AppDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRightShare = null;
    target.mToolbar = null;
    target.mDownloadProgressButton = null;
    target.mLlBottomOpenApp = null;
    target.mMask = null;
    target.mIvMaskRotateIcon = null;
    target.mTvMaskDesc = null;
    target.mIbShare = null;
    target.mIbShortcut = null;
    target.mWebview = null;
    target.mRlLoad = null;
    target.mIvLoading = null;

    rightShareView.setOnClickListener(null);
    rightShareView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibShortcutView.setOnClickListener(null);
    ibShortcutView = null;
  }
}
