/*
 * Wires the views of the ExchangeCardActivity layout into that activity's fields and routes clicks
 * on twelve views to the activity's single onViewClicked(View) handler. The constructor looks up
 * each view by id in the source tree, casts it, and stores it in the activity. For each clickable
 * view it also keeps the raw View in a private field, so that unbind can detach that view's
 * listener later. unbind is meant to run once after construction: it clears the activity's view
 * fields and every stored listener, and a second call throws. unbind and every click listener
 * first let PatchProxy take the call before running their own body.
 */
package com.meta.xyx.coffers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;
import com.meta.xyx.coffers.view.DINAlternateTextView;

/**
 * 兑换卡片界面
 */
public class ExchangeCardActivity_ViewBinding implements Unbinder {
    /**
     * Static hook handed to PatchProxy.isSupport in unbind. Together with the call's constants, it
     * decides whether unbind runs its own body or is dispatched through PatchProxy instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields get filled in. unbind sets this to null, and the null is how
     * unbind detects that it has already been called.
     */
    private ExchangeCardActivity target;

    /**
     * Raw clickable views, one per listener attached in the constructor, kept so unbind can remove
     * each listener. The views for tv_guide_1 and iv_guide_2 (the last two fields) have no field
     * on the activity, so these fields are the only references to them.
     */
    private View view2131299245;
    private View view2131299146;
    private View view2131299246;
    private View view2131299147;
    private View view2131297796;
    private View view2131297797;
    private View view2131297798;
    private View view2131297831;
    private View view2131297832;
    private View view2131297833;
    private View view2131299270;
    private View view2131297369;

    /**
     * Binds against the window's decor view. The content layout must therefore already be set
     * before this runs, or the first required lookup finds nothing and throws.
     */
    @UiThread
    public ExchangeCardActivity_ViewBinding(ExchangeCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is missing from source, and uses
     * its description string (field and/or method name) in the message. castView and
     * findRequiredViewAsType also throw if the view is of a different class. So the layout must
     * contain every id below with a matching type, and the bindings run in order until the first
     * failure.
     */
    @UiThread
    public ExchangeCardActivity_ViewBinding(final ExchangeCardActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view, so the same object can be cast into the
        // activity field, kept for unbind, and given its listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvMyCoin = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_my_coin, "field 'tvMyCoin'", DINAlternateTextView.class);
        // Pattern repeated for every clickable view below: find the view, cast it into the
        // activity field, remember it in its view field, then attach a DebouncingOnClickListener.
        // Because all these views share one handler, onViewClicked has to tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_get_coin, "field 'tvGetCoin' and method 'onViewClicked'");
        target.tvGetCoin = Utils.castView(view, com.meta.xyx.R.id.tv_get_coin, "field 'tvGetCoin'", TextView.class);
        view2131299245 = view;
        // DebouncingOnClickListener calls doClick only when no other debounced click is already
        // being handled, so rapid repeated taps on these views are dropped rather than queued.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own static redirect hook, checked on every click
            // before the call is forwarded.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When PatchProxy reports support for this call, the click goes through PatchProxy
                // and onViewClicked is not called here. Otherwise the activity's handler receives
                // the clicked view.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1195, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1195, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // Plain field bindings with no listener. Like every field set here, they are reset to null
        // in unbind.
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
        target.etCountByCoin = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.et_count_by_coin, "field 'etCountByCoin'", EditText.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_current_price, "field 'tvCurrentPrice'", DINAlternateTextView.class);
        // The coin exchange button is bound the same way as the get-coin button and reaches the
        // same handler, so the view passed in is the only thing that distinguishes the two clicks.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_exchange_by_coin, "field 'tvExchangeByCoin' and method 'onViewClicked'");
        target.tvExchangeByCoin = Utils.castView(view, com.meta.xyx.R.id.tv_exchange_by_coin, "field 'tvExchangeByCoin'", TextView.class);
        view2131299146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1199, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1199, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // The key section mirrors the coin section: a balance field, a get button, a count input
        // and an exchange button. Of these, only the two buttons get listeners.
        target.tvMyKey = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_my_key, "field 'tvMyKey'", DINAlternateTextView.class);
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_get_key, "field 'tvGetKey' and method 'onViewClicked'");
        target.tvGetKey = Utils.castView(view, com.meta.xyx.R.id.tv_get_key, "field 'tvGetKey'", TextView.class);
        view2131299246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1200, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1200, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        target.etCountByKey = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.et_count_by_key, "field 'etCountByKey'", EditText.class);
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_exchange_by_key, "field 'tvExchangeByKey' and method 'onViewClicked'");
        target.tvExchangeByKey = Utils.castView(view, com.meta.xyx.R.id.tv_exchange_by_key, "field 'tvExchangeByKey'", TextView.class);
        view2131299147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1201, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1201, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // The coin and key card rows suffixed 1, 3 and 5 are LinearLayouts that are themselves
        // clickable. Each one gets its own listener forwarding to the same handler.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_coin_buy_card_1, "field 'll_coin_buy_card_1' and method 'onViewClicked'");
        target.ll_coin_buy_card_1 = Utils.castView(view, com.meta.xyx.R.id.ll_coin_buy_card_1, "field 'll_coin_buy_card_1'", LinearLayout.class);
        view2131297796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1202, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1202, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_coin_buy_card_3, "field 'll_coin_buy_card_3' and method 'onViewClicked'");
        target.ll_coin_buy_card_3 = Utils.castView(view, com.meta.xyx.R.id.ll_coin_buy_card_3, "field 'll_coin_buy_card_3'", LinearLayout.class);
        view2131297797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1203, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1203, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_coin_buy_card_5, "field 'll_coin_buy_card_5' and method 'onViewClicked'");
        target.ll_coin_buy_card_5 = Utils.castView(view, com.meta.xyx.R.id.ll_coin_buy_card_5, "field 'll_coin_buy_card_5'", LinearLayout.class);
        view2131297798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1204, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1204, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // The key card rows start here; apart from their ids, their wiring is identical to the
        // coin rows above.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_key_buy_card_1, "field 'll_key_buy_card_1' and method 'onViewClicked'");
        target.ll_key_buy_card_1 = Utils.castView(view, com.meta.xyx.R.id.ll_key_buy_card_1, "field 'll_key_buy_card_1'", LinearLayout.class);
        view2131297831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1205, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1205, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_key_buy_card_3, "field 'll_key_buy_card_3' and method 'onViewClicked'");
        target.ll_key_buy_card_3 = Utils.castView(view, com.meta.xyx.R.id.ll_key_buy_card_3, "field 'll_key_buy_card_3'", LinearLayout.class);
        view2131297832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1206, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1206, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.ll_key_buy_card_5, "field 'll_key_buy_card_5' and method 'onViewClicked'");
        target.ll_key_buy_card_5 = Utils.castView(view, com.meta.xyx.R.id.ll_key_buy_card_5, "field 'll_key_buy_card_5'", LinearLayout.class);
        view2131297833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1196, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1196, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // The scroll container and the guide containers are bound only as fields. The clickable
        // parts of the guide come next and are bound only as listeners.
        target.scrollView = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rl_coffers_guide = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.rl_coffers_guide, "field 'rl_coffers_guide'", RelativeLayout.class);
        target.ll_guide_1 = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.ll_guide_1, "field 'll_guide_1'", LinearLayout.class);
        target.ll_guide_2 = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.ll_guide_2, "field 'll_guide_2'", LinearLayout.class);
        // Method-only binding: the description names just the method and no activity field is
        // assigned. That leaves view2131299270 as the only reference unbind can use to clear this
        // listener.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_guide_1, "method 'onViewClicked'");
        view2131299270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // Same method-only binding for iv_guide_2; view2131297369 is its only stored reference.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.iv_guide_2, "method 'onViewClicked'");
        view2131297369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1198, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1198, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // On the PatchProxy path unbind returns at once: target stays set and no field or listener
        // below is cleared.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1194, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1194, null, Void.TYPE);
            return;
        }
        // The target is read and then nulled before anything is cleared. That makes a second call
        // fail fast with IllegalStateException instead of touching an activity that was already
        // released.
        ExchangeCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references lets the views be collected once the window lets go
        // of them, even if the activity object itself stays reachable.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvMyCoin = null;
        target.tvGetCoin = null;
        target.tvInviteTitle = null;
        target.etCountByCoin = null;
        target.tvCurrentPrice = null;
        target.tvExchangeByCoin = null;
        target.tvMyKey = null;
        target.tvGetKey = null;
        target.etCountByKey = null;
        target.tvExchangeByKey = null;
        target.ll_coin_buy_card_1 = null;
        target.ll_coin_buy_card_3 = null;
        target.ll_coin_buy_card_5 = null;
        target.ll_key_buy_card_1 = null;
        target.ll_key_buy_card_3 = null;
        target.ll_key_buy_card_5 = null;
        target.scrollView = null;
        target.rl_coffers_guide = null;
        target.ll_guide_1 = null;
        target.ll_guide_2 = null;

        // Listeners are removed from the views themselves because each anonymous listener captures
        // target. Without this, any view still held elsewhere would keep the activity reachable.
        // These fields are dereferenced without checks, so the constructor must have finished
        // successfully before unbind is called.
        view2131299245.setOnClickListener(null);
        view2131299245 = null;
        view2131299146.setOnClickListener(null);
        view2131299146 = null;
        view2131299246.setOnClickListener(null);
        view2131299246 = null;
        view2131299147.setOnClickListener(null);
        view2131299147 = null;
        view2131297796.setOnClickListener(null);
        view2131297796 = null;
        view2131297797.setOnClickListener(null);
        view2131297797 = null;
        view2131297798.setOnClickListener(null);
        view2131297798 = null;
        view2131297831.setOnClickListener(null);
        view2131297831 = null;
        view2131297832.setOnClickListener(null);
        view2131297832 = null;
        view2131297833.setOnClickListener(null);
        view2131297833 = null;
        view2131299270.setOnClickListener(null);
        view2131299270 = null;
        view2131297369.setOnClickListener(null);
        view2131297369 = null;
    }
}
