/*
 * Binds a HomeAppListFragment's views by id and routes clicks on two of them to the same
 * onViewClicked handler, which receives the clicked view. There is only the two-argument
 * constructor: the caller supplies the root view to search, such as a fragment's freshly inflated
 * layout. unbind nulls every bound field, detaches both listeners and throws if called twice.
 */
package com.meta.xyx.viewimpl.applist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.LauncherIconView;

public class HomeAppListFragment_ViewBinding implements Unbinder {
  private HomeAppListFragment target;

  /**
   * Holds each clickable view so unbind can remove its listener after the fragment's fields are
   * nulled.
   */
  private View view2131296743;

  private View view2131296407;

  @UiThread
  public HomeAppListFragment_ViewBinding(final HomeAppListFragment target, View source) {
    this.target = target;

    View view;
    target.mLauncherView = Utils.findRequiredViewAsType(source, R.id.home_launcher, "field 'mLauncherView'", RecyclerView.class);
    target.idSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.id_swiperefreshlayout, "field 'idSwiperefreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_app_icon, "field 'mIvAppIcon' and method 'onViewClicked'");
    // The cast fails unless the view with this id is a LauncherIconView.
    target.mIvAppIcon = Utils.castView(view, R.id.iv_app_icon, "field 'mIvAppIcon'", LauncherIconView.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass p0, the clicked view, so the shared handler can tell the icon and
        // the button apart by the view.
        target.onViewClicked(p0);
      }
    });
    target.mTvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'mTvPeopleCount'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_recommend, "field 'mBtnStartRecommend' and method 'onViewClicked'");
    target.mBtnStartRecommend = Utils.castView(view, R.id.btn_start_recommend, "field 'mBtnStartRecommend'", TextView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mHomeTitle is left as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.mHomeTitle = Utils.findRequiredView(source, R.id.home_title, "field 'mHomeTitle'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAppListFragment target = this.target;
    // target is nulled just below, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLauncherView = null;
    target.idSwiperefreshlayout = null;
    target.mIvAppIcon = null;
    target.mTvPeopleCount = null;
    target.mTvAppName = null;
    target.mBtnStartRecommend = null;
    target.mHomeTitle = null;
    target.appBarLayout = null;
    target.top_view = null;

    // Detaching the listeners releases their captured fragment reference along with the views.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
