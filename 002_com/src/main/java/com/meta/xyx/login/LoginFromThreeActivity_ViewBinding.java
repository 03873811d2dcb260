/*
 * Binds the login screen's views to fields of a LoginFromThreeActivity and sends clicks on seven
 * of them to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id under the given root, casts it and stores it in the target. For each clickable view
 * it also keeps the view in a private field so that unbind can later remove its listener. unbind
 * must run once after construction: it nulls every bound field, detaches the listeners and throws
 * on a second call. Each method first offers its call to the PatchProxy hook.
 */
package com.meta.xyx.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.view.RoundImageView2;
import com.wang.avi.AVLoadingIndicatorView;

public class LoginFromThreeActivity_ViewBinding implements Unbinder {

    /**
     * Static hook read by each PatchProxy check in this class; while no patch is installed here,
     * isSupport returns false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private LoginFromThreeActivity target;

    /**
     * These clickable views are kept only so unbind can clear their listeners; the matching fields
     * on the activity are nulled separately.
     */
    private View phoneLoginView;
    private View qqLoginView;
    private View wechatLoginView;
    private View guestLoginView;
    private View loginRootView;
    private View loadingView;
    private View closeView;

    @UiThread
    public LoginFromThreeActivity_ViewBinding(LoginFromThreeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginFromThreeActivity_ViewBinding(final LoginFromThreeActivity target, View source) {
        // Kept only for unbind; the anonymous listeners below capture the final parameter
        // directly.
        this.target = target;

        View view;
        // Required lookup: ButterKnife throws if the layout has no such id, and castView throws if
        // the view is not a TextView, so every required id below must exist with the stated type.
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
        target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
        phoneLoginView = view;
        // DebouncingOnClickListener drops a click that comes before its shared re-enable runs, so
        // a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // With a patch installed the click goes to PatchProxy and the activity's handler
                // is skipped; otherwise it is forwarded. Each listener passes the same constant to
                // both calls.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4910, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4910, new Class[]{View.class}, Void.TYPE);


                } else {
                    // All seven listeners call the same handler with the clicked view, so the
                    // activity must tell them apart from the view it receives.
                    target.onViewClicked(p0);
                }
            }
        });
        // Optional lookups leave the field null when the layout lacks the id, so the activity must
        // null-check ivRecommendIcon, ivLogoIcon and tvDescription.
        target.ivRecommendIcon = Utils.findOptionalViewAsType(source, R.id.iv_recommend_icon, "field 'ivRecommendIcon'", RoundImageView2.class);
        target.ivLogoIcon = Utils.findOptionalViewAsType(source, R.id.rl_redpacket_bg, "field 'ivLogoIcon'", RelativeLayout.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.llUserTerm = Utils.findRequiredViewAsType(source, R.id.ll_user_term, "field 'llUserTerm'", LinearLayout.class);
        target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
        // Same steps as the phone button: required lookup, cast, view kept for unbind, debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'llQqLogin' and method 'onViewClicked'");
        target.llQqLogin = Utils.castView(view, R.id.ll_qq_login, "field 'llQqLogin'", RelativeLayout.class);
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4911, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4911, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
        target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", RelativeLayout.class);
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4912, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4912, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_guest_login, "field 'btnGuestLogin' and method 'onViewClicked'");
        target.btnGuestLogin = Utils.castView(view, R.id.btn_guest_login, "field 'btnGuestLogin'", Button.class);
        guestLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4913, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4913, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        target.tv_lucky_card_hint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_card_hint, "field 'tv_lucky_card_hint'", TextView.class);
        // The root layout is itself clickable, so taps that miss the buttons also reach
        // onViewClicked with the root view.
        view = Utils.findRequiredView(source, R.id.rl_login_root, "field 'rlLoginRoot' and method 'onViewClicked'");
        target.rlLoginRoot = Utils.castView(view, R.id.rl_login_root, "field 'rlLoginRoot'", RelativeLayout.class);
        loginRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4914, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4914, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        // The loading overlay is clickable too, and taps on it are passed to onViewClicked like
        // the buttons.
        view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onViewClicked'");
        target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", FrameLayout.class);
        loadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4915, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4915, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        target.tvDescription = Utils.findOptionalViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4916, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 4916, new Class[]{View.class}, Void.TYPE);


                } else {
                    target.onViewClicked(p0);
                }
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The patch branch returns early, so a patched unbind replaces all the clearing below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4909, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4909, null, Void.TYPE);
            return;
        }
        LoginFromThreeActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step fails, this binding stays marked as
        // unbound.
        this.target = null;

        // Nulls every field this binding set, optional ones included, so the activity keeps no
        // references to the bound views.
        target.tvPhoneLogin = null;
        target.ivRecommendIcon = null;
        target.ivLogoIcon = null;
        target.tvAppName = null;
        target.llUserTerm = null;
        target.tvLoginHint = null;
        target.llQqLogin = null;
        target.llWechatLogin = null;
        target.btnGuestLogin = null;
        target.tv_lucky_card_hint = null;
        target.rlLoginRoot = null;
        target.avi = null;
        target.rlLoading = null;
        target.tvDescription = null;
        target.btnClose = null;

        // The anonymous listeners capture the activity, so removing them cuts the link from each
        // view back to it; the kept view is then released.
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        guestLoginView.setOnClickListener(null);
        guestLoginView = null;
        loginRootView.setOnClickListener(null);
        loginRootView = null;
        loadingView.setOnClickListener(null);
        loadingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
