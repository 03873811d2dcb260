/*
 * Binds the wallet screen's views to MyIncomeActivity with ButterKnife. The constructor finds each
 * required view under a root view and stores the typed ones in the activity's fields. It gives
 * every clickable view a debounced listener, and all of these forward to the activity's single
 * onViewClick. The clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners and drop them. Construct after the activity's layout is set, and
 * call unbind once, because a second call throws.
 */
package com.meta.xyx.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

/**
 * Holds the activity and the thirteen clickable views between binding and unbinding. The activity
 * can keep this object only as an Unbinder and release it later.
 */
public class MyIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Robust patch hook for unbind, consulted by PatchProxy.isSupport. Each anonymous listener
     * below declares its own copy for its doClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity being bound. unbind sets it to null and uses that null as the sign that the
     * bindings are already cleared.
     */
    private MyIncomeActivity target;
    /**
     * Each of these fields holds a view that has a click listener and is kept only so unbind can
     * detach that listener. Views without listeners are reached through the activity's fields
     * instead.
     */
    private View tvWalletGoldConvertView;
    private View tvWxBigCloudHintView;
    private View tvWalletRedpacketConvertView;
    private View tvWalletMoneyDetailView;
    private View ivWalletMoneyRightRowView;
    private View tvWalletGoldDetailView;
    private View ivWalletGoldRightRowView;
    private View tvWalletMoneyWithdrawView;
    private View relativeWallerShareAmountView;
    private View relativeWallerShareFriendView;
    private View myIncomeBackView;
    private View tvMyIncomeCustomerServiceView;
    private View tvWalletWithdrawRecordView;

    /**
     * Binds against the activity's decor view, so the activity's content must already be set or
     * the required-view lookups throw.
     */
    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the activity's fields and listeners from views found under source. Each lookup throws
     * IllegalStateException if the id is absent, and the quoted description names the field or
     * method in that error.
     */
    @UiThread
    public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType also checks the view's class. If this view's type in the layout
        // changes without the field changing, binding fails here rather than at a later cast.
        target.tv_wallet_money = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tv_wallet_money'", TextView.class);
        target.tv_wallet_gold = Utils.findRequiredViewAsType(source, R.id.tv_wallet_gold, "field 'tv_wallet_gold'", TextView.class);
        target.tv_wallet_money_share = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money_share, "field 'tv_wallet_money_share'", TextView.class);
        // For a view that is both a field and a click target, the plain View is found first and
        // then cast. The same instance is then stored on the activity, saved here and given the
        // listener.
        View tvWalletGoldConvertView = Utils.findRequiredView(source, R.id.tv_wallet_gold_convert, "field 'tv_wall_convert_gold' and method 'onViewClick'");
        target.tv_wall_convert_gold = Utils.castView(tvWalletGoldConvertView, R.id.tv_wallet_gold_convert, "field 'tv_wall_convert_gold'", TextView.class);
        // Saved so that unbind can remove this listener.
        this.tvWalletGoldConvertView = tvWalletGoldConvertView;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // it after any previous debounced click, so a fast double tap runs doClick once.
        tvWalletGoldConvertView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // If a Robust patch is loaded for this handler, the patch runs instead and the
                // activity callback is skipped.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13125, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13125, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Every listener in this binding calls the same onViewClick and passes the clicked
                // view, so the activity tells the sources apart by the view's id.
                target.onViewClick(v);
            }
        });
        target.tv_wallet_gold_rate = Utils.findRequiredViewAsType(source, R.id.tv_wallet_gold_rate, "field 'tv_wallet_gold_rate'", TextView.class);
        // The field name and the id differ here, and binding errors report the field name given in
        // the description string.
        View tvWxBigCloudHintView = Utils.findRequiredView(source, R.id.tv_wx_big_cloud_hint, "field 'mBigCloudHintTv' and method 'onViewClick'");
        target.mBigCloudHintTv = Utils.castView(tvWxBigCloudHintView, R.id.tv_wx_big_cloud_hint, "field 'mBigCloudHintTv'", TextView.class);
        this.tvWxBigCloudHintView = tvWxBigCloudHintView;
        tvWxBigCloudHintView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13130, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13130, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // Plain fields without listeners are only looked up and assigned, and this binding keeps
        // nothing of theirs.
        target.rl_redpacket_bg = Utils.findRequiredViewAsType(source, R.id.rl_redpacket_bg, "field 'rl_redpacket_bg'", RelativeLayout.class);
        target.tv_wallet_redpacket = Utils.findRequiredViewAsType(source, R.id.tv_wallet_redpacket, "field 'tv_wallet_redpacket'", TextView.class);
        View tvWalletRedpacketConvertView = Utils.findRequiredView(source, R.id.tv_wallet_redpacket_convert, "field 'tv_wallet_redpacket_convert' and method 'onViewClick'");
        target.tv_wallet_redpacket_convert = Utils.castView(tvWalletRedpacketConvertView, R.id.tv_wallet_redpacket_convert, "field 'tv_wallet_redpacket_convert'", TextView.class);
        this.tvWalletRedpacketConvertView = tvWalletRedpacketConvertView;
        tvWalletRedpacketConvertView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13131, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13131, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        target.tv_wallet_redpacket_rate = Utils.findRequiredViewAsType(source, R.id.tv_wallet_redpacket_rate, "field 'tv_wallet_redpacket_rate'", TextView.class);
        // This binding sets nothing on the RecyclerView beyond assigning it to the field.
        target.rv_game_list_view = Utils.findRequiredViewAsType(source, R.id.rv_game_list_view, "field 'rv_game_list_view'", RecyclerView.class);
        // The field is bound to the id game_list_title, whose name differs from the field's.
        target.tv_game_list_title = Utils.findRequiredViewAsType(source, R.id.game_list_title, "field 'tv_game_list_title'", TextView.class);
        (this.tvWalletMoneyDetailView = Utils.findRequiredView(source, R.id.tv_wallet_money_detail, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on the views have no activity field. They are found without a type check,
            // since only setOnClickListener is needed, and are stored only in this binding.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13132, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13132, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.ivWalletMoneyRightRowView = Utils.findRequiredView(source, R.id.iv_wallet_money_right_row, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13133, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13133, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.tvWalletGoldDetailView = Utils.findRequiredView(source, R.id.tv_wallet_gold_detail, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13134, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13134, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.ivWalletGoldRightRowView = Utils.findRequiredView(source, R.id.iv_wallet_gold_right_row, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13135, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13135, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.tvWalletMoneyWithdrawView = Utils.findRequiredView(source, R.id.tv_wallet_money_withdraw, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13136, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13136, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.relativeWallerShareAmountView = Utils.findRequiredView(source, R.id.relative_waller_share_amount, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13137, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13137, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.relativeWallerShareFriendView = Utils.findRequiredView(source, R.id.relative_waller_share_friend, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13126, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13126, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.myIncomeBackView = Utils.findRequiredView(source, R.id.my_income_back, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back control goes through the same onViewClick as the other clickable views.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13127, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13127, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.tvMyIncomeCustomerServiceView = Utils.findRequiredView(source, R.id.tv_my_income_customer_service, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13128, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13128, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        (this.tvWalletWithdrawRecordView = Utils.findRequiredView(source, R.id.tv_wallet_withdraw_record, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13129, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13129, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
    }

    /**
     * Releases what the constructor set up. Call it once; after that this binding cannot be
     * reused.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A loaded patch replaces the whole unbind, including the state check below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13124, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13124, null, Void.TYPE);
            return;
        }
        // A local copy lets the field be cleared first, so a second call sees null and throws.
        MyIncomeActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Clearing the activity's view fields stops it from holding on to the view tree after
            // unbind.
            target.tv_wallet_money = null;
            target.tv_wallet_gold = null;
            target.tv_wallet_money_share = null;
            target.tv_wall_convert_gold = null;
            target.tv_wallet_gold_rate = null;
            target.mBigCloudHintTv = null;
            target.rl_redpacket_bg = null;
            target.tv_wallet_redpacket = null;
            target.tv_wallet_redpacket_convert = null;
            target.tv_wallet_redpacket_rate = null;
            target.rv_game_list_view = null;
            target.tv_game_list_title = null;
            // Each listener is removed before its view reference is dropped. Otherwise the view
            // would keep the listener, and through it the activity it captures.
            this.tvWalletGoldConvertView.setOnClickListener(null);
            this.tvWalletGoldConvertView = null;
            this.tvWxBigCloudHintView.setOnClickListener(null);
            this.tvWxBigCloudHintView = null;
            this.tvWalletRedpacketConvertView.setOnClickListener(null);
            this.tvWalletRedpacketConvertView = null;
            this.tvWalletMoneyDetailView.setOnClickListener(null);
            this.tvWalletMoneyDetailView = null;
            this.ivWalletMoneyRightRowView.setOnClickListener(null);
            this.ivWalletMoneyRightRowView = null;
            this.tvWalletGoldDetailView.setOnClickListener(null);
            this.tvWalletGoldDetailView = null;
            this.ivWalletGoldRightRowView.setOnClickListener(null);
            this.ivWalletGoldRightRowView = null;
            this.tvWalletMoneyWithdrawView.setOnClickListener(null);
            this.tvWalletMoneyWithdrawView = null;
            this.relativeWallerShareAmountView.setOnClickListener(null);
            this.relativeWallerShareAmountView = null;
            this.relativeWallerShareFriendView.setOnClickListener(null);
            this.relativeWallerShareFriendView = null;
            this.myIncomeBackView.setOnClickListener(null);
            this.myIncomeBackView = null;
            this.tvMyIncomeCustomerServiceView.setOnClickListener(null);
            this.tvMyIncomeCustomerServiceView = null;
            this.tvWalletWithdrawRecordView.setOnClickListener(null);
            this.tvWalletWithdrawRecordView = null;
            return;
        }
        // Reached when target is already null, which means unbind was called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
