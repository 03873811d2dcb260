/*
 * Shows a modal guide on the CPA list screen asking the user to grant usage access, and dismisses
 * it when an observed Lifecycle reaches ON_DESTROY, which only happens once this object is added
 * as an observer. showPermissionGuideDialog stores the activity, then on the UI thread creates the
 * dialog, calls initView to find its views and initData to wire clicks, and shows it. The open
 * button launches the usage settings and then dismisses. dismissDialog and isShowing share
 * mPermissionGuideDialog, which is nulled after dismissal so later calls do nothing and isShowing
 * reports false.
 */
package com.meta.xyx.cpa.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.cpa.CPAListActivity;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.UsageUtil;

/**
 * 使用Lifecycle，兼容alertDialog
 */
public class CPAPermissionGuideDialogLifecycle  implements LifecycleObserver{

    public static ChangeQuickRedirect changeQuickRedirect;
    private Dialog mPermissionGuideDialog;
    private LinearLayout mLlDialogBg;
    private Button mBtnOpen;
    /**
     * Set before the dialog is created, so it is non-null whenever mPermissionGuideDialog is,
     * which dismissDialog relies on to post to the UI thread.
     */
    private CPAListActivity cpaListActivity;

    /**
     * Requires mPermissionGuideDialog to exist; called only right after it is created.
     */
    private void initView(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2213, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 2213, null, void.class);
            return;
        }
        mLlDialogBg = mPermissionGuideDialog.findViewById(R.id.ll_dialog_bg);
        mBtnOpen = mPermissionGuideDialog.findViewById(R.id.btn_open);
        
    }

    private void initData(){
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2212, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 2212, null, void.class);
            return;
        }
        // The empty listener makes the panel clickable, so taps on it are consumed by the panel
        // rather than passed on to the views behind it.
        mLlDialogBg.setOnClickListener(v -> {});
        mBtnOpen.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2215, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2215, new Class[]{View.class}, void.class);
                return;
            }
            // Settings open first, then the guide closes, so the user returns to the list without
            // it.
            UsageUtil.openUsageSetting(cpaListActivity);
            dismissDialog();
        });
    }

    public void dismissDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2214, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 2214, null, void.class);
            return;
        }
        // Dismissal is posted to the UI thread so this can be called from any thread; nulling the
        // field afterwards turns later calls into no-ops.
        if (mPermissionGuideDialog != null) {
            cpaListActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2217, null, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2217, null, void.class);
                        return;
                    }
                    mPermissionGuideDialog.dismiss();
                    mPermissionGuideDialog = null;
                }
            });
        }
    }

    public boolean isShowing(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2210, null, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2210, null, boolean.class);
        }
        // False both before any show and after dismissal, since the field is null then.
        return null != mPermissionGuideDialog ? mPermissionGuideDialog.isShowing() : false;
    }

    /**
     * Tying dismissal to ON_DESTROY keeps the dialog from outliving the activity's window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2209, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2209, null, void.class);
            return;
        }
        dismissDialog();
    }

    public void showPermissionGuideDialog(CPAListActivity cpaListActivity) {
        if (PatchProxy.isSupport(new Object[]{cpaListActivity}, this, changeQuickRedirect, false, 2211, new Class[]{CPAListActivity.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{cpaListActivity}, this, changeQuickRedirect, false, 2211, new Class[]{CPAListActivity.class}, void.class);
            return;
        }
        // Stored before posting because the click handler and dismissDialog read this field.
        this.cpaListActivity = cpaListActivity;
        cpaListActivity.runOnUiThread(() -> {
            if (PatchProxy.isSupport(new Object[]{cpaListActivity}, this, changeQuickRedirect, false, 2216, new Class[]{CPAListActivity.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{cpaListActivity}, this, changeQuickRedirect, false, 2216, new Class[]{CPAListActivity.class}, void.class);
                return;
            }
            // Order matters: the dialog must exist before initView finds its views, and initData
            // uses those views before show.
            mPermissionGuideDialog = DialogUtil.createMyAlertDialog(cpaListActivity, 2, View.inflate(cpaListActivity, R.layout.dialog_app_usage_permission_guide, null), false);
            initView();
            initData();

            mPermissionGuideDialog.show();
        });
    }
}
