/*
 * Binds the share screen's views into ShareActivity fields and sends every click on them to one
 * handler. The constructor looks up each required view by id. It stores the view in the activity's
 * field and attaches a debouncing click listener that calls target.onViewClicked. The five share
 * rows and the background view are clickable, and each of those is also kept in a private field
 * here. The share container and the loading layout are bound without listeners. unbind() clears
 * the activity fields and detaches every stored listener, and it may run only once per binding.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private ShareActivity target;

  /**
   * Kept only so unbind() can remove this row's click listener after the activity field has been
   * nulled.
   */
  private View viewLlQq;

  private View viewLlQqZone;

  private View viewLlWechat;

  private View viewLlWechatFriend;

  private View viewLlSina;

  /**
   * Same role as the row fields above, for the background view that also handles clicks.
   */
  private View viewBg;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = Utils.castView(view, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    viewLlQq = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs, so
    // onViewClicked is not re-entered by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this handler, so onViewClicked must tell them apart by the
        // view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_zone, "field 'mLlQqZone' and method 'onViewClicked'");
    target.mLlQqZone = Utils.castView(view, R.id.ll_qq_zone, "field 'mLlQqZone'", LinearLayout.class);
    viewLlQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "field 'mLlWechatFriend' and method 'onViewClicked'");
    target.mLlWechatFriend = Utils.castView(view, R.id.ll_wechat_friend, "field 'mLlWechatFriend'", LinearLayout.class);
    viewLlWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'mLlSina' and method 'onViewClicked'");
    target.mLlSina = Utils.castView(view, R.id.ll_sina, "field 'mLlSina'", LinearLayout.class);
    viewLlSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The background is stored as a plain View with no cast, so the layout may use any view type
    // for this id.
    view = Utils.findRequiredView(source, R.id.bg, "field 'mBg' and method 'onViewClicked'");
    target.mBg = view;
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no click listener, so unbind() only clears their activity fields and
    // keeps no private reference to them.
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind, or one after a failed clear, throws instead of dereferencing the null
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlQq = null;
    target.mLlQqZone = null;
    target.mLlWechat = null;
    target.mLlWechatFriend = null;
    target.mLlSina = null;
    target.mBg = null;
    target.mLlShare = null;
    target.mRlLoading = null;

    // Removing each listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlQqZone.setOnClickListener(null);
    viewLlQqZone = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlWechatFriend.setOnClickListener(null);
    viewLlWechatFriend = null;
    viewLlSina.setOnClickListener(null);
    viewLlSina = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}
