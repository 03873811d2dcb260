/*
 * Binds the detail screen's layout to fields of AppDetailActivity and routes six clickable views
 * to its single onViewClicked handler. The constructor looks up each required view under the given
 * root, casts it to the field's declared type and stores it on the activity. The clickable views
 * are also kept in private fields here, so unbind can still detach their listeners after the
 * activity fields are cleared. unbind must run after binding and only once: it nulls every bound
 * field and listener, and a second call throws IllegalStateException.
 */
package com.meta.xyx.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.utils.view.MyRatingBar;
import com.meta.xyx.view.RoundImageView2;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.DownloadProgressButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind call is detected.
   */
  private AppDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * activity's window hierarchy; call it only after the content view is set, or the required
   * lookups throw.
   */
  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field or method in that error; a view whose class does not match the field type also fails
   * at the cast.
   */
  @UiThread
  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, then copied into that view's private
    // holder field.
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // Kept so unbind can detach the listener even after target.mIbBack has been nulled.
    ibBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. Every clickable view shares
    // onViewClicked, so that method must tell sources apart by the view passed in, here the one
    // with id ib_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'mIbShare' and method 'onViewClicked'");
    target.mIbShare = Utils.castView(view, R.id.ib_share, "field 'mIbShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reference-only fields use findRequiredViewAsType, which does the lookup and cast in one call
    // and attaches no listener.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", RoundedImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTextSessionId = Utils.findRequiredViewAsType(source, R.id.text_sessionId, "field 'mTextSessionId'", TextView.class);
    target.mLabelOne = Utils.findRequiredViewAsType(source, R.id.label_one, "field 'mLabelOne'", TextView.class);
    target.mLabelTwo = Utils.findRequiredViewAsType(source, R.id.label_two, "field 'mLabelTwo'", TextView.class);
    target.mLabelThree = Utils.findRequiredViewAsType(source, R.id.label_three, "field 'mLabelThree'", TextView.class);
    target.mTvApkSize = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'mTvApkSize'", TextView.class);
    // This rating uses the app's MyRatingBar type, while the two comment ratings below use the
    // platform RatingBar; the layout must declare matching classes or the cast fails.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", MyRatingBar.class);
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    target.mTvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'mTvAppInfo'", TextView.class);
    target.mRvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'mRvImgs'", RecyclerView.class);
    target.mLinSelectImage = Utils.findRequiredViewAsType(source, R.id.lin_select_image, "field 'mLinSelectImage'", LinearLayout.class);
    target.mTvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'mTvAppDesc'", TextView.class);
    target.rvimgsplayer = Utils.findRequiredViewAsType(source, R.id.rv_imgsplayer, "field 'rvimgsplayer'", RecyclerView.class);
    target.mPlayerRecy = Utils.findRequiredViewAsType(source, R.id.player_recy, "field 'mPlayerRecy'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    // The download button is cast to DownloadProgressButton, and its clicks go to the same
    // onViewClicked handler as the back and share buttons.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mDownloadProgressButton' and method 'onViewClicked'");
    target.mDownloadProgressButton = Utils.castView(view, R.id.btn_start, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomOpenApp = Utils.findRequiredViewAsType(source, R.id.ll_bottom_open_app, "field 'mLlBottomOpenApp'", LinearLayout.class);
    // Two fixed comment slots are bound one field at a time; the second slot's fields carry the
    // Two suffix and their own ids.
    target.mCommentHeadPortrait = Utils.findRequiredViewAsType(source, R.id.comment_head_portrait, "field 'mCommentHeadPortrait'", CircleImageView.class);
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'mCommentName'", TextView.class);
    target.mCommentRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'mCommentRatingBar'", RatingBar.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentHeadPortraitTwo = Utils.findRequiredViewAsType(source, R.id.comment_head_portrait_two, "field 'mCommentHeadPortraitTwo'", CircleImageView.class);
    target.mCommentNameTwo = Utils.findRequiredViewAsType(source, R.id.comment_name_two, "field 'mCommentNameTwo'", TextView.class);
    target.mCommentRatingBarTwo = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar_two, "field 'mCommentRatingBarTwo'", RatingBar.class);
    target.mCommentTimeTwo = Utils.findRequiredViewAsType(source, R.id.comment_time_two, "field 'mCommentTimeTwo'", TextView.class);
    target.mCommentContentTwo = Utils.findRequiredViewAsType(source, R.id.comment_content_two, "field 'mCommentContentTwo'", TextView.class);
    target.mYouLikeRecy = Utils.findRequiredViewAsType(source, R.id.you_like_recy, "field 'mYouLikeRecy'", RecyclerView.class);
    target.mLookMore = Utils.findRequiredViewAsType(source, R.id.look_more, "field 'mLookMore'", TextView.class);
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", RoundImageView2.class);
    target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", TextView.class);
    target.mCommentOneRl = Utils.findRequiredViewAsType(source, R.id.comment_one_rl, "field 'mCommentOneRl'", RelativeLayout.class);
    target.mCommentTwoRl = Utils.findRequiredViewAsType(source, R.id.comment_two_rl, "field 'mCommentTwoRl'", RelativeLayout.class);
    target.mCommentLL = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'mCommentLL'", LinearLayout.class);
    // The more_comment_ll container, not the more_comment text view bound above, is the view that
    // receives the click.
    view = Utils.findRequiredView(source, R.id.more_comment_ll, "field 'more_comment_ll' and method 'onViewClicked'");
    target.more_comment_ll = Utils.castView(view, R.id.more_comment_ll, "field 'more_comment_ll'", LinearLayout.class);
    moreCommentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab_detail and tab_youji buttons also share onViewClicked, so tab switching is decided
    // inside that handler by view id.
    view = Utils.findRequiredView(source, R.id.tab_detail, "field 'btnTabDetail' and method 'onViewClicked'");
    target.btnTabDetail = Utils.castView(view, R.id.tab_detail, "field 'btnTabDetail'", Button.class);
    tabDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_youji, "field 'btnTabYouji' and method 'onViewClicked'");
    target.btnTabYouji = Utils.castView(view, R.id.tab_youji, "field 'btnTabYouji'", Button.class);
    tabYoujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView reference is only stored; no settings or content are applied here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
  }

  /**
   * Releases every reference this binding set, so the activity's views are no longer held here. It
   * nulls the activity fields first, then removes the listeners from the six clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity target = this.target;
    // Guard against a second call: target is nulled just below, so calling unbind twice throws
    // instead of dereferencing holders that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, each bound field on the activity reads null, so the activity must not touch
    // them after unbind.
    target.mIbBack = null;
    target.mIbShare = null;
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTextSessionId = null;
    target.mLabelOne = null;
    target.mLabelTwo = null;
    target.mLabelThree = null;
    target.mTvApkSize = null;
    target.mRatingBar = null;
    target.mTvRating = null;
    target.mTvAppInfo = null;
    target.mRvImgs = null;
    target.mLinSelectImage = null;
    target.mTvAppDesc = null;
    target.rvimgsplayer = null;
    target.mPlayerRecy = null;
    target.mScrollview = null;
    target.mDownloadProgressButton = null;
    target.mLlBottomOpenApp = null;
    target.mCommentHeadPortrait = null;
    target.mCommentName = null;
    target.mCommentRatingBar = null;
    target.mCommentTime = null;
    target.mCommentContent = null;
    target.mCommentHeadPortraitTwo = null;
    target.mCommentNameTwo = null;
    target.mCommentRatingBarTwo = null;
    target.mCommentTimeTwo = null;
    target.mCommentContentTwo = null;
    target.mYouLikeRecy = null;
    target.mLookMore = null;
    target.mIvGameIcon = null;
    target.mMoreComment = null;
    target.mCommentOneRl = null;
    target.mCommentTwoRl = null;
    target.mCommentLL = null;
    target.more_comment_ll = null;
    target.btnTabDetail = null;
    target.btnTabYouji = null;
    target.mWebView = null;
    target.llTabs = null;

    // Listeners are removed through the private holders because the activity fields are already
    // null; each holder is then nulled so no view stays referenced.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    moreCommentLlView.setOnClickListener(null);
    moreCommentLlView = null;
    tabDetailView.setOnClickListener(null);
    tabDetailView = null;
    tabYoujiView.setOnClickListener(null);
    tabYoujiView = null;
  }

  /**
   * One holder for each of the six views given a click listener, read only by unbind.
   */
  private View ibBackView;
  private View ibShareView;
  private View btnStartView;
  private View moreCommentLlView;
  private View tabDetailView;
  private View tabYoujiView;
}
