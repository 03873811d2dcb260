/*
 * Connects SearchListActivity's bound fields and click handler to views looked up from a root
 * view, and clears them again in unbind. Each lookup goes through butterknife's Utils, which fails
 * with the quoted field description if the id is missing or the view has the wrong type. The four
 * clickable views (cancel, search box, search button, refresh) get DebouncingOnClickListener
 * wrappers that forward to onViewClicked. Their references are kept in fields so unbind can remove
 * those listeners.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  private View btnCancelView;
  private View etSearchContentView;
  private View btnSearchView;
  private View serachRefreshView;

  /**
   * Uses the window's decor view as the lookup root, so binding must happen after setContentView,
   * as the activity's onCreate does.
   */
  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    // Views that also take a click listener are fetched with findRequiredView and cast separately,
    // keeping the plain View for the listener; other fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.paginationList = Utils.findRequiredViewAsType(source, R.id.pagination_list, "field 'paginationList'", RecyclerView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.tvSearchHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_history_title, "field 'tvSearchHistoryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'rtSearchContent' and method 'onViewClicked'");
    target.rtSearchContent = Utils.castView(view, R.id.et_search_content, "field 'rtSearchContent'", EditText.class);
    etSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_search = Utils.findRequiredViewAsType(source, R.id.new_search, "field 'new_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.serach_refresh, "field 'serach_refresh' and method 'onViewClicked'");
    target.serach_refresh = Utils.castView(view, R.id.serach_refresh, "field 'serach_refresh'", RelativeLayout.class);
    serachRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendedForYou = Utils.findRequiredViewAsType(source, R.id.Recommended_for_you, "field 'mRecommendedForYou'", RecyclerView.class);
    target.mHotLabel = Utils.findRequiredViewAsType(source, R.id.Hot_label, "field 'mHotLabel'", RecyclerView.class);
    target.btn_cancle_select = Utils.findRequiredViewAsType(source, R.id.btn_cancel_select, "field 'btn_cancle_select'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.rvSearchHistory = null;
    target.paginationList = null;
    target.activityMain = null;
    target.tvSearchHistoryTitle = null;
    target.rtSearchContent = null;
    target.mBtnSearch = null;
    target.new_search = null;
    target.serach_refresh = null;
    target.mRecommendedForYou = null;
    target.mHotLabel = null;
    target.btn_cancle_select = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // bindings are cleared.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    etSearchContentView.setOnClickListener(null);
    etSearchContentView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    serachRefreshView.setOnClickListener(null);
    serachRefreshView = null;
  }
}
