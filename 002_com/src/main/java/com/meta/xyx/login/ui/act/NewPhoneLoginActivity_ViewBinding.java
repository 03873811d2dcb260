/*
 * Connects the views of a phone-login screen to fields of a NewPhoneLoginActivity, and routes
 * clicks on the get-code button, the login button and the close icon to the activity's
 * onClick(View). The constructor looks up each required view under a source view and stores it in
 * the target's fields. It also keeps the three clickable views in its own fields. unbind() later
 * clears the target's fields, detaches those listeners and drops the target, and it can succeed
 * only once per binding.
 */
package com.meta.xyx.login.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class NewPhoneLoginActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy. When it supplies a redirect for a method, the dispatched
     * call replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity being bound. unbind() sets it to null and treats null as the sign that the
     * bindings are already gone.
     */
    private NewPhoneLoginActivity target;
    /**
     * Kept so unbind() can remove the listeners: view7f090115 holds the get-code button,
     * view7f090114 the login button and view7f0904c4 the close icon.
     */
    private View view7f090115;
    private View view7f090114;
    private View view7f0904c4;

    @UiThread
    public NewPhoneLoginActivity_ViewBinding(NewPhoneLoginActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set, or
        // the required-view lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPhoneLoginActivity_ViewBinding(final NewPhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text is used only in that error message.
        target.ivLoginPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_phone_icon, "field 'ivLoginPhoneIcon'", ImageView.class);
        target.spaceLoginTop = Utils.findRequiredViewAsType(source, R.id.space_login_top, "field 'spaceLoginTop'", Space.class);
        target.tvPhoneLoginErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_error_hint, "field 'tvPhoneLoginErrorHint'", TextView.class);
        target.etPhoneLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_login_phone, "field 'etPhoneLoginPhone'", EditText.class);
        target.etPhoneLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phone_login_verify_code, "field 'etPhoneLoginVerifyCode'", EditText.class);
        // The raw view is found once and then cast, so the field and the click listener refer to
        // the same instance.
        view = Utils.findRequiredView(source, R.id.btn_phone_login_get_code, "field 'btnPhoneLoginGetCode' and method 'onClick'");
        target.btnPhoneLoginGetCode = Utils.castView(view, R.id.btn_phone_login_get_code, "field 'btnPhoneLoginGetCode'", Button.class);
        view7f090115 = view;
        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after
        // the previous one, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If PatchProxy reports a patch for this handler, the patched code runs and the
                // activity's onClick is skipped.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4909, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 4909, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // All three listeners call the same target.onClick, so the activity must tell the
                // buttons apart by the clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btnPhoneLogin' and method 'onClick'");
        target.btnPhoneLogin = Utils.castView(view, R.id.btn_phone_login, "field 'btnPhoneLogin'", Button.class);
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4910, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 4910, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        target.framePhoneLoginLoading = Utils.findRequiredViewAsType(source, R.id.frame_phone_login_loading, "field 'framePhoneLoginLoading'", FrameLayout.class);

        // The close icon has no field in the activity; it is looked up only to attach a click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_phone_login_close, "method 'onClick'");
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4911, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 4911, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4908, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4908, null, Void.TYPE);
            return;
        }
        // The target is read into a local and the field is nulled first, so a second call throws
        // instead of touching fields that are already cleared.
        NewPhoneLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoginPhoneIcon = null;
        target.spaceLoginTop = null;
        target.tvPhoneLoginErrorHint = null;
        target.etPhoneLoginPhone = null;
        target.etPhoneLoginVerifyCode = null;
        target.btnPhoneLoginGetCode = null;
        target.btnPhoneLogin = null;
        target.framePhoneLoginLoading = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
    }
}
