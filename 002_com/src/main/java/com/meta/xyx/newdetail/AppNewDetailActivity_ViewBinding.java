/*
 * Binds the views of AppNewDetailActivity's layout to the activity's fields and sends every
 * clickable control's taps to the activity's single onViewClick method. The constructor looks up
 * each view by resource id under a root view and writes it into a field of the target activity.
 * For the sixteen clickable controls it also keeps the view in a field of this binder and attaches
 * a debouncing listener. unbind undoes both steps: it nulls the activity's view fields, then
 * detaches and forgets each listener view. Both the click handlers and unbind first ask PatchProxy
 * whether a replacement is registered, and run it instead of the built-in body when one is.
 */
package com.meta.xyx.newdetail;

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
 * Holds the activity only between construction and unbind, and holds each clicked view so that
 * unbind can later remove its listener. An instance is meant to be used once: unbind may be called
 * only one time.
 */
public class AppNewDetailActivity_ViewBinding implements Unbinder {
    /**
     * Hook read by PatchProxy in unbind; when it leads to a registered replacement, unbind's own
     * clearing is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and nulled at the start of unbind; unbind reads it being null as a
     * sign that the bindings were already cleared.
     */
    private AppNewDetailActivity target;

    /**
     * One field per view that got a click listener, sixteen in all. Each is non-null once the
     * constructor returns, because every lookup that fills them throws when the view is missing.
     * unbind depends on this, since it calls setOnClickListener on each one without a null check.
     */
    private View searchClickView;
    private View gameDetailClickView;
    private View careerClickView;
    private View rewardClickView;
    private View floatIntermodalClickView;
    private View intermodalClickView;
    private View startClickView;
    private View floatGameDetailClickView;
    private View floatCareerClickView;
    private View floatRewardClickView;
    private View challengeStartClickView;
    private View eventFloatClickView;
    private View commentClickView;
    private View floatCommentClickView;
    private View backClickView;
    private View shareClickView;

    /**
     * Convenience form for an activity: the window's decor view is used as the lookup root, so any
     * id in the activity's content can be found.
     */
    @UiThread
    public AppNewDetailActivity_ViewBinding(AppNewDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup in a fixed order on the UI thread. If any required id is absent or its
     * view has the wrong class, the constructor throws partway through. The activity is then left
     * with only the fields bound so far, and no binder exists to unbind them.
     */
    @UiThread
    public AppNewDetailActivity_ViewBinding(final AppNewDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. The quoted text names the field and is used
        // only to build the exception message when the id is missing or the view's class does not
        // match.
        target.tv_detail_top_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_top_name, "field 'tv_detail_top_name'", TextView.class);
        View view;
        // Clickable views are first fetched untyped, so that the same View can be stored for
        // listener removal and then cast into the activity's field. The description names both the
        // field and the method, so a failure message points to the binding that broke.
        view = Utils.findRequiredView(source, R.id.iv_detail_search, "field 'iv_detail_search' and method 'onViewClick'");
        // Kept here and not only in the activity's field, because unbind nulls the activity's
        // fields before it removes listeners.
        searchClickView = view;
        target.iv_detail_search = Utils.castView(view, R.id.iv_detail_search, "field 'iv_detail_search'", ImageButton.class);
        // DebouncingOnClickListener calls doClick only for clicks it does not treat as a repeat,
        // so two very quick taps reach onViewClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener class has its own static patch hook. A replacement can
            // therefore be installed for one button's click without affecting the others.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When a patch is registered for this listener, the click is sent to it with the
                // clicked view as its only argument, and onViewClick is not called. The same
                // integer passed to both calls identifies this method to PatchProxy.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5473, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5473, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Every listener in this binder calls this same method, so the activity must
                    // tell the buttons apart from the view passed in.
                    target.onViewClick(p0);
                }

            }
        });
        // These views are bound for display only. They get no listener and no entry among the
        // click fields, so unbind only nulls their activity fields.
        target.ns_detail = Utils.findRequiredViewAsType(source, R.id.ns_detail, "field 'ns_detail'", MetaNestedParentLayout2.class);
        target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", RoundedImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_apk_size = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'tv_apk_size'", TextView.class);
        target.tv_apk_size_streaming = Utils.findRequiredViewAsType(source, R.id.tv_apk_size_streaming, "field 'tv_apk_size_streaming'", TextView.class);
        target.tv_app_info = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tv_app_info'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", MyRatingBar.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        // Same find, store, cast and listen sequence as the search button. Only the id, the
        // activity field and the patch method number change.
        view = Utils.findRequiredView(source, R.id.btn_game_detail, "field 'btn_game_detail' and method 'onViewClick'");
        gameDetailClickView = view;
        target.btn_game_detail = Utils.castView(view, R.id.btn_game_detail, "field 'btn_game_detail'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5481, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5481, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // The detail, career and reward buttons each get their own listener instance, although all
        // of them end in onViewClick.
        view = Utils.findRequiredView(source, R.id.btn_detail_career, "field 'btn_detail_career' and method 'onViewClick'");
        careerClickView = view;

        target.btn_detail_career = Utils.castView(view, R.id.btn_detail_career, "field 'btn_detail_career'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5482, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5482, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_reward, "field 'btn_detail_reward' and method 'onViewClick'");
        rewardClickView = view;

        target.btn_detail_reward = Utils.castView(view, R.id.btn_detail_reward, "field 'btn_detail_reward'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5483, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5483, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // The floating and in-page intermodal buttons are separate views with separate listeners.
        // A click on either one reaches onViewClick with that view as the argument.
        view = Utils.findRequiredView(source, R.id.btn_float_detail_intermodal, "field 'btn_float_detail_intermodal' and method 'onViewClick'");
        floatIntermodalClickView = view;

        target.btn_float_detail_intermodal = Utils.castView(view, R.id.btn_float_detail_intermodal, "field 'btn_float_detail_intermodal'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5484, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5484, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_intermodal, "field 'btn_detail_intermodal' and method 'onViewClick'");
        intermodalClickView = view;

        target.btn_detail_intermodal = Utils.castView(view, R.id.btn_detail_intermodal, "field 'btn_detail_intermodal'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5485, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5485, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // The pager is bound without a listener. Its contents are set up elsewhere through the
        // activity's vp_detail field.
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
        startClickView = view;
        // The layout must declare this id as a DownloadProgressButton or a subclass of it; any
        // other class makes castView throw here.
        target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", DownloadProgressButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5486, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5486, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // The floating tab container is bound as a plain field. The floating buttons inside it are
        // bound one by one below.
        target.linear_detail_float_tab = Utils.findRequiredViewAsType(source, R.id.linear_detail_float_tab, "field 'linear_detail_float_tab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_float_game_detail, "field 'btn_float_game_detail' and method 'onViewClick'");
        floatGameDetailClickView = view;

        target.btn_float_game_detail = Utils.castView(view, R.id.btn_float_game_detail, "field 'btn_float_game_detail'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5487, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5487, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_float_detail_career, "field 'btn_float_detail_career' and method 'onViewClick'");
        floatCareerClickView = view;

        target.btn_float_detail_career = Utils.castView(view, R.id.btn_float_detail_career, "field 'btn_float_detail_career'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5488, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5488, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward' and method 'onViewClick'");
        floatRewardClickView = view;

        target.btn_float_detail_reward = Utils.castView(view, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5474, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5474, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // Bottom container field only. Its challenge-start child is bound separately, with a
        // listener.
        target.frame_detail_bottom = Utils.findRequiredViewAsType(source, R.id.frame_detail_bottom, "field 'frame_detail_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_challenge_start, "field 'btn_challenge_start' and method 'onViewClick'");
        challengeStartClickView = view;

        // The clickable control here is a RelativeLayout, not a Button, so the layout must keep
        // that container type under this id.
        target.btn_challenge_start = Utils.castView(view, R.id.btn_challenge_start, "field 'btn_challenge_start'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5475, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5475, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // btn_challenge is bound as a Button with no listener from this binder, so its clicks do
        // not reach onViewClick through this code.
        target.btn_challenge = Utils.findRequiredViewAsType(source, R.id.btn_challenge, "field 'btn_challenge'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_event_float, "field 'iv_event_float' and method 'onViewClick'");
        eventFloatClickView = view;


        // Same pattern for the floating event image: the view is found once, kept for unbind,
        // cast, and given a listener.
        target.iv_event_float = Utils.castView(view, R.id.iv_event_float, "field 'iv_event_float'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5476, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5476, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        target.cloudLayout = Utils.findRequiredViewAsType(source, R.id.cloudLayout, "field 'cloudLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_detail_comment, "field 'clDetailComment' and method 'onViewClick'");
        commentClickView = view;

        // Assigned with no cast, so the layout can use any View subclass for this comment
        // container without breaking binding.
        target.clDetailComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5477, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5477, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        target.tvDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment, "field 'tvDetailComment'", TextView.class);
        // Also bound untyped, as a plain View, so only its presence is checked and not its class.
        target.ivDetailCommentDot = Utils.findRequiredView(source, R.id.iv_detail_comment_dot, "field 'ivDetailCommentDot'");
        target.ivDetailComment = Utils.findRequiredViewAsType(source, R.id.iv_detail_comment, "field 'ivDetailComment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_float_detail_comment, "field 'clFloatDetailComment' and method 'onViewClick'");
        floatCommentClickView = view;

        // The floating comment container mirrors the in-page one: it is stored untyped and has its
        // own listener and patch number.
        target.clFloatDetailComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5478, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5478, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // The floating comment's text, dot and icon views are bound the same way as their in-page
        // counterparts above.
        target.tvFloatDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_float_detail_comment, "field 'tvFloatDetailComment'", TextView.class);
        target.ivFloatDetailCommentDot = Utils.findRequiredView(source, R.id.iv_float_detail_comment_dot, "field 'ivFloatDetailCommentDot'");
        target.ivFloatDetailComment = Utils.findRequiredViewAsType(source, R.id.iv_float_detail_comment, "field 'ivFloatDetailComment'", ImageView.class);
        // The back button has no activity field. The description names only the method, and this
        // binder's field is the only place the view is kept.
        view = Utils.findRequiredView(source, R.id.ib_detail_back, "method 'onViewClick'");
        backClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5479, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5479, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });
        // Like back, the share button exists here only as a listener target, and it too is routed
        // to onViewClick.
        view = Utils.findRequiredView(source, R.id.ib_detail_share, "method 'onViewClick'");
        shareClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5480, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5480, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }

            }
        });

    }

    /**
     * Must run on the same binder only once. A second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // If a replacement is registered, it runs and the method returns at once. Fields,
        // listeners and target are then left exactly as they were.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5472, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5472, null, Void.TYPE);
            return;
        }

        AppNewDetailActivity target = this.target;
        // The local copy lets the binder's field be cleared at once while the activity's fields
        // are still reachable for nulling below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before any other work means a later call fails at the check above instead
        // of repeating the clearing.
        this.target = null;

        // Nulling every view field the constructor set, including the display-only ones, stops the
        // activity from holding the view tree once unbinding is done.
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
        target.btn_float_detail_intermodal = null;
        target.btn_detail_intermodal = null;
        target.vp_detail = null;
        target.btn_start = null;
        target.linear_detail_float_tab = null;
        target.btn_float_game_detail = null;
        target.btn_float_detail_career = null;
        target.btn_float_detail_reward = null;
        target.frame_detail_bottom = null;
        target.btn_challenge_start = null;
        target.btn_challenge = null;
        target.iv_event_float = null;
        target.cloudLayout = null;
        target.clDetailComment = null;
        target.tvDetailComment = null;
        target.ivDetailCommentDot = null;
        target.ivDetailComment = null;
        target.clFloatDetailComment = null;
        target.tvFloatDetailComment = null;
        target.ivFloatDetailCommentDot = null;
        target.ivFloatDetailComment = null;

        // Each listener captured the activity as a final variable. Detaching it breaks the path
        // from a view back to the activity, and the binder then drops its own reference to the
        // view.
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        gameDetailClickView.setOnClickListener(null);
        gameDetailClickView = null;
        careerClickView.setOnClickListener(null);
        careerClickView = null;
        rewardClickView.setOnClickListener(null);
        rewardClickView = null;
        floatIntermodalClickView.setOnClickListener(null);
        floatIntermodalClickView = null;
        intermodalClickView.setOnClickListener(null);
        intermodalClickView = null;
        startClickView.setOnClickListener(null);
        startClickView = null;
        floatGameDetailClickView.setOnClickListener(null);
        floatGameDetailClickView = null;
        floatCareerClickView.setOnClickListener(null);
        floatCareerClickView = null;
        floatRewardClickView.setOnClickListener(null);
        floatRewardClickView = null;
        challengeStartClickView.setOnClickListener(null);
        challengeStartClickView = null;
        eventFloatClickView.setOnClickListener(null);
        eventFloatClickView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        floatCommentClickView.setOnClickListener(null);
        floatCommentClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        // The share button is the last of the sixteen listener views. After this line the binder
        // references neither the activity nor any view.
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
