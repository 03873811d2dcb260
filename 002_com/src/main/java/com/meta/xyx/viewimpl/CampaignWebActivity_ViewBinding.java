/*
 * Looks up CampaignWebActivity's views from a root view, stores seven widget references in the
 * activity's fields, and sends clicks on seven views to the activity's single onClick method
 * through debouncing listeners. The constructor must run after the activity's layout is in place,
 * because every lookup is required and throws when a view is missing or has the wrong type. The
 * views that receive clicks are kept in private fields so that unbind can remove their listeners.
 * unbind clears both the fields and the listeners, and works only once.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class CampaignWebActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; unbind sets this to null, and a null value marks the bindings as already
     * cleared.
     */
    private CampaignWebActivity target;
    /**
     * Views that receive clicks, held only so that unbind can detach their listeners; each one is
     * assigned once, in the two-argument constructor.
     */
    private View view2131755369;
    private View view2131755370;
    private View view2131755373;
    private View view2131755379;
    private View view2131755381;
    private View view2131755383;
    private View view2131755385;

    @UiThread
    public CampaignWebActivity_ViewBinding(CampaignWebActivity target) {
        // Searches from the window's decor view, so setContentView must already have inflated the
        // layout or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CampaignWebActivity_ViewBinding(final CampaignWebActivity target, View source) {
        this.target = target;
        // The back icon is both a field and a click source, so it is found once untyped, then
        // cast, and that same instance gets the listener; the description string appears in the
        // exception if the id is missing.
        View view = Utils.findRequiredView(source, R.id.iv_campaign_toolbar_back, "field 'iv_campaign_toolbar_back' and method 'onClick'");
        target.iv_campaign_toolbar_back = Utils.castView(view, R.id.iv_campaign_toolbar_back, "field 'iv_campaign_toolbar_back'", ImageView.class);
        view2131755369 = view;
        // The debouncing listener suppresses rapid repeated clicks; every click view forwards to
        // the same target.onClick, so the activity has to tell the sources apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are bound as fields only and get no click handling here; each lookup throws
        // if the id is absent or the view is not of the given class.
        target.tv_campaign_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_campaign_toolbar_title, "field 'tv_campaign_toolbar_title'", TextView.class);
        target.tv_campaign_toolbar_menu = Utils.findRequiredViewAsType(source, R.id.tv_campaign_toolbar_menu, "field 'tv_campaign_toolbar_menu'", TextView.class);
        target.iv_campaign_toolbar_refresh = Utils.findRequiredViewAsType(source, R.id.iv_campaign_toolbar_refresh, "field 'iv_campaign_toolbar_refresh'", ImageView.class);
        // The field meta_web_content is filled from the id meta_web_view_campaign; the field name
        // and the id name differ.
        target.meta_web_content = Utils.findRequiredViewAsType(source, R.id.meta_web_view_campaign, "field 'meta_web_content'", FrameLayout.class);
        target.pb_campaign_loading = Utils.findRequiredViewAsType(source, R.id.pb_campaign_loading, "field 'pb_campaign_loading'", ProgressBar.class);
        target.lin_campaign_share_bottom = Utils.findRequiredViewAsType(source, R.id.lin_campaign_share_bottom, "field 'lin_campaign_share_bottom'", LinearLayout.class);
        // The refresh container, not the iv_campaign_toolbar_refresh icon, receives the click, and
        // views bound only for clicks are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.relative_campaign_refresh, "method 'onClick'");
        view2131755373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_campaign_toolbar_menu, "method 'onClick'");
        view2131755370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four share containers below are wired the same way, each ending in target.onClick.
        view = Utils.findRequiredView(source, R.id.relative_campaign_share_wechat, "method 'onClick'");
        view2131755379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_campaign_share_qq, "method 'onClick'");
        view2131755381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_campaign_share_timeline, "method 'onClick'");
        view2131755383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_campaign_share_qqzone, "method 'onClick'");
        view2131755385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CampaignWebActivity target = this.target;
        // Because the first call sets target to null, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views after unbinding.
        target.iv_campaign_toolbar_back = null;
        target.tv_campaign_toolbar_title = null;
        target.tv_campaign_toolbar_menu = null;
        target.iv_campaign_toolbar_refresh = null;
        target.meta_web_content = null;
        target.pb_campaign_loading = null;
        target.lin_campaign_share_bottom = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds an anonymous listener that refers to the activity.
        view2131755369.setOnClickListener(null);
        view2131755369 = null;
        view2131755373.setOnClickListener(null);
        view2131755373 = null;
        view2131755370.setOnClickListener(null);
        view2131755370 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755383.setOnClickListener(null);
        view2131755383 = null;
        view2131755385.setOnClickListener(null);
        view2131755385 = null;
    }
}
