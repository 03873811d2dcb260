/*
 * Binds the views of ForcePhoneLoginActivity's login screen to its fields and sends clicks on the
 * back button, the login button and the get-code text to one method, onViewClicked(View). The
 * constructor finds each required view in the given root and casts it to its field type. For the
 * three clickable views it also stores the view and attaches a debouncing listener. unbind
 * reverses all of this in one call: it nulls every field and detaches every listener, and a second
 * call throws.
 */
package com.meta.xyx.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ForcePhoneLoginActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three clickable views are held here only so unbind can remove their listeners; the
     * activity's own fields are nulled separately.
     */
    private View btnLoginView;
    private View ibBackView;
    private ForcePhoneLoginActivity target;
    private View tvGetCodeView;

    @UiThread
    public ForcePhoneLoginActivity_ViewBinding(ForcePhoneLoginActivity activity) {
        // Uses the activity's decor view as the root, so every id is searched in the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ForcePhoneLoginActivity_ViewBinding(final ForcePhoneLoginActivity target, View source) {
        this.target = target;
        // A missing view throws at once, with a message naming the field and the method that need
        // this id.
        View ibBackView = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        // castView throws if the view is not an ImageButton, so a change of view type in the
        // layout fails at bind time rather than on first use.
        target.ibBack = Utils.castView(ibBackView, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        this.ibBackView = ibBackView;
        ibBackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (!PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 4879, new Class[]{View.class}, Void.TYPE)) {
                    // All three listeners pass the clicked view, so onViewClicked must tell back,
                    // login and get-code apart by that view, for example by its id.
                    target.onViewClicked(clickedView);
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 4879, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        // ivLogo, the two input fields and the remaining text views are bound without listeners.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        View btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(btnLoginView, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.btnLoginView = btnLoginView;
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (!PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 4880, new Class[]{View.class}, Void.TYPE)) {
                    target.onViewClicked(clickedView);
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 4880, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View tvGetCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(tvGetCodeView, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        this.tvGetCodeView = tvGetCodeView;
        tvGetCodeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (!PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 4881, new Class[]{View.class}, Void.TYPE)) {
                    target.onViewClicked(clickedView);
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 4881, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // This id comes from com.meta.getui.R rather than this app's R, so the layout must contain
        // a view with that library's tv_title id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // When the hook reports support, none of the clearing below runs and the dispatched code
        // handles unbind.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4878, null, Void.TYPE)) {
            ForcePhoneLoginActivity target = this.target;
            // A non-null target means this is the first unbind; the fields are nulled before the
            // listeners are removed.
            if (target != null) {
                this.target = null;
                target.ibBack = null;
                target.ivLogo = null;
                target.btnLogin = null;
                target.etVerifyCode = null;
                target.etPhone = null;
                target.tvGetCode = null;
                target.tvName = null;
                target.tvTitle = null;
                target.tvErrorHint = null;
                // Removing each listener drops that listener's captured reference to target, so
                // the views no longer keep the activity reachable.
                this.ibBackView.setOnClickListener((View.OnClickListener) null);
                this.ibBackView = null;
                this.btnLoginView.setOnClickListener((View.OnClickListener) null);
                this.btnLoginView = null;
                this.tvGetCodeView.setOnClickListener((View.OnClickListener) null);
                this.tvGetCodeView = null;
                return;
            }
            // Reached only on a repeat call, after target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4878, null, Void.TYPE);
    }
}
