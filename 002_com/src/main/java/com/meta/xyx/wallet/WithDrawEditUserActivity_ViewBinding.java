/*
 * Binds the views of a withdraw-edit screen onto the fields of a WithDrawEditUserActivity, and
 * sends seven clickable views to the activity's single onClick(View). The two-argument constructor
 * looks up each view by resource id under a source view, casts it to the field's type and stores
 * it on the target. For clickable views it also keeps its own reference, so the listener can be
 * removed later. Each click listener first asks the Robust PatchProxy whether a patch takes over,
 * and otherwise forwards to target.onClick. unbind() runs once after binding: it nulls the
 * activity's view fields, clears every listener and drops the target.
 */
package com.meta.xyx.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithDrawEditUserActivity_ViewBinding implements Unbinder {
    /**
     * Robust redirect shared by this class's methods. When PatchProxy.isSupport reports a patch
     * for a method, PatchProxy runs the patched body and the code below it in that method is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields this binding fills. unbind() sets it to null, and that is how a
     * second unbind() call is detected.
     */
    private WithDrawEditUserActivity target;
    /**
     * Clickable views are held here only so unbind() can clear their listeners. The last three
     * have no matching field on the activity, so these are the only references kept to them.
     */
    private View withdrawTypeAdClickView;
    private View verifyCodeClickView;
    private View actionClickView;
    private View linkClickView;
    private View editBackClickView;
    private View editRecordClickView;
    private View authorizeClickView;

    /**
     * Uses the activity window's decor view as the lookup root, so ids are searched across the
     * whole window. The activity's content must already be in place, or the required lookups below
     * fail.
     */
    @UiThread
    public WithDrawEditUserActivity_ViewBinding(WithDrawEditUserActivity withDrawEditUserActivity) {
        this(withDrawEditUserActivity, withDrawEditUserActivity.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawEditUserActivity_ViewBinding(final WithDrawEditUserActivity target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, naming the field in the message. A layout missing any of these ids therefore fails
        // binding at once instead of leaving a null field.
        target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
        target.tv_withdraw_type_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type_name, "field 'tv_withdraw_type_name'", TextView.class);
        // A view that is both a field and a click target is found first as a plain View and then
        // cast. The same instance gets the listener and fills the field. The description string
        // only appears in the failure message.
        View withdrawTypeAdClickView = Utils.findRequiredView(source, R.id.tv_withdraw_type_ad, "field 'tv_withdraw_type_ad' and method 'onClick'");
        target.tv_withdraw_type_ad = Utils.castView(withdrawTypeAdClickView, R.id.tv_withdraw_type_ad, "field 'tv_withdraw_type_ad'", TextView.class);
        this.withdrawTypeAdClickView = withdrawTypeAdClickView;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
        // double tap normally reaches onClick once.
        withdrawTypeAdClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // If a Robust patch is loaded for this listener, the call goes to the patch and
                // the activity's onClick is skipped. Otherwise every bound view reaches the same
                // onClick, which can only tell them apart by the view passed in.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13292, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13292, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        target.circle_withdraw_type_user_head = Utils.findRequiredViewAsType(source, R.id.circle_withdraw_type_user_head, "field 'circle_withdraw_type_user_head'", CircleImageView.class);
        target.tv_withdraw_type_user_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type_user_name, "field 'tv_withdraw_type_user_name'", TextView.class);
        target.tv_withdraw_type_user_authorize = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type_user_authorize, "field 'tv_withdraw_type_user_authorize'", TextView.class);
        target.tv_withdraw_realname_hint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_realname_hint, "field 'tv_withdraw_realname_hint'", TextView.class);
        target.et_withdraw_input_real_name = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input_real_name, "field 'et_withdraw_input_real_name'", EditText.class);
        target.lin_withdraw_idcard = Utils.findRequiredViewAsType(source, R.id.lin_withdraw_idcard, "field 'lin_withdraw_idcard'", LinearLayout.class);
        target.et_withdraw_input_idcard = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input_idcard, "field 'et_withdraw_input_idcard'", EditText.class);
        target.lin_withdraw_phone = Utils.findRequiredViewAsType(source, R.id.lin_withdraw_phone, "field 'lin_withdraw_phone'", LinearLayout.class);
        target.et_withdraw_input_real_phone = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input_real_phone, "field 'et_withdraw_input_real_phone'", EditText.class);
        target.tv_binding_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone_status, "field 'tv_binding_phone_status'", TextView.class);
        target.et_withdraw_sms_code = Utils.findRequiredViewAsType(source, R.id.et_withdraw_sms_code, "field 'et_withdraw_sms_code'", EditText.class);
        // Same field-plus-click pattern as above, for the verify-code view. Its listener forwards
        // to the shared onClick.
        View verifyCodeClickView = Utils.findRequiredView(source, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code' and method 'onClick'");
        target.tv_withdraw_verify_code = Utils.castView(verifyCodeClickView, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code'", TextView.class);
        this.verifyCodeClickView = verifyCodeClickView;
        verifyCodeClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13293, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13293, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // Same pattern for the action view. Any change to click handling for it belongs in the
        // activity's onClick, not here.
        View actionClickView = Utils.findRequiredView(source, R.id.tv_withdraw_action, "field 'tv_withdraw_action' and method 'onClick'");
        target.tv_withdraw_action = Utils.castView(actionClickView, R.id.tv_withdraw_action, "field 'tv_withdraw_action'", TextView.class);
        this.actionClickView = actionClickView;
        actionClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13294, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13294, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // Same pattern for the link view, the last view that is both stored on the activity and
        // clickable.
        View linkClickView = Utils.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'onClick'");
        target.tv_link = Utils.castView(linkClickView, R.id.tv_link, "field 'tv_link'", TextView.class);
        this.linkClickView = linkClickView;
        linkClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13295, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13295, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // Plain lookups with no listener, so these two views are never stored in this binding's
        // own fields. unbind() only needs to null them on the activity.
        target.lin_withdraw_code = Utils.findRequiredViewAsType(source, R.id.lin_withdraw_code, "field 'lin_withdraw_code'", LinearLayout.class);
        target.relative_withdraw_realname = Utils.findRequiredViewAsType(source, R.id.relative_withdraw_realname, "field 'relative_withdraw_realname'", RelativeLayout.class);
        // From here on, three ids are bound only for clicks. The description names just the
        // method, and nothing is written to the activity, so only this binding references these
        // views.
        View editBackClickView = Utils.findRequiredView(source, R.id.iv_withdraw_edit_back, "method 'onClick'");
        this.editBackClickView = editBackClickView;
        editBackClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13296, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13296, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // Click-only binding for the edit-record view. It reaches the same onClick as every other
        // clickable view.
        View editRecordClickView = Utils.findRequiredView(source, R.id.tv_withdraw_edit_record, "method 'onClick'");
        this.editRecordClickView = editRecordClickView;
        editRecordClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13297, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13297, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // Click-only binding for the authorize layout, the seventh and last clickable view cleared
        // in unbind().
        View authorizeClickView = Utils.findRequiredView(source, R.id.relative_withdraw_authorize, "method 'onClick'");
        this.authorizeClickView = authorizeClickView;
        authorizeClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13298, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 13298, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Robust hook: a patched unbind() replaces all the clearing below, including the
        // double-unbind check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13291, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13291, null, Void.TYPE);
            return;
        }
        WithDrawEditUserActivity target = this.target;
        // A second call finds target already null and throws instead of passing silently, so
        // callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first so this binding no longer holds the activity. Each
        // view field on the activity is then nulled so the activity keeps no views after
        // unbinding.
        this.target = null;
        target.tv_withdraw_money = null;
        target.tv_withdraw_type_name = null;
        target.tv_withdraw_type_ad = null;
        target.circle_withdraw_type_user_head = null;
        target.tv_withdraw_type_user_name = null;
        target.tv_withdraw_type_user_authorize = null;
        target.tv_withdraw_realname_hint = null;
        target.et_withdraw_input_real_name = null;
        target.lin_withdraw_idcard = null;
        target.et_withdraw_input_idcard = null;
        target.lin_withdraw_phone = null;
        target.et_withdraw_input_real_phone = null;
        target.tv_binding_phone_status = null;
        target.et_withdraw_sms_code = null;
        target.tv_withdraw_verify_code = null;
        target.tv_withdraw_action = null;
        target.tv_link = null;
        target.lin_withdraw_code = null;
        target.relative_withdraw_realname = null;
        // Each listener's anonymous class captures the final target. Removing it from the view
        // stops the view from keeping the activity reachable. The stored reference is then
        // released.
        this.withdrawTypeAdClickView.setOnClickListener(null);
        this.withdrawTypeAdClickView = null;
        this.verifyCodeClickView.setOnClickListener(null);
        this.verifyCodeClickView = null;
        this.actionClickView.setOnClickListener(null);
        this.actionClickView = null;
        this.linkClickView.setOnClickListener(null);
        this.linkClickView = null;
        this.editBackClickView.setOnClickListener(null);
        this.editBackClickView = null;
        this.editRecordClickView.setOnClickListener(null);
        this.editRecordClickView = null;
        this.authorizeClickView.setOnClickListener(null);
        this.authorizeClickView = null;
    }
}
