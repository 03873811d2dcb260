/*
 * Binds the personal-center screen's views into fields of PersonalCenterActivity and wires its tab
 * and header buttons to one click handler, then undoes all of it on unbind. The constructor looks
 * up each required view by resource id. For each of the seven clickable ones it also keeps the raw
 * view in a private field so unbind can later detach its listener. unbind must run at most once,
 * after construction; it nulls the activity's fields and clears each saved listener.
 */
package com.meta.xyx.viewimpl.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the six fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131755694;

  private View view2131755696;

  private View view2131757291;

  private View view2131757294;

  private View view2131757298;

  private View view2131755653;

  private View view2131755650;

  /**
   * Searches the window's decor view, so views anywhere in the activity's window can be found by
   * id.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field from source on the UI thread. A missing view or a view of the wrong class
   * makes the Utils lookup throw, so the layout must contain all these ids with the stated
   * classes.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error message if the view is absent or of the wrong
    // type.
    target.idSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.id_swiperefreshlayout, "field 'idSwiperefreshlayout'", SwipeRefreshLayout.class);
    // Fetched as a plain View first so the same object can be cast into the field and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.ib_inbox, "field 'ibInbox' and method 'onViewClicked'");
    target.ibInbox = Utils.castView(view, R.id.ib_inbox, "field 'ibInbox'", FrameLayout.class);
    view2131755694 = view;
    // The debouncing listener filters rapid repeated clicks. Every clickable view here forwards to
    // the same onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onViewClicked'");
    target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", FrameLayout.class);
    view2131755696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_personal = Utils.findRequiredViewAsType(source, R.id.recycler_personal, "field 'recycler_personal'", RecyclerView.class);
    target.ivHomeTabLucky = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_lucky, "field 'ivHomeTabLucky'", ImageView.class);
    target.tvHomeTabLucky = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_lucky, "field 'tvHomeTabLucky'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_lucky, "field 'linHomeTabLucky' and method 'onViewClicked'");
    target.linHomeTabLucky = Utils.castView(view, R.id.lin_home_tab_lucky, "field 'linHomeTabLucky'", LinearLayout.class);
    view2131757291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeTabLibrary = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_library, "field 'ivHomeTabLibrary'", ImageView.class);
    target.tvHomeTabLibrary = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_library, "field 'tvHomeTabLibrary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_library, "field 'linHomeTabLibrary' and method 'onViewClicked'");
    target.linHomeTabLibrary = Utils.castView(view, R.id.lin_home_tab_library, "field 'linHomeTabLibrary'", LinearLayout.class);
    view2131757294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewSpace and viewShadow are kept as plain View, with no cast.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.ivHomeTabBattle2 = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_battle2, "field 'ivHomeTabBattle2'", ImageView.class);
    target.tvHomeTabBattle2 = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_battle2, "field 'tvHomeTabBattle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_battle2, "field 'linHomeTabBattle2' and method 'onViewClicked'");
    target.linHomeTabBattle2 = Utils.castView(view, R.id.lin_home_tab_battle2, "field 'linHomeTabBattle2'", LinearLayout.class);
    view2131757298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_tab_task = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_task, "field 'iv_home_tab_task'", ImageView.class);
    target.tvHomeTabTask = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_task, "field 'tvHomeTabTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_task, "field 'linHomeTabTask' and method 'onViewClicked'");
    target.linHomeTabTask = Utils.castView(view, R.id.lin_home_tab_task, "field 'linHomeTabTask'", LinearLayout.class);
    view2131755653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeTabMe = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_me, "field 'ivHomeTabMe'", ImageView.class);
    target.tvHomeTabMe = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_me, "field 'tvHomeTabMe'", TextView.class);
    // linHomeTabMe is bound as a field only and gets no click listener, so there is no saved view
    // for it to clear in unbind.
    target.linHomeTabMe = Utils.findRequiredViewAsType(source, R.id.lin_home_tab_me, "field 'linHomeTabMe'", LinearLayout.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.iv_home_tab_youji = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_youji, "field 'iv_home_tab_youji'", ImageView.class);
    target.tvHomeTabYouji = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_youji, "field 'tvHomeTabYouji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home_tab_youji, "field 'linHomeTabYouji' and method 'onViewClicked'");
    target.linHomeTabYouji = Utils.castView(view, R.id.lin_home_tab_youji, "field 'linHomeTabYouji'", LinearLayout.class);
    view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", LinearLayout.class);
    target.relative_index_bottom_view = Utils.findRequiredViewAsType(source, R.id.relative_index_bottom_view, "field 'relative_index_bottom_view'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call, or a call after target was cleared, fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is rejected by the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.idSwiperefreshlayout = null;
    target.ibInbox = null;
    target.ibSetting = null;
    target.recycler_personal = null;
    target.ivHomeTabLucky = null;
    target.tvHomeTabLucky = null;
    target.linHomeTabLucky = null;
    target.ivHomeTabLibrary = null;
    target.tvHomeTabLibrary = null;
    target.linHomeTabLibrary = null;
    target.viewSpace = null;
    target.ivHomeTabBattle2 = null;
    target.tvHomeTabBattle2 = null;
    target.linHomeTabBattle2 = null;
    target.iv_home_tab_task = null;
    target.tvHomeTabTask = null;
    target.linHomeTabTask = null;
    target.ivHomeTabMe = null;
    target.tvHomeTabMe = null;
    target.linHomeTabMe = null;
    target.viewShadow = null;
    target.iv_home_tab_youji = null;
    target.tvHomeTabYouji = null;
    target.linHomeTabYouji = null;
    target.homeTab = null;
    target.relative_index_bottom_view = null;

    // Each listener is an anonymous class that holds the activity, so removing it stops the views
    // from keeping the activity reachable. The saved views are then released too.
    view2131755694.setOnClickListener(null);
    view2131755694 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131757291.setOnClickListener(null);
    view2131757291 = null;
    view2131757294.setOnClickListener(null);
    view2131757294 = null;
    view2131757298.setOnClickListener(null);
    view2131757298 = null;
    view2131755653.setOnClickListener(null);
    view2131755653 = null;
    view2131755650.setOnClickListener(null);
    view2131755650 = null;
  }
}
