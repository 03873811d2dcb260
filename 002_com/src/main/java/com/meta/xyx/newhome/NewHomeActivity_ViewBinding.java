/*
 * Binds the home screen layout to NewHomeActivity fields and routes eleven clickable views to its
 * single onViewClicked handler. The constructor finds each required view under the root, casts it
 * where the field is typed, and stores it on the activity; clickable views are also held in
 * private fields here. Four clickable views, the red packet container and the discover, feed and
 * me tabs, get a listener but no activity field. unbind clears the activity fields and detaches
 * every listener; it must run once, because a second call throws IllegalStateException.
 */
package com.meta.xyx.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.meta.xyx.R;
import com.meta.xyx.newhome.marquee.MarqueeView;
import com.meta.xyx.utils.view.CountDownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null to mark the bindings as cleared.
   */
  private NewHomeActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set first, or the required
   * lookups throw.
   */
  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes binding throw, and the quoted description
   * names the field or method involved.
   */
  @UiThread
  public NewHomeActivity_ViewBinding(final NewHomeActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any widget class at include_toolbar is accepted.
    target.mToolbarView = Utils.findRequiredView(source, R.id.include_toolbar, "field 'mToolbarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views follow one pattern: find, cast, keep in a private holder, then attach a
    // debounced listener that forwards to onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.include_personal_icon, "field 'personalIcon' and method 'onViewClicked'");
    target.personalIcon = Utils.castView(view, R.id.include_personal_icon, "field 'personalIcon'", CircleImageView.class);
    personalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_red_packet_icon, "field 'redPacketIcon' and method 'onViewClicked'");
    target.redPacketIcon = Utils.castView(view, R.id.include_red_packet_icon, "field 'redPacketIcon'", ImageView.class);
    redPacketIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_iv_main_bar_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.include_iv_main_bar_search, "field 'flSearch'", ImageView.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third-party PullRefreshLayout is only referenced; no refresh listener is attached here.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // The red packet text is a CountDownTextView; the icon and the include_red_packet_rl container
    // are separate clickable views.
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.include_red_packet_text, "field 'tvRedPacket'", CountDownTextView.class);
    // The gold and money containers take the clicks; their count views, tv_main_gold and
    // tv_main_money, are bound without listeners.
    view = Utils.findRequiredView(source, R.id.include_relative_gold, "field 'relative_gold' and method 'onViewClicked'");
    target.relative_gold = Utils.castView(view, R.id.include_relative_gold, "field 'relative_gold'", RelativeLayout.class);
    relativeGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_main_gold = Utils.findRequiredViewAsType(source, R.id.include_tv_main_bar_gold_num, "field 'tv_main_gold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_relative_money, "field 'relative_money' and method 'onViewClicked'");
    target.relative_money = Utils.castView(view, R.id.include_relative_money, "field 'relative_money'", RelativeLayout.class);
    relativeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_main_money = Utils.findRequiredViewAsType(source, R.id.include_tv_main_bar_money, "field 'tv_main_money'", TextView.class);
    // Each bottom tab is a LinearLayout container that takes the click. The youji and task tabs
    // also expose their icon and label fields, while the discover, feed and me tabs do not.
    view = Utils.findRequiredView(source, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji' and method 'onViewClicked'");
    target.lin_home_tab_youji = Utils.castView(view, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji'", LinearLayout.class);
    linHomeTabYoujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_tab_youji = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_youji, "field 'iv_home_tab_youji'", ImageView.class);
    target.tv_home_tab_youji = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_youji, "field 'tv_home_tab_youji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_task, "field 'lin_home_tab_task' and method 'onViewClicked'");
    target.lin_home_tab_task = Utils.castView(view, R.id.lin_home_tab_task, "field 'lin_home_tab_task'", LinearLayout.class);
    linHomeTabTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_tab_task = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_task, "field 'iv_home_tab_task'", ImageView.class);
    target.tv_home_tab_task = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_task, "field 'tv_home_tab_task'", TextView.class);
    // Id marginView is bound to the mMarqueeView field; the names differ, so search by id when
    // changing the layout.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marginView, "field 'mMarqueeView'", MarqueeView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    // Method-only binding: the description names no field, so this view is reachable only through
    // redPacketRlView, not from the activity.
    view = Utils.findRequiredView(source, R.id.include_red_packet_rl, "method 'onViewClicked'");
    redPacketRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_tab_discover, "method 'onViewClicked'");
    linHomeTabDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_tab_feed, "method 'onViewClicked'");
    linHomeTabFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_home_tab_me, "method 'onViewClicked'");
    linHomeTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the twenty activity fields set in the constructor, then removes all eleven listeners
   * through the holders.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeActivity target = this.target;
    // target is cleared just below, so a repeated unbind throws here before any holder is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarView = null;
    target.mRecyclerView = null;
    target.personalIcon = null;
    target.redPacketIcon = null;
    target.flSearch = null;
    target.refresh = null;
    target.mRlRoot = null;
    target.tvRedPacket = null;
    target.relative_gold = null;
    target.tv_main_gold = null;
    target.relative_money = null;
    target.tv_main_money = null;
    target.lin_home_tab_youji = null;
    target.iv_home_tab_youji = null;
    target.tv_home_tab_youji = null;
    target.lin_home_tab_task = null;
    target.iv_home_tab_task = null;
    target.tv_home_tab_task = null;
    target.mMarqueeView = null;
    target.ll_bg = null;

    // The holders are used here because the listener-only views have no activity field, and the
    // other activity fields were already nulled above.
    personalIconView.setOnClickListener(null);
    personalIconView = null;
    redPacketIconView.setOnClickListener(null);
    redPacketIconView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    relativeGoldView.setOnClickListener(null);
    relativeGoldView = null;
    relativeMoneyView.setOnClickListener(null);
    relativeMoneyView = null;
    linHomeTabYoujiView.setOnClickListener(null);
    linHomeTabYoujiView = null;
    linHomeTabTaskView.setOnClickListener(null);
    linHomeTabTaskView = null;
    redPacketRlView.setOnClickListener(null);
    redPacketRlView = null;
    linHomeTabDiscoverView.setOnClickListener(null);
    linHomeTabDiscoverView = null;
    linHomeTabFeedView.setOnClickListener(null);
    linHomeTabFeedView = null;
    linHomeTabMeView.setOnClickListener(null);
    linHomeTabMeView = null;
  }

  /**
   * One holder for each of the eleven listener-carrying views, read only by unbind.
   */
  private View personalIconView;
  private View redPacketIconView;
  private View flSearchView;
  private View relativeGoldView;
  private View relativeMoneyView;
  private View linHomeTabYoujiView;
  private View linHomeTabTaskView;
  private View redPacketRlView;
  private View linHomeTabDiscoverView;
  private View linHomeTabFeedView;
  private View linHomeTabMeView;
}
