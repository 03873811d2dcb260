/*
 * Binds the views of a video-item layout into fields of the given VideoItemFragment and routes
 * clicks on eleven views to that fragment's single onClick method. The constructor runs the base
 * binding first, then looks up each view by id. Views that feed a target field are cast to their
 * widget type. Each clickable view is also kept in a private field, so unbind can later remove its
 * listener. unbind reverses this work in the opposite order, and base bindings are cleared last.
 * Every method, and each click callback, first checks changeQuickRedirect and hands the call to
 * PatchProxy when that check succeeds.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

/**
 * Extends the base fragment's binding, so the views the base class declares are bound by the super
 * constructor and cleared by super.unbind.
 */
public class VideoItemFragment_ViewBinding extends BaseVideoBaseFragment_ViewBinding {
  /**
   * Static redirect checked at the top of each method and listener. While PatchProxy.isSupport
   * reports no replacement, the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the fragment until unbind. A null value here marks the bindings as already cleared.
   */
  private VideoItemFragment target;
  /**
   * The click views are stored only so unbind can detach their listeners. Five of them (avatar,
   * nickname, like, comment, share) have no field on the target, so this binding holds the only
   * reference to them.
   */
  private View flPlayPauseView;
  private View ivPlayPauseView;
  private View tvFollowView;
  private View ivAvatarView;
  private View tvNicknameView;
  private View ivLikeView;
  private View tvLikeView;
  private View ivCommentView;
  private View tvCommentView;
  private View ivShareView;
  private View tvShareView;

  @UiThread
  public VideoItemFragment_ViewBinding(final VideoItemFragment target, View source) {
    // The base binding must run first, because the base class's own views are bound there before
    // any subclass view is touched.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error message.
    target.mClRootContainer = Utils.findRequiredViewAsType(source, R.id.cl_root_container, "field 'mClRootContainer'", ConstraintLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.fl_play_pause, "field 'mFlPlayPause' and method 'onClick'");
    target.mFlPlayPause = Utils.castView(view, R.id.fl_play_pause, "field 'mFlPlayPause'", FrameLayout.class);
    flPlayPauseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        // If a redirect is installed for this callback, the redirect handles the click instead and
        // the fragment's onClick is never called.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14942, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14942, new Class[]{View.class}, Void.TYPE);
          return;
        }
        // Every bound click view calls this same onClick and passes the clicked view p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14945, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14945, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14946, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14946, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mTvLikeGuide = Utils.findRequiredViewAsType(source, R.id.tv_like_guide, "field 'mTvLikeGuide'", TextView.class);
    // Looked up without a cast, so the field stays a plain View.
    target.mViewProgressTop = Utils.findRequiredView(source, R.id.view_progress_top, "field 'mViewProgressTop'");
    // The description names only the method, because this view has no target field and is needed
    // here only as a click source.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onClick'");
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14947, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14947, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "method 'onClick'");
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14948, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14948, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onClick'");
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14949, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14949, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14950, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14950, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14951, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14951, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14952, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14952, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14943, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14943, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 14944, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 14944, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // When a redirect is installed, it replaces the whole teardown below, including super.unbind.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14941, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14941, null, Void.TYPE);
      return;
    }
    VideoItemFragment target = this.target;
    // A second call to unbind fails here, before it can reach the listener fields, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment before clearing its fields, so it keeps no reference to the
    // fragment after unbind.
    this.target = null;

    target.mClRootContainer = null;
    target.mIvCover = null;
    target.mFlPlayPause = null;
    target.mIvPlayPause = null;
    target.mTvFollow = null;
    target.mLottieAnimationView = null;
    target.mTvLikeGuide = null;
    target.mViewProgressTop = null;

    // Removing each listener releases the anonymous classes, which capture target, from views that
    // may outlive the fragment.
    flPlayPauseView.setOnClickListener(null);
    flPlayPauseView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    // The base binding is cleared last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
