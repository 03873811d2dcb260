/*
 * Connects SettingsActivity's annotated fields and click methods to views found under a source
 * view, and reverses that in unbind. Title and toolbar are looked up by id and cast. The
 * permission, youngsters and update rows each get a debouncing click listener that calls
 * goPermission, onClick or checkUpdate on the target. Those three views are kept in private fields
 * so unbind can remove their listeners after nulling every field it set on the target. tv_title
 * and toolbar ids come from com.meta.getui.R, the rest from com.meta.xyx.R.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Without a source view, lookups run against the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.setting_go_permission, "field 'mSettingPermission' and method 'goPermission'");
        // The same view serves as both field and click target, so it is found once and then cast.
        target.mSettingPermission = Utils.castView(view, com.meta.xyx.R.id.setting_go_permission, "field 'mSettingPermission'", TextView.class);
        settingGoPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // Without a PatchProxy redirect, the tap reaches target.goPermission.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12803, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12803, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.goPermission();
                }
            }
        });
        target.tvSettingYoungstersStatus = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_setting_youngsters_status, "field 'tvSettingYoungstersStatus'", TextView.class);
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.cl_setting_youngsters, "field 'clSettingYoungsters' and method 'onClick'");
        target.clSettingYoungsters = view;
        clSettingYoungstersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12804, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12804, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The clicked view is passed on because onClick uses its id for the
                    // quick-click check.
                    target.onClick(p0);
                }
            }
        });
        // Kept as a plain View, since the activity only changes its visibility.
        target.vSettingYoungstersDivider = Utils.findRequiredView(source, com.meta.xyx.R.id.v_setting_youngsters_divider, "field 'vSettingYoungstersDivider'");
        // The update row has no field on the target; only its click listener is bound.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.lin_setting_check_update, "method 'checkUpdate'");
        linSettingCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12805, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12805, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.checkUpdate();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12802, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12802, null, Void.TYPE);
            return;
        }
        // The target is read into a local before the null check so this.target can be cleared
        // first while the fields below are still reachable.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        target.mSettingPermission = null;
        target.tvSettingYoungstersStatus = null;
        target.clSettingYoungsters = null;
        target.vSettingYoungstersDivider = null;

        // Listeners are removed from the stored views so none of them calls back into the released
        // target.
        settingGoPermissionView.setOnClickListener(null);
        settingGoPermissionView = null;
        clSettingYoungstersView.setOnClickListener(null);
        clSettingYoungstersView = null;
        linSettingCheckUpdateView.setOnClickListener(null);
        linSettingCheckUpdateView = null;
    }

    private View linSettingCheckUpdateView;
    private View settingGoPermissionView;
    private View clSettingYoungstersView;
}
