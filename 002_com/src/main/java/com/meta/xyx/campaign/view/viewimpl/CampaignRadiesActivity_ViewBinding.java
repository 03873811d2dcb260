/*
 * Butter Knife binding that fills CampaignRadiesActivity's WebView and ProgressBar fields and
 * forwards back-icon clicks to onViewClick, then clears all of it in unbind. The one-argument
 * constructor searches the activity's decor view for the ids. The click handler and unbind each
 * ask PatchProxy first whether a patch claims them, and if so the patched dispatch runs instead of
 * the normal body. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class CampaignRadiesActivity_ViewBinding implements Unbinder {
    /**
     * Patch hook passed to PatchProxy before each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CampaignRadiesActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View ivBounslistBackView;

    @UiThread
    public CampaignRadiesActivity_ViewBinding(CampaignRadiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CampaignRadiesActivity_ViewBinding(final CampaignRadiesActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view has another type, and the quoted
        // text names the field in that error.
        target.mWvCampaignRadies = Utils.findRequiredViewAsType(source, R.id.wv_campaign_radies, "field 'mWvCampaignRadies'", WebView.class);
        target.mPbCampaignRadies = Utils.findRequiredViewAsType(source, R.id.pb_campaign_radies, "field 'mPbCampaignRadies'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_bounslist_back, "method 'onViewClick'");
        ivBounslistBackView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so a double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect; 
            @Override
            public void doClick(View p0) {
                // When a patch claims this method, its dispatch replaces the call to onViewClick.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 840, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 840, new Class[]{View.class}, Void.TYPE);
                }else {
                    target.onViewClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 839, null, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 839, null, Void.TYPE);
            return;
        }
        CampaignRadiesActivity target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvCampaignRadies = null;
        target.mPbCampaignRadies = null;

        // Detaching the listener stops the view from holding the handler, which captures the
        // activity.
        ivBounslistBackView.setOnClickListener(null);
        ivBounslistBackView = null;
    }
}
