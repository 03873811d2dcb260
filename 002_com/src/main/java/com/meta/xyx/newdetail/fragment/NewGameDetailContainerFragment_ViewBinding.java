/*
 * Binds the views of a game detail screen onto fields of a NewGameDetailContainerFragment and
 * sends clicks on eleven of them to the fragment's onViewClick. The constructor looks up each view
 * by id inside the given root view, casts it to the declared field type and stores it on the
 * fragment. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind reverses all of this and can run only once per instance. Both unbind and every
 * listener first ask PatchProxy whether the call should be redirected and, if so, skip their own
 * body.
 */
package com.meta.xyx.newdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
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
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.TitleBarLayout;

public class NewGameDetailContainerFragment_ViewBinding implements Unbinder {
    /**
     * Shared with PatchProxy in unbind; each anonymous listener below declares its own field of
     * the same name, so the listeners' checks do not read this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; unbind also treats null here as proof that the
     * bindings were already cleared.
     */
    private NewGameDetailContainerFragment target;
    /**
     * Holds each view that received a click listener, so unbind can detach the listener later. The
     * fragment field for the same view is nulled separately, so it cannot be used for that.
     */
    private View view2131296497;
    private View view2131296475;
    private View view2131296479;
    private View view2131296478;
    private View view2131296496;
    private View view2131296491;
    private View view2131296495;
    private View view2131296494;
    private View view2131296529;
    private View view2131296469;
    private View view2131297346;

    /**
     * Must run on the UI thread, because it reads the view tree and sets listeners. Any id that is
     * missing from source, or any view of the wrong type, makes a Utils call throw
     * IllegalStateException, so the binding fails before later views are reached.
     */
    @UiThread
    public NewGameDetailContainerFragment_ViewBinding(final NewGameDetailContainerFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType combines findRequiredView and castView, and puts the quoted
        // description into the exception message when the lookup or cast fails.
        target.ns_detail = Utils.findRequiredViewAsType(source, R.id.ns_detail, "field 'ns_detail'", MetaNestedParentLayout2.class);
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_game_score = Utils.findRequiredViewAsType(source, R.id.tv_game_score, "field 'tv_game_score'", TextView.class);
        target.tv_game_play_count = Utils.findRequiredViewAsType(source, R.id.tv_game_play_count, "field 'tv_game_play_count'", TextView.class);
        // The two-step form is used for clickable views: the uncast View is needed for both the
        // listener and the stored reference. The description names the field and onViewClick so
        // that a failure points at both bindings.
        View btnGameDetailView = Utils.findRequiredView(source, R.id.btn_game_detail, "field 'btn_game_detail' and method 'onViewClick'");
        // castView throws IllegalStateException with this description if the found view is not a
        // Button.
        target.btn_game_detail = Utils.castView(btnGameDetailView, R.id.btn_game_detail, "field 'btn_game_detail'", Button.class);
        // Kept so unbind can call setOnClickListener(null) on this exact view.
        this.view2131296497 = btnGameDetailView;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set and
        // clears the flag until a posted runnable resets it. A second tap on any debounced view
        // that arrives before that runnable runs is therefore ignored.
        btnGameDetailView.setOnClickListener(new DebouncingOnClickListener() {
            // Each listener class has its own static redirect field, so redirection can be chosen
            // per listener.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When isSupport reports a redirect for this call, accessDispatchVoid runs with
                // the same argument array, number and parameter types, and the return keeps the
                // fragment callback from running as well.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6047, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6047, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Every listener calls the same onViewClick, so the fragment can tell which
                // control was tapped only from the view passed in v.
                target.onViewClick(v);
            }
        });
        // Same lookup, cast, store and listener pattern as btn_game_detail, with its own number in
        // the PatchProxy calls.
        View btnDetailCareerView = Utils.findRequiredView(source, R.id.btn_detail_career, "field 'btn_detail_career' and method 'onViewClick'");
        target.btn_detail_career = Utils.castView(btnDetailCareerView, R.id.btn_detail_career, "field 'btn_detail_career'", Button.class);
        this.view2131296475 = btnDetailCareerView;
        btnDetailCareerView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6050, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6050, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnDetailRewardView = Utils.findRequiredView(source, R.id.btn_detail_reward, "field 'btn_detail_reward' and method 'onViewClick'");
        target.btn_detail_reward = Utils.castView(btnDetailRewardView, R.id.btn_detail_reward, "field 'btn_detail_reward'", Button.class);
        this.view2131296479 = btnDetailRewardView;
        btnDetailRewardView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6051, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6051, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnDetailRecommendView = Utils.findRequiredView(source, R.id.btn_detail_recommend, "field 'btn_detail_recommend' and method 'onViewClick'");
        target.btn_detail_recommend = Utils.castView(btnDetailRecommendView, R.id.btn_detail_recommend, "field 'btn_detail_recommend'", Button.class);
        this.view2131296478 = btnDetailRecommendView;
        btnDetailRecommendView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6052, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6052, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // The btn_float_* buttons repeat the four buttons above under different ids, and clicks on
        // them also go to onViewClick.
        View btnFloatGameDetailView = Utils.findRequiredView(source, R.id.btn_float_game_detail, "field 'btn_float_game_detail' and method 'onViewClick'");
        target.btn_float_game_detail = Utils.castView(btnFloatGameDetailView, R.id.btn_float_game_detail, "field 'btn_float_game_detail'", Button.class);
        this.view2131296496 = btnFloatGameDetailView;
        btnFloatGameDetailView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6053, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6053, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnFloatDetailCareerView = Utils.findRequiredView(source, R.id.btn_float_detail_career, "field 'btn_float_detail_career' and method 'onViewClick'");
        target.btn_float_detail_career = Utils.castView(btnFloatDetailCareerView, R.id.btn_float_detail_career, "field 'btn_float_detail_career'", Button.class);
        this.view2131296491 = btnFloatDetailCareerView;
        btnFloatDetailCareerView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6054, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6054, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnFloatDetailRewardView = Utils.findRequiredView(source, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward' and method 'onViewClick'");
        target.btn_float_detail_reward = Utils.castView(btnFloatDetailRewardView, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward'", Button.class);
        this.view2131296495 = btnFloatDetailRewardView;
        btnFloatDetailRewardView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6055, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6055, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnFloatDetailRecommendView = Utils.findRequiredView(source, R.id.btn_float_detail_recommend, "field 'btn_float_detail_recommend' and method 'onViewClick'");
        target.btn_float_detail_recommend = Utils.castView(btnFloatDetailRecommendView, R.id.btn_float_detail_recommend, "field 'btn_float_detail_recommend'", Button.class);
        this.view2131296494 = btnFloatDetailRecommendView;
        btnFloatDetailRecommendView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6056, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6056, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnStartView = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
        // This button must be a DownloadProgressButton in the layout; a plain Button under
        // btn_start would make the cast throw.
        target.btn_start = Utils.castView(btnStartView, R.id.btn_start, "field 'btn_start'", DownloadProgressButton.class);
        this.view2131296529 = btnStartView;
        btnStartView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6057, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6057, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        View btnChallengeStartView = Utils.findRequiredView(source, R.id.btn_challenge_start, "field 'btn_challenge_start' and method 'onViewClick'");
        // The clickable challenge start control is a RelativeLayout, not a Button, so the whole
        // container takes the tap.
        target.btn_challenge_start = Utils.castView(btnChallengeStartView, R.id.btn_challenge_start, "field 'btn_challenge_start'", RelativeLayout.class);
        this.view2131296469 = btnChallengeStartView;
        btnChallengeStartView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6048, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6048, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        // btn_challenge is bound without a listener. It therefore has no stored reference here,
        // and unbind only nulls the fragment field.
        target.btn_challenge = Utils.findRequiredViewAsType(source, R.id.btn_challenge, "field 'btn_challenge'", Button.class);
        // The last clickable view; like the buttons, it is cast and its listener is kept through
        // view2131297346.
        View ivEventFloatView = Utils.findRequiredView(source, R.id.iv_event_float, "field 'iv_event_float' and method 'onViewClick'");
        target.iv_event_float = Utils.castView(ivEventFloatView, R.id.iv_event_float, "field 'iv_event_float'", ImageView.class);
        this.view2131297346 = ivEventFloatView;
        ivEventFloatView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6049, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6049, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClick(v);
            }
        });
        target.cloudLayout = Utils.findRequiredViewAsType(source, R.id.cloudLayout, "field 'cloudLayout'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type under bottom_line is accepted.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // With no arguments, PatchProxy gets an empty array and null parameter types; a redirect
        // replaces the whole teardown below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6046, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6046, null, Void.TYPE);
            return;
        }
        // The local copy lets this.target be cleared first while the fragment's fields are still
        // reachable.
        NewGameDetailContainerFragment target = this.target;
        if (target != null) {
            // Clearing target before anything else makes any later call to unbind reach the
            // IllegalStateException below.
            this.target = null;
            // Nulling the fragment's view fields drops its references to views of a layout that
            // may no longer be shown, and makes later use of them fail with a NullPointerException
            // instead of acting on stale views.
            target.ns_detail = null;
            target.vp_detail = null;
            target.mTitleBarLayout = null;
            target.iv_app_icon = null;
            target.tv_app_name = null;
            target.tv_game_score = null;
            target.tv_game_play_count = null;
            target.btn_game_detail = null;
            target.btn_detail_career = null;
            target.btn_detail_reward = null;
            target.btn_detail_recommend = null;
            target.btn_float_game_detail = null;
            target.btn_float_detail_career = null;
            target.btn_float_detail_reward = null;
            target.btn_float_detail_recommend = null;
            target.btn_start = null;
            target.btn_challenge_start = null;
            target.btn_challenge = null;
            target.iv_event_float = null;
            target.cloudLayout = null;
            target.bottom_line = null;
            // Each anonymous listener captures target, so a view that kept its listener would
            // still reach the fragment. Removing the listener and then dropping the stored view
            // breaks that link for all eleven clickable views.
            this.view2131296497.setOnClickListener(null);
            this.view2131296497 = null;
            this.view2131296475.setOnClickListener(null);
            this.view2131296475 = null;
            this.view2131296479.setOnClickListener(null);
            this.view2131296479 = null;
            this.view2131296478.setOnClickListener(null);
            this.view2131296478 = null;
            this.view2131296496.setOnClickListener(null);
            this.view2131296496 = null;
            this.view2131296491.setOnClickListener(null);
            this.view2131296491 = null;
            this.view2131296495.setOnClickListener(null);
            this.view2131296495 = null;
            this.view2131296494.setOnClickListener(null);
            this.view2131296494 = null;
            this.view2131296529.setOnClickListener(null);
            this.view2131296529 = null;
            this.view2131296469.setOnClickListener(null);
            this.view2131296469 = null;
            this.view2131297346.setOnClickListener(null);
            this.view2131297346 = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind or when PatchProxy
        // skipped the constructor's assignment.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
