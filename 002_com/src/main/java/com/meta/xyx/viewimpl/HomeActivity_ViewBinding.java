/*
 * Looks up the home screen's views under a root view and stores them in the activity's fields. It
 * also sends clicks on five of those views to the activity's onViewClicked method. The constructor
 * must run before the activity reads these fields. unbind later clears the listeners and
 * references, and only one unbind call is allowed.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and each clickable view so that unbind can detach listeners without going back
 * through the activity's fields.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeActivity target;

  /**
   * The five view fields hold the views that got click listeners, so unbind can still reach them
   * after it nulls the activity's own fields.
   */
  private View view2131296622;

  private View view2131296624;

  private View view2131296600;

  private View view2131296602;

  private View view2131296676;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window through its decor view, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the message names the
    // field and method given in this string.
    view = Utils.findRequiredView(source, R.id.imgBtn_game, "field 'douyinFeedButton' and method 'onViewClicked'");
    // castView checks the found view against the declared class and fails with a message naming
    // the field if the type differs.
    target.douyinFeedButton = Utils.castView(view, R.id.imgBtn_game, "field 'douyinFeedButton'", RelativeLayout.class);
    view2131296622 = view;
    // The debouncing listener drops a second click that comes before the first one is handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell the sources apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_msg, "field 'chatroomButton' and method 'onViewClicked'");
    target.chatroomButton = Utils.castView(view, R.id.imgBtn_msg, "field 'chatroomButton'", RelativeLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no view field is kept for it.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", CircleImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
    target.ibRight = Utils.castView(view, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_logo, "field 'mIvCenterLogo' and method 'onViewClicked'");
    target.mIvCenterLogo = Utils.castView(view, R.id.iv_center_logo, "field 'mIvCenterLogo'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's other @BindView fields, which onCreate reads.
    target.homeButtom = Utils.findRequiredViewAsType(source, R.id.home_buttom, "field 'homeButtom'", android.widget.LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relLayoutParent, "field 'mRelativeLayout'", RelativeLayout.class);
    target.img_collar_red = Utils.findRequiredViewAsType(source, R.id.img_collar_red, "field 'img_collar_red'", ImageView.class);
    target.ibLefticon = Utils.findRequiredViewAsType(source, R.id.ib_left_icon, "field 'ibLefticon'", CircleImageView.class);
    // The cast here uses a widget class from the app's own widgets package rather than a platform
    // class.
    target.ib_left_wx = Utils.findRequiredViewAsType(source, R.id.ib_left_wx, "field 'ib_left_wx'", com.meta.xyx.widgets.RoundedImageView.class);
    target.imgBtn_app_list = Utils.findRequiredViewAsType(source, R.id.imgBtn_app_list, "field 'imgBtn_app_list'", RelativeLayout.class);
    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.maskIcon = Utils.findRequiredViewAsType(source, R.id.iv_mask_rotate_icon, "field 'maskIcon'", ImageView.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", RelativeLayout.class);
    target.mIvCampaignCard = Utils.findRequiredViewAsType(source, R.id.iv_campaign_card, "field 'mIvCampaignCard'", ImageView.class);
    target.mRedIcon = Utils.findRequiredViewAsType(source, R.id.iv_red_icon, "field 'mRedIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a repeated call hits the
    // null check and throws instead of unbinding twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields bound with or next to listeners are cleared here. Once unbind runs, the
    // activity must not read them.
    target.douyinFeedButton = null;
    target.chatroomButton = null;
    target.viewpager = null;
    target.ibLeft = null;
    target.ibRight = null;
    target.mIvCenterLogo = null;

    // Each anonymous listener captures target, so clearing it stops the view from keeping the
    // activity reachable.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
