/*
 * Binds the task screen's views to fields of a TaskActivity, wires their click handlers, and
 * undoes both in unbind. The constructor looks up each view by resource id under a root view and
 * stores it on the activity. For clickable views it attaches a debouncing listener that calls the
 * matching activity method. Clickable views are also kept in this object's own fields so unbind
 * can later detach their listeners. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.meta.xyx.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Each of these holds a view that has a click listener, so unbind can reach it to remove that
   * listener.
   */
  private View gameGoldCoinView;
  private View moneyGoldCoinView;
  private View taskRedView;
  private View signInBackView;
  private View signBtnView;
  private View tabBtnYouJiView;
  private View tabBtnDiscoverView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window, which must already hold its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mGoldCoinNumber = Utils.findRequiredViewAsType(source, R.id.gold_coin_number, "field 'mGoldCoinNumber'", TextView.class);
    target.mCashMonetNumber = Utils.findRequiredViewAsType(source, R.id.cash_money_number, "field 'mCashMonetNumber'", TextView.class);
    View view;
    // Each clickable view is found once and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.game_gold_coin, "field 'mGameGoldCoin' and method 'onMGameGoldCoinClicked'");
    target.mGameGoldCoin = Utils.castView(view, R.id.game_gold_coin, "field 'mGameGoldCoin'", RelativeLayout.class);
    gameGoldCoinView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so
    // onMGameGoldCoinClicked is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGameGoldCoinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_gold_coin, "field 'mMoneyGoldCoin' and method 'onMMoney_gold_coinClicked'");
    target.mMoneyGoldCoin = Utils.castView(view, R.id.money_gold_coin, "field 'mMoneyGoldCoin'", RelativeLayout.class);
    moneyGoldCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMMoney_gold_coinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_red, "field 'task_red' and method 'ontask_redClicked'");
    target.task_red = Utils.castView(view, R.id.task_red, "field 'task_red'", RelativeLayout.class);
    taskRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontask_redClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_back, "field 'sign_in_back' and method 'onsign_in_backClicked'");
    target.sign_in_back = Utils.castView(view, R.id.sign_in_back, "field 'sign_in_back'", ImageView.class);
    signInBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsign_in_backClicked();
      }
    });
    target.sign_state_rv = Utils.findRequiredViewAsType(source, R.id.sign_state_rv, "field 'sign_state_rv'", RecyclerView.class);
    // sign_btn and both wired tab buttons share viewClick, which receives the clicked view p0.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'sign_btn' and method 'viewClick'");
    target.sign_btn = Utils.castView(view, R.id.sign_btn, "field 'sign_btn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.task_rv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'task_rv'", RecyclerView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // mTabBtnTask is bound as a field only and gets no click listener.
    target.mTabBtnTask = Utils.findRequiredViewAsType(source, R.id.home_tab_button_task, "field 'mTabBtnTask'", Button.class);
    view = Utils.findRequiredView(source, R.id.home_tab_button_youji, "field 'mTabBtnYouJi' and method 'viewClick'");
    target.mTabBtnYouJi = Utils.castView(view, R.id.home_tab_button_youji, "field 'mTabBtnYouJi'", Button.class);
    tabBtnYouJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The discover tab has no activity field, so tabBtnDiscoverView is the only reference unbind
    // has for clearing its listener.
    view = Utils.findRequiredView(source, R.id.home_tab_button_discover, "method 'viewClick'");
    tabBtnDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second call finds target already null and throws, so the clearing below runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoldCoinNumber = null;
    target.mCashMonetNumber = null;
    target.mGameGoldCoin = null;
    target.mMoneyGoldCoin = null;
    target.task_red = null;
    target.sign_in_back = null;
    target.sign_state_rv = null;
    target.sign_btn = null;
    target.task_rv = null;
    target.llBottomBar = null;
    target.mTabBtnTask = null;
    target.mTabBtnYouJi = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    gameGoldCoinView.setOnClickListener(null);
    gameGoldCoinView = null;
    moneyGoldCoinView.setOnClickListener(null);
    moneyGoldCoinView = null;
    taskRedView.setOnClickListener(null);
    taskRedView = null;
    signInBackView.setOnClickListener(null);
    signInBackView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    tabBtnYouJiView.setOnClickListener(null);
    tabBtnYouJiView = null;
    tabBtnDiscoverView.setOnClickListener(null);
    tabBtnDiscoverView = null;
  }
}
