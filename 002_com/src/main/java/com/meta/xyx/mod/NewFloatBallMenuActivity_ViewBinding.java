/*
 * Binds the views of a NewFloatBallMenuActivity layout to that activity's fields and sends clicks
 * on seven of them to the activity's single onClick(View) method. The constructor looks up each
 * view by resource id under a root view and casts it to the field's type. For clickable views it
 * also installs a debouncing listener, and unbind later reverses all of it. Binding must happen
 * once, after the layout exists, and unbind at most once afterwards, because the target reference
 * is the state both depend on. Each listener and unbind first let an installed Robust patch
 * replace their body.
 */
package com.meta.xyx.mod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.view.NumberAnimTextView;

public class NewFloatBallMenuActivity_ViewBinding implements Unbinder {
    /**
     * Robust hotfix hook for this class. When a patch is installed here, PatchProxy.isSupport
     * returns true and unbind runs the patch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a second unbind
     * is detected.
     */
    private NewFloatBallMenuActivity target;
    /**
     * Each of these seven fields keeps one view that got a click listener below, so unbind can
     * detach it. Views bound without a listener are not kept here.
     */
    private View view2131299201;
    private View view2131299200;
    private View view2131296905;
    private View view2131299148;
    private View view2131299558;
    private View view2131299556;
    private View view2131297489;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public NewFloatBallMenuActivity_ViewBinding(NewFloatBallMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source. findRequiredView throws IllegalStateException naming the
     * field when an id is absent, so a layout missing any of these ids fails here rather than
     * later with a null field. The description strings only feed that error message.
     */
    @UiThread
    public NewFloatBallMenuActivity_ViewBinding(final NewFloatBallMenuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_floatball_obtain_now, "field 'mTvObtainNow' and method 'onClick'");
        // castView checks that the found view is a TextView and throws with the field name if it
        // is not, so a change of type in the layout shows up at bind time.
        target.mTvObtainNow = Utils.castView(view, R.id.tv_floatball_obtain_now, "field 'mTvObtainNow'", TextView.class);
        view2131299201 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not call onClick twice. Every clickable view here
        // shares target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own patch hook, so a patch can replace one
            // listener's behaviour without touching the others.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // With a patch installed, the patched code runs and target.onClick is skipped.
                // Otherwise the click goes straight to the activity.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5223, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5223, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_floatball_mulity_coins, "field 'mTvShowAds' and method 'onClick'");
        target.mTvShowAds = Utils.castView(view, R.id.tv_floatball_mulity_coins, "field 'mTvShowAds'", TextView.class);
        view2131299200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5224, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5224, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_ads_layout, "field 'fl_ads_layout' and method 'onClick'");
        target.fl_ads_layout = Utils.castView(view, R.id.fl_ads_layout, "field 'fl_ads_layout'", FrameLayout.class);
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5225, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5225, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        // The views bound from here on get no click handling. findRequiredViewAsType does the
        // lookup and the cast in one step.
        target.mTvReceiveReward = Utils.findRequiredViewAsType(source, R.id.tv_floatball_reward, "field 'mTvReceiveReward'", NumberAnimTextView.class);
        target.mTvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_raward, "field 'mTvTotalReward'", TextView.class);
        target.mTvNoneViewRules = Utils.findRequiredViewAsType(source, R.id.tv_floatball_rules, "field 'mTvNoneViewRules'", TextView.class);
        // These are typed as plain View, so any view type in the layout is accepted.
        target.mObtainView = Utils.findRequiredView(source, R.id.view_obtain, "field 'mObtainView'");
        target.mNoneView = Utils.findRequiredView(source, R.id.view_none, "field 'mNoneView'");
        target.mAdsView = Utils.findRequiredView(source, R.id.view_ads, "field 'mAdsView'");
        target.mShareView = Utils.findRequiredView(source, R.id.view_share, "field 'mShareView'");
        target.mAwardView = Utils.findRequiredView(source, R.id.rl_view_award, "field 'mAwardView'");
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.tvTypeMoney = Utils.findRequiredViewAsType(source, R.id.tv_type_moeny, "field 'tvTypeMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit_game, "field 'tv_exit_game' and method 'onClick'");
        target.tv_exit_game = Utils.castView(view, R.id.tv_exit_game, "field 'tv_exit_game'", TextView.class);
        view2131299148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5226, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5226, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_short_cut, "field 'tv_short_cut' and method 'onClick'");
        target.tv_short_cut = Utils.castView(view, R.id.tv_short_cut, "field 'tv_short_cut'", TextView.class);
        view2131299558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5227, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5227, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mRlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'mRlTitleHead'", RelativeLayout.class);
        target.llMenuContent = Utils.findRequiredViewAsType(source, R.id.ll_menu_content, "field 'llMenuContent'", LinearLayout.class);
        target.mTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTitleHead'", TextView.class);
        target.numberAnimTextView = Utils.findRequiredViewAsType(source, R.id.floatball_icon_close, "field 'numberAnimTextView'", NumberAnimTextView.class);
        target.llTitleClose = Utils.findRequiredViewAsType(source, R.id.ll_close_title, "field 'llTitleClose'", LinearLayout.class);
        target.tvAddContent = Utils.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tvAddContent'", TextView.class);
        target.mRlMenuContent = Utils.findRequiredViewAsType(source, R.id.rl_menu_content, "field 'mRlMenuContent'", RelativeLayout.class);
        target.mFlCloseClickView = Utils.findRequiredViewAsType(source, R.id.fl_close_click_view, "field 'mFlCloseClickView'", FrameLayout.class);
        // Declared as ViewGroup, so any layout container under that id fits.
        target.mTopActivityContainerView = Utils.findRequiredViewAsType(source, R.id.fl_top_popup_window_container, "field 'mTopActivityContainerView'", ViewGroup.class);
        target.mSmsotTop = Utils.findRequiredViewAsType(source, R.id.iv_smsot_top, "field 'mSmsotTop'", TextView.class);
        target.tvSmsotTopTips = Utils.findRequiredView(source, R.id.tv_smsot_top_tips, "field 'tvSmsotTopTips'");
        // tv_share_game and iv_share_back have no field in the activity. They are looked up only
        // to attach click listeners and are kept in view2131299556 and view2131297489 for unbind.
        view = Utils.findRequiredView(source, R.id.tv_share_game, "method 'onClick'");
        view2131299556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5228, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5228, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_back, "method 'onClick'");
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5229, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5229, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
    }

    /**
     * Releases the activity and its views. Call it only once: a second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A Robust patch, when present, takes over the whole unbind, and none of the clearing
        // below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5222, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5222, null, Void.TYPE);
            return;
        }
        NewFloatBallMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind is caught by the check above.
        this.target = null;

        // Nulling every bound field makes the activity drop its view references. Code in the
        // activity that runs after unbind must expect these fields to be null.
        target.mTvObtainNow = null;
        target.mTvShowAds = null;
        target.fl_ads_layout = null;
        target.mTvReceiveReward = null;
        target.mTvTotalReward = null;
        target.mTvNoneViewRules = null;
        target.mObtainView = null;
        target.mNoneView = null;
        target.mAdsView = null;
        target.mShareView = null;
        target.mAwardView = null;
        target.lottieAnimationView = null;
        target.tvTypeMoney = null;
        target.tv_exit_game = null;
        target.tv_short_cut = null;
        target.mCoordinatorLayout = null;
        target.mRlTitleHead = null;
        target.llMenuContent = null;
        target.mTitleHead = null;
        target.numberAnimTextView = null;
        target.llTitleClose = null;
        target.tvAddContent = null;
        target.mRlMenuContent = null;
        target.mFlCloseClickView = null;
        target.mTopActivityContainerView = null;
        target.mSmsotTop = null;
        target.tvSmsotTopTips = null;

        // Detaching the listeners removes the anonymous objects that hold target, so the views no
        // longer reach the activity. The kept view references are then released too.
        view2131299201.setOnClickListener(null);
        view2131299201 = null;
        view2131299200.setOnClickListener(null);
        view2131299200 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131299148.setOnClickListener(null);
        view2131299148 = null;
        view2131299558.setOnClickListener(null);
        view2131299558 = null;
        view2131299556.setOnClickListener(null);
        view2131299556 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
    }
}
