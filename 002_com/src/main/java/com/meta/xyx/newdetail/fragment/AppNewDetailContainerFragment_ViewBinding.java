/*
 * Looks up the views of the fragment's inflated layout by ID, stores 28 of them in fields of
 * AppNewDetailContainerFragment, and attaches a click listener to 16 of them, each forwarding the
 * tapped view to the fragment's single onViewClick method. The constructor does all lookups and
 * wiring in one pass, and it fails fast if any required view is missing or has the wrong type. The
 * binding remembers both the fragment and every view that got a listener. unbind later uses those
 * references to null the fragment's fields and detach every listener. Construction must come first
 * and unbind may run only once, because a second call throws.
 */
package com.meta.xyx.newdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.utils.view.MyRatingBar;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.DownloadProgressButton;

/**
 * Implements Unbinder, so the owning fragment can hold this object and call unbind when its view
 * goes away, releasing the views it bound.
 */
public class AppNewDetailContainerFragment_ViewBinding implements Unbinder {
    /**
     * Static hook that every PatchProxy.isSupport check in unbind consults; when the check reports
     * a redirect, the call is dispatched through PatchProxy and the method body below it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound fragment, set in the constructor and cleared by unbind; a null here is how unbind
     * detects a second call.
     */
    private AppNewDetailContainerFragment target;
    /**
     * Each of these 16 fields keeps one view that received a click listener, so unbind can detach
     * exactly those listeners later. Views bound without a listener are not stored here.
     */
    private View view2131297338;
    private View view2131296497;
    private View view2131296475;
    private View view2131296479;
    private View view2131296476;
    private View view2131296529;
    private View view2131296496;
    private View view2131296491;
    private View view2131296492;
    private View view2131296495;
    private View view2131296469;
    private View view2131297346;
    private View view2131296493;
    private View view2131296477;
    private View view2131297144;
    private View view2131297145;

    /**
     * Takes the fragment and the root view to search. Every lookup below is a required one, so a
     * layout lacking any listed ID, or holding it under a different view class, throws at this
     * point instead of leaving a null field to fail later.
     */
    @UiThread
    public AppNewDetailContainerFragment_ViewBinding(final AppNewDetailContainerFragment target, View source) {
        this.target = target;

        // The quoted description is only used to build the error message if the lookup or cast
        // fails; it does not affect which view is found.
        target.tv_detail_top_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_top_name, "field 'tv_detail_top_name'", TextView.class);
        // Views that get both a field and a listener are fetched once as a plain View and then
        // cast, so the same instance is stored in the fragment field, kept in the local view field
        // and given the listener.
        View view = Utils.findRequiredView(source, R.id.iv_detail_search, "field 'iv_detail_search' and method 'onViewClick'");
        target.iv_detail_search = Utils.castView(view, R.id.iv_detail_search, "field 'iv_detail_search'", ImageButton.class);
        // Stored so unbind can call setOnClickListener(null) on this exact view without looking it
        // up again.
        view2131297338 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // and only then calls doClick. A fast double tap therefore reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener class declares its own static redirect hook, separate from
            // the outer class's field, so patches can target a single listener's doClick.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // The argument array and the View.class signature describe doClick's single
                // parameter to PatchProxy. The constant differs from listener to listener, so each
                // handler is checked under its own number.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5840, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5840, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Uses the constructor's final target parameter, not this.target, so clearing the
                // field in unbind does not stop this listener; only removing the listener from the
                // view does.
                target.onViewClick(v);
            }
        });
        // Views that only need a field, with no click handling, use findRequiredViewAsType, which
        // does the lookup and the cast in one call.
        target.ns_detail = Utils.findRequiredViewAsType(source, R.id.ns_detail, "field 'ns_detail'", MetaNestedParentLayout2.class);
        target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", RoundedImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_apk_size = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'tv_apk_size'", TextView.class);
        target.tv_apk_size_streaming = Utils.findRequiredViewAsType(source, R.id.tv_apk_size_streaming, "field 'tv_apk_size_streaming'", TextView.class);
        target.tv_app_info = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tv_app_info'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", MyRatingBar.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        // The local view variable is reused for every listener-bearing view, so it must be copied
        // into its own field, as on the next lines, before being reassigned.
        view = Utils.findRequiredView(source, R.id.btn_game_detail, "field 'btn_game_detail' and method 'onViewClick'");
        target.btn_game_detail = Utils.castView(view, R.id.btn_game_detail, "field 'btn_game_detail'", Button.class);
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5848, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5848, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Same forwarding as the search button: the fragment receives the clicked view
                // itself and must distinguish the sources on its own, since all 16 listeners call
                // the same method.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_career, "field 'btn_detail_career' and method 'onViewClick'");
        target.btn_detail_career = Utils.castView(view, R.id.btn_detail_career, "field 'btn_detail_career'", Button.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5849, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5849, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_reward, "field 'btn_detail_reward' and method 'onViewClick'");
        target.btn_detail_reward = Utils.castView(view, R.id.btn_detail_reward, "field 'btn_detail_reward'", Button.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5850, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5850, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_comment, "field 'btn_detail_comment' and method 'onViewClick'");
        target.btn_detail_comment = Utils.castView(view, R.id.btn_detail_comment, "field 'btn_detail_comment'", Button.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5851, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5851, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // The pager is only bound here; no listener is attached, so page changes are not routed
        // through this class.
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        // The start button's field is typed DownloadProgressButton, so the cast on the next line
        // succeeds only if the layout declares that class or a subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
        target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", DownloadProgressButton.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5852, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5852, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // Bound for the fragment's own use; it gets no click listener.
        target.linear_detail_float_tab = Utils.findRequiredViewAsType(source, R.id.linear_detail_float_tab, "field 'linear_detail_float_tab'", LinearLayout.class);
        // The float_* buttons get their own listeners, separate from the non-float buttons above,
        // though both groups call the same onViewClick.
        view = Utils.findRequiredView(source, R.id.btn_float_game_detail, "field 'btn_float_game_detail' and method 'onViewClick'");
        target.btn_float_game_detail = Utils.castView(view, R.id.btn_float_game_detail, "field 'btn_float_game_detail'", Button.class);
        view2131296496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5853, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5853, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_float_detail_career, "field 'btn_float_detail_career' and method 'onViewClick'");
        target.btn_float_detail_career = Utils.castView(view, R.id.btn_float_detail_career, "field 'btn_float_detail_career'", Button.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5854, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5854, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_float_detail_comment, "field 'btn_float_detail_comment' and method 'onViewClick'");
        target.btn_float_detail_comment = Utils.castView(view, R.id.btn_float_detail_comment, "field 'btn_float_detail_comment'", Button.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5855, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5855, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward' and method 'onViewClick'");
        target.btn_float_detail_reward = Utils.castView(view, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward'", Button.class);
        view2131296495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // The PatchProxy constants are not in the same order as the lookups, so a
                // listener's number cannot be inferred from its position in this constructor.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5841, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5841, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // The field is typed LinearLayout, and the cast enforces that type against the layout.
        target.frame_detail_bottom = Utils.findRequiredViewAsType(source, R.id.frame_detail_bottom, "field 'frame_detail_bottom'", LinearLayout.class);
        // This clickable target is a RelativeLayout, not a Button, and the cast requires that
        // exact class or a subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_challenge_start, "field 'btn_challenge_start' and method 'onViewClick'");
        target.btn_challenge_start = Utils.castView(view, R.id.btn_challenge_start, "field 'btn_challenge_start'", RelativeLayout.class);
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5842, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5842, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // Bound without a listener. Clicks on this button are not forwarded by this class, unlike
        // btn_challenge_start above.
        target.btn_challenge = Utils.findRequiredViewAsType(source, R.id.btn_challenge, "field 'btn_challenge'", Button.class);
        // The last field-and-listener view before cloudLayout; its listener stays attached until
        // unbind clears view2131297346.
        view = Utils.findRequiredView(source, R.id.iv_event_float, "field 'iv_event_float' and method 'onViewClick'");
        target.iv_event_float = Utils.castView(view, R.id.iv_event_float, "field 'iv_event_float'", ImageView.class);
        view2131297346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5843, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5843, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });

        // A field-only binding inserted between listener bindings. The order matters only for
        // which lookup fails first if several IDs are missing.
        target.cloudLayout = Utils.findRequiredViewAsType(source, R.id.cloudLayout, "field 'cloudLayout'", LinearLayout.class);

        // Both intermodal buttons are wired the same way as the other float and non-float tab
        // buttons, each with its own stored view field.
        view = Utils.findRequiredView(source, R.id.btn_float_detail_intermodal, "field 'btn_float_detail_intermodal' and method 'onViewClick'");
        target.btn_float_detail_intermodal = Utils.castView(view, R.id.btn_float_detail_intermodal, "field 'btn_float_detail_intermodal'", Button.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5844, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5844, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_intermodal, "field 'btn_detail_intermodal' and method 'onViewClick'");
        target.btn_detail_intermodal = Utils.castView(view, R.id.btn_detail_intermodal, "field 'btn_detail_intermodal'", Button.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5845, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5845, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });


        // The back button gets a listener but no fragment field, so the error description mentions
        // only the method. The view is reachable afterwards only through view2131297144.
        view = Utils.findRequiredView(source, R.id.ib_detail_back, "method 'onViewClick'");
        view2131297144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5846, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5846, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // The share button likewise gets only a listener; its single reference lives in
        // view2131297145 for unbind to clear.
        view = Utils.findRequiredView(source, R.id.ib_detail_share, "method 'onViewClick'");
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5847, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5847, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass overriding unbind to call this version, so the clearing
     * below still happens.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Takes no arguments, so PatchProxy gets an empty argument array and a null parameter-type
        // array, unlike the click handlers.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5839, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5839, null, Void.TYPE);
            return;
        }
        // Read into a local so the field can be cleared first while the fields of the same
        // fragment are still nulled through the local.
        AppNewDetailContainerFragment target = this.target;

        // A second unbind finds the field already null and throws instead of silently doing
        // nothing, which catches double teardown.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so even if a later step throws, a repeat call still
            // reports the bindings as cleared.
            this.target = null;
            // Nulls all 28 fragment fields the constructor assigned, so the fragment stops
            // referencing the old view tree. Any fragment code that runs after unbind must expect
            // these fields to be null.
            target.tv_detail_top_name = null;
            target.iv_detail_search = null;
            target.ns_detail = null;
            target.iv_app_icon = null;
            target.tv_app_name = null;
            target.tv_apk_size = null;
            target.tv_apk_size_streaming = null;
            target.tv_app_info = null;
            target.rating_bar = null;
            target.tv_rating = null;
            target.btn_game_detail = null;
            target.btn_detail_career = null;
            target.btn_detail_reward = null;
            target.btn_detail_comment = null;
            target.vp_detail = null;
            target.btn_start = null;
            target.linear_detail_float_tab = null;
            target.btn_float_game_detail = null;
            target.btn_float_detail_career = null;
            target.btn_float_detail_comment = null;
            target.btn_float_detail_reward = null;
            target.frame_detail_bottom = null;
            target.btn_challenge_start = null;
            target.btn_challenge = null;
            target.iv_event_float = null;
            target.cloudLayout = null;
            target.btn_float_detail_intermodal = null;
            target.btn_detail_intermodal = null;
            // Each stored view first loses its listener and then the reference is dropped. Without
            // removing the listener, the view would keep the anonymous listener, and through it
            // the fragment, alive.
            this.view2131297338.setOnClickListener(null);
            this.view2131297338 = null;
            this.view2131296497.setOnClickListener(null);
            this.view2131296497 = null;
            this.view2131296475.setOnClickListener(null);
            this.view2131296475 = null;
            this.view2131296479.setOnClickListener(null);
            this.view2131296479 = null;
            this.view2131296476.setOnClickListener(null);
            this.view2131296476 = null;
            this.view2131296529.setOnClickListener(null);
            this.view2131296529 = null;
            this.view2131296496.setOnClickListener(null);
            this.view2131296496 = null;
            this.view2131296491.setOnClickListener(null);
            this.view2131296491 = null;
            this.view2131296492.setOnClickListener(null);
            this.view2131296492 = null;
            this.view2131296495.setOnClickListener(null);
            this.view2131296495 = null;
            this.view2131296469.setOnClickListener(null);
            this.view2131296469 = null;
            this.view2131297346.setOnClickListener(null);
            this.view2131297346 = null;
            this.view2131296493.setOnClickListener(null);
            this.view2131296493 = null;
            this.view2131296477.setOnClickListener(null);
            this.view2131296477 = null;
            // The back and share views have no fragment fields, so this is the only cleanup they
            // get.
            this.view2131297144.setOnClickListener(null);
            this.view2131297144 = null;
            this.view2131297145.setOnClickListener(null);
            this.view2131297145 = null;
        }
    }
}
