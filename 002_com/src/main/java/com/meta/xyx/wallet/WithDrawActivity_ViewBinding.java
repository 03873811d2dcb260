/*
 * Binds the views of WithDrawActivity to its fields, Butter Knife style, and sends clicks from
 * seven of them to the single method onViewClick. The constructor finds each view by id under a
 * root view and casts it to the field's type. For each clickable view, it also stores the view in
 * a private field of this class and attaches a debouncing listener. unbind reverses this: it nulls
 * the activity's 31 view fields, then detaches each of the seven listeners through the references
 * kept here. PatchProxy is consulted at the start of unbind and of every click handler, and may
 * replace its body.
 */
package com.meta.xyx.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class WithDrawActivity_ViewBinding implements Unbinder {

  /**
   * This redirect slot is used by unbind only; each listener carries a static slot of its own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The decor view is the root, so the content layout must already be in the window, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom. A missing id or a wrong view type throws IllegalStateException at
    // that step and leaves every later field and listener unset.
    target.recycler_money_withdraw_option = Utils.findRequiredViewAsType(source, R.id.recycler_money_withdraw_option, "field 'recycler_money_withdraw_option'", RecyclerView.class);
    target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
    target.tv_withdraw_all_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all_money, "field 'tv_withdraw_all_money'", TextView.class);
    target.tv_withdraw_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint_msg, "field 'tv_withdraw_hint_msg'", TextView.class);
    // For a view that is both a field and a click source, findRequiredView fetches it untyped,
    // with a message naming both uses. castView then checks its type against the field.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_today_task_hint, "field 'tv_withdraw_today_task_hint' and method 'onViewClick'");
    target.tv_withdraw_today_task_hint = Utils.castView(view, R.id.tv_withdraw_today_task_hint, "field 'tv_withdraw_today_task_hint'", TextView.class);
    // This reference is kept because unbind nulls the activity field first and still needs the
    // view afterwards to remove its listener.
    todayTaskHintView = view;
    // Every handler in this class calls the same onViewClick and passes the clicked view. That
    // view is all the activity receives to tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // If PatchProxy reports a redirect for this handler, the click goes there and onViewClick
        // is skipped. Each handler passes its own constant to both calls.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13250, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13250, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    // Fields without a listener are only looked up and cast; this class keeps no reference to
    // them.
    target.relative_withdraw_task_option = Utils.findRequiredViewAsType(source, R.id.relative_withdraw_task_option, "field 'relative_withdraw_task_option'", RelativeLayout.class);
    target.recycler_withdraw_task = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_task, "field 'recycler_withdraw_task'", RecyclerView.class);
    target.nested_withdraw_layout = Utils.findRequiredViewAsType(source, R.id.nested_withdraw_layout, "field 'nested_withdraw_layout'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_data_retry, "field 'tv_withdraw_data_retry' and method 'onViewClick'");
    target.tv_withdraw_data_retry = Utils.castView(view, R.id.tv_withdraw_data_retry, "field 'tv_withdraw_data_retry'", TextView.class);
    dataRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13251, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13251, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    // The description string uses the field name moneyIncomeBack rather than the id, so a failure
    // message points at the Java field.
    view = Utils.findRequiredView(source, R.id.money_income_back, "field 'moneyIncomeBack' and method 'onViewClick'");
    target.moneyIncomeBack = Utils.castView(view, R.id.money_income_back, "field 'moneyIncomeBack'", ImageView.class);
    moneyIncomeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13252, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13252, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_income_record, "field 'tvMoneyIncomeRecord' and method 'onViewClick'");
    target.tvMoneyIncomeRecord = Utils.castView(view, R.id.tv_money_income_record, "field 'tvMoneyIncomeRecord'", TextView.class);
    moneyIncomeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13253, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13253, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    target.tvWithdrawHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint_title, "field 'tvWithdrawHintTitle'", TextView.class);
    target.tvMoneyIncomeWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_money_income_withdraw, "field 'tvMoneyIncomeWithdraw'", TextView.class);
    target.relative_withdraw_type = Utils.findRequiredViewAsType(source, R.id.relative_withdraw_type, "field 'relative_withdraw_type'", RelativeLayout.class);
    // The two withdrawal-type rows, lin_withdraw_type_wx here and lin_withdraw_type_ali below, are
    // bound as LinearLayout and both deliver clicks to onViewClick. Their icon and name children
    // are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.lin_withdraw_type_wx, "field 'lin_withdraw_type_wx' and method 'onViewClick'");
    target.lin_withdraw_type_wx = Utils.castView(view, R.id.lin_withdraw_type_wx, "field 'lin_withdraw_type_wx'", LinearLayout.class);
    wxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13254, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13254, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.iv_withdraw_wx_icon = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_wx_icon, "field 'iv_withdraw_wx_icon'", ImageView.class);
    target.tv_withdraw_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_wx_name, "field 'tv_withdraw_wx_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_withdraw_type_ali, "field 'lin_withdraw_type_ali' and method 'onViewClick'");
    target.lin_withdraw_type_ali = Utils.castView(view, R.id.lin_withdraw_type_ali, "field 'lin_withdraw_type_ali'", LinearLayout.class);
    aliTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13255, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13255, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    target.iv_withdraw_ali_icon = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_ali_icon, "field 'iv_withdraw_ali_icon'", ImageView.class);
    target.tv_withdraw_ali_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ali_name, "field 'tv_withdraw_ali_name'", TextView.class);
    // The cast requires an android.widget.Space at this id; any other view class throws.
    target.space_withdraw_type_holder = Utils.findRequiredViewAsType(source, R.id.space_withdraw_type_holder, "field 'space_withdraw_type_holder'", Space.class);
    target.tv_withdraw_info = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_info, "field 'tv_withdraw_info'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tvV3Money = Utils.findRequiredViewAsType(source, R.id.tv_v3_money, "field 'tvV3Money'", TextView.class);
    target.tvV3SignMoney = Utils.findRequiredViewAsType(source, R.id.tv_v3_sign_money, "field 'tvV3SignMoney'", TextView.class);
    target.llMoneySign3 = Utils.findRequiredViewAsType(source, R.id.ll_money_sign3, "field 'llMoneySign3'", LinearLayout.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    // The field mRecruitGroupView comes from the id ll_root and is typed only as ViewGroup, so any
    // layout class under that id passes the cast.
    target.mRecruitGroupView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRecruitGroupView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_link_alipay_withdraw_act, "field 'tv_link_alipay_withdraw_act' and method 'onViewClick'");
    target.tv_link_alipay_withdraw_act = Utils.castView(view, R.id.tv_link_alipay_withdraw_act, "field 'tv_link_alipay_withdraw_act'", TextView.class);
    alipayWithdrawActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 13256, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 13256, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onViewClick(p0);
      }
    });
    // findRequiredView is used with no type, so the field receives a plain View and no cast check
    // is made; it is not a click source.
    target.tv_alipay_withdraw_act_red_point = Utils.findRequiredView(source, R.id.tv_alipay_withdraw_act_red_point, "field 'tv_alipay_withdraw_act_red_point'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A redirect replaces the whole of unbind, including the double-unbind check below.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13249, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13249, null, Void.TYPE);
      return;
    }
    WithDrawActivity target = this.target;
    // target is nulled right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 31 field clears can run before the listeners are removed because the listener views are
    // read from this class, not from the activity.
    target.recycler_money_withdraw_option = null;
    target.tv_withdraw_money = null;
    target.tv_withdraw_all_money = null;
    target.tv_withdraw_hint_msg = null;
    target.tv_withdraw_today_task_hint = null;
    target.relative_withdraw_task_option = null;
    target.recycler_withdraw_task = null;
    target.nested_withdraw_layout = null;
    target.tv_withdraw_data_retry = null;
    target.moneyIncomeBack = null;
    target.tvMoneyIncomeRecord = null;
    target.tvWithdrawHintTitle = null;
    target.tvMoneyIncomeWithdraw = null;
    target.relative_withdraw_type = null;
    target.lin_withdraw_type_wx = null;
    target.llPay = null;
    target.iv_withdraw_wx_icon = null;
    target.tv_withdraw_wx_name = null;
    target.lin_withdraw_type_ali = null;
    target.iv_withdraw_ali_icon = null;
    target.tv_withdraw_ali_name = null;
    target.space_withdraw_type_holder = null;
    target.tv_withdraw_info = null;
    target.tv_select = null;
    target.tvV3Money = null;
    target.tvV3SignMoney = null;
    target.llMoneySign3 = null;
    target.rlMoney = null;
    target.mRecruitGroupView = null;
    target.tv_link_alipay_withdraw_act = null;
    target.tv_alipay_withdraw_act_red_point = null;

    // Removing each listener releases an anonymous class that captured target, so after unbind
    // these views no longer reach the activity through it.
    todayTaskHintView.setOnClickListener(null);
    todayTaskHintView = null;
    dataRetryView.setOnClickListener(null);
    dataRetryView = null;
    moneyIncomeBackView.setOnClickListener(null);
    moneyIncomeBackView = null;
    moneyIncomeRecordView.setOnClickListener(null);
    moneyIncomeRecordView = null;
    wxTypeView.setOnClickListener(null);
    wxTypeView = null;
    aliTypeView.setOnClickListener(null);
    aliTypeView = null;
    alipayWithdrawActView.setOnClickListener(null);
    alipayWithdrawActView = null;
  }

  /**
   * Non-null between construction and unbind; null marks a binding that is already cleared.
   */
  private WithDrawActivity target;

  /**
   * There is one such field per clickable view. Each is set in the constructor and cleared in
   * unbind just after its listener is removed.
   */
  private View todayTaskHintView;

  private View dataRetryView;

  private View moneyIncomeBackView;

  private View moneyIncomeRecordView;

  private View wxTypeView;

  private View aliTypeView;

  private View alipayWithdrawActView;
}
