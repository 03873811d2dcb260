/*
 * Binds a SigninTaskActivity's views to its fields by id and routes clicks on five of them to the
 * activity's handler methods. The constructor looks up each required view and casts it to the
 * field's type. For each clickable view it also keeps a private reference, so unbind can detach
 * the listener later. unbind reverses all of this and may run only once, because a second call
 * throws.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class SigninTaskActivity_ViewBinding implements Unbinder {
  private SigninTaskActivity target;

  /**
   * These fields hold the clickable views separately because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View view2131296552;

  private View view2131296881;

  private View view2131297149;

  private View view2131297089;

  private View view2131297091;

  @UiThread
  public SigninTaskActivity_ViewBinding(SigninTaskActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set on the
    // activity or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninTaskActivity_ViewBinding(final SigninTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException carrying the quoted description if the
    // id is missing or has the wrong type. A layout change therefore fails here at bind time
    // instead of leaving a null field.
    target.mGoldCoinNumber = Utils.findRequiredViewAsType(source, R.id.gold_coin_number, "field 'mGoldCoinNumber'", TextView.class);
    target.mCashMonetNumber = Utils.findRequiredViewAsType(source, R.id.cash_money_number, "field 'mCashMonetNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_gold_coin, "field 'mGameGoldCoin' and method 'onMGameGoldCoinClicked'");
    target.mGameGoldCoin = Utils.castView(view, R.id.game_gold_coin, "field 'mGameGoldCoin'", RelativeLayout.class);
    view2131296552 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGameGoldCoinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_gold_coin, "field 'mMoneyGoldCoin' and method 'onMMoney_gold_coinClicked'");
    target.mMoneyGoldCoin = Utils.castView(view, R.id.money_gold_coin, "field 'mMoneyGoldCoin'", RelativeLayout.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMMoney_gold_coinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_red, "field 'task_red' and method 'ontask_redClicked'");
    target.task_red = Utils.castView(view, R.id.task_red, "field 'task_red'", RelativeLayout.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontask_redClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_back, "field 'sign_in_back' and method 'onsign_in_backClicked'");
    target.sign_in_back = Utils.castView(view, R.id.sign_in_back, "field 'sign_in_back'", ImageView.class);
    // sign_in_back is stored in view2131297091 and sign_btn below in view2131297089. unbind
    // detaches both, so the pairing matters only when editing these lines.
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsign_in_backClicked();
      }
    });
    target.sign_state_rv = Utils.findRequiredViewAsType(source, R.id.sign_state_rv, "field 'sign_state_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'sign_btn' and method 'viewClick'");
    target.sign_btn = Utils.castView(view, R.id.sign_btn, "field 'sign_btn'", TextView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view; the other four take no arguments.
        target.viewClick(p0);
      }
    });
    target.task_rv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'task_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninTaskActivity target = this.target;
    // target is cleared right after this check, so the check makes unbind one-shot: a second call
    // throws instead of nulling the fields again.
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

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view that outlives it cannot keep it reachable.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
