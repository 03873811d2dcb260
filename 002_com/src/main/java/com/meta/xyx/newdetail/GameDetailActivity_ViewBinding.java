/*
 * Connects the game detail activity to its layout. The two-argument constructor looks up each
 * required view by resource id under a root view and casts it to the widget type of the matching
 * activity field. For eleven clickable views it also installs a debouncing listener that forwards
 * the click to the activity's onViewClick. The untyped references to those eleven views are kept
 * in this object so that unbind can detach their listeners later. unbind may run once: it nulls
 * the activity's view fields and these references, and a second call throws.
 */
package com.meta.xyx.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class GameDetailActivity_ViewBinding implements Unbinder {
    /**
     * Static hook shared by every listener and by unbind. Each of them passes it to
     * PatchProxy.isSupport, and when that reports support, the call goes through
     * PatchProxy.accessDispatchVoid and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields this object fills. unbind sets it to null, and unbind treats a
     * null value as proof that the bindings were already cleared.
     */
    private GameDetailActivity target;

    /**
     * Untyped references to the views that received click listeners. They point to the same
     * objects as the matching activity fields and exist only so unbind can call
     * setOnClickListener(null) on each one.
     */
    private View btnGameDetailView;
    private View btnDetailCareerView;
    private View btnDetailRewardView;
    private View btnDetailRecommendView;
    private View btnFloatGameDetailView;
    private View btnFloatDetailCareerView;
    private View btnFloatDetailRewardView;
    private View btnFloatDetailRecommendView;
    private View btnStartView;
    private View btnChallengeStartView;
    private View ivEventFloatView;

    @UiThread
    public GameDetailActivity_ViewBinding(GameDetailActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole window
        // content. The activity's content view must already be set; otherwise the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each description string names the field, and the method where there is one, so that a view
     * that is missing or of the wrong type produces a readable failure from Utils. Such a failure
     * stops the constructor partway, leaving the earlier activity fields set and the later ones
     * unset.
     */
    @UiThread
    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        this.target = target;

        // Views without a click handler are found and cast in a single call.
        target.ns_detail = Utils.findRequiredViewAsType(source, R.id.ns_detail, "field 'ns_detail'", MetaNestedParentLayout2.class);
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_game_score = Utils.findRequiredViewAsType(source, R.id.tv_game_score, "field 'tv_game_score'", TextView.class);
        target.tv_game_play_count = Utils.findRequiredViewAsType(source, R.id.tv_game_play_count, "field 'tv_game_play_count'", TextView.class);

        // This local is reused for each clickable view. findRequiredView fetches the view untyped,
        // castView checks it against the activity field's type, and the untyped reference is
        // stored for unbind.
        View view;

        view = Utils.findRequiredView(source, R.id.btn_game_detail, "field 'btn_game_detail' and method 'onViewClick'");
        target.btn_game_detail = Utils.castView(view, R.id.btn_game_detail, "field 'btn_game_detail'", Button.class);
        btnGameDetailView = view;
        // DebouncingOnClickListener calls doClick only for a click that is not suppressed by a
        // recent one, so a rapid double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only when the patch hook declines does the click reach the activity. All eleven
                // listeners call the same onViewClick, so the activity can tell them apart only
                // through the view passed in, for example by its id.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5639, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5639, new Class[]{View.class}, Void.TYPE);
                } else {
                    // p0 is the clicked view itself, so target.onViewClick receives the same
                    // object that is stored in btn_game_detail.
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_career, "field 'btn_detail_career' and method 'onViewClick'");
        target.btn_detail_career = Utils.castView(view, R.id.btn_detail_career, "field 'btn_detail_career'", Button.class);
        btnDetailCareerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5642, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5642, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_reward, "field 'btn_detail_reward' and method 'onViewClick'");
        target.btn_detail_reward = Utils.castView(view, R.id.btn_detail_reward, "field 'btn_detail_reward'", Button.class);
        btnDetailRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5643, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5643, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_recommend, "field 'btn_detail_recommend' and method 'onViewClick'");
        target.btn_detail_recommend = Utils.castView(view, R.id.btn_detail_recommend, "field 'btn_detail_recommend'", Button.class);
        btnDetailRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5644, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5644, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        // The floating tab container gets no listener of its own; only the four buttons bound
        // after it get click forwarding.
        target.container_detail_float_tab = Utils.findRequiredViewAsType(source, R.id.container_detail_float_tab, "field 'container_detail_float_tab'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_float_game_detail, "field 'btn_float_game_detail' and method 'onViewClick'");
        target.btn_float_game_detail = Utils.castView(view, R.id.btn_float_game_detail, "field 'btn_float_game_detail'", Button.class);
        btnFloatGameDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5645, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5645, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_float_detail_career, "field 'btn_float_detail_career' and method 'onViewClick'");
        target.btn_float_detail_career = Utils.castView(view, R.id.btn_float_detail_career, "field 'btn_float_detail_career'", Button.class);
        btnFloatDetailCareerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5646, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5646, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward' and method 'onViewClick'");
        target.btn_float_detail_reward = Utils.castView(view, R.id.btn_float_detail_reward, "field 'btn_float_detail_reward'", Button.class);
        btnFloatDetailRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5647, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5647, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_float_detail_recommend, "field 'btn_float_detail_recommend' and method 'onViewClick'");
        target.btn_float_detail_recommend = Utils.castView(view, R.id.btn_float_detail_recommend, "field 'btn_float_detail_recommend'", Button.class);
        btnFloatDetailRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5648, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5648, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
        // The start button is cast to the project's DownloadProgressButton instead of a plain
        // Button. Its click still goes through the same onViewClick path.
        target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", DownloadProgressButton.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5649, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5649, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_challenge_start, "field 'btn_challenge_start' and method 'onViewClick'");
        // A RelativeLayout is the clickable element here. Any view type can take the listener
        // because findRequiredView returns a plain View.
        target.btn_challenge_start = Utils.castView(view, R.id.btn_challenge_start, "field 'btn_challenge_start'", RelativeLayout.class);
        btnChallengeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5640, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5640, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });
        // btn_challenge is bound without a listener, so it has no untyped reference and is not
        // touched in unbind's listener cleanup.
        target.btn_challenge = Utils.findRequiredViewAsType(source, R.id.btn_challenge, "field 'btn_challenge'", Button.class);

        view = Utils.findRequiredView(source, R.id.iv_event_float, "field 'iv_event_float' and method 'onViewClick'");
        // iv_event_float is the only ImageView among the clickable views; its listener is set the
        // same way as the buttons'.
        target.iv_event_float = Utils.castView(view, R.id.iv_event_float, "field 'iv_event_float'", ImageView.class);
        ivEventFloatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5641, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5641, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClick(p0);
                }
            }
        });

        target.cloudLayout = Utils.findRequiredViewAsType(source, R.id.cloudLayout, "field 'cloudLayout'", LinearLayout.class);
        // bottom_line is stored as a plain View: findRequiredView performs no cast, so this lookup
        // can fail only when the id is missing.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The hook check comes before the null check. When the patch dispatch is taken, the method
        // returns without clearing anything and without throwing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5638, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5638, null, Void.TYPE);
            return;
        }
        // Copying target to a local and nulling the field before any clearing means a second call
        // finds null and throws, instead of calling setOnClickListener on references that have
        // already been nulled.
        GameDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the views. Any later use of these
        // fields before a new binding sees null.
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
        target.container_detail_float_tab = null;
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

        // Each listener is removed from the view itself because every anonymous listener holds
        // this binding and the activity. A view that outlives the unbind would otherwise keep both
        // reachable and could still call onViewClick.
        btnGameDetailView.setOnClickListener(null);
        btnGameDetailView = null;
        btnDetailCareerView.setOnClickListener(null);
        btnDetailCareerView = null;
        btnDetailRewardView.setOnClickListener(null);
        btnDetailRewardView = null;
        btnDetailRecommendView.setOnClickListener(null);
        btnDetailRecommendView = null;
        btnFloatGameDetailView.setOnClickListener(null);
        btnFloatGameDetailView = null;
        btnFloatDetailCareerView.setOnClickListener(null);
        btnFloatDetailCareerView = null;
        btnFloatDetailRewardView.setOnClickListener(null);
        btnFloatDetailRewardView = null;
        btnFloatDetailRecommendView.setOnClickListener(null);
        btnFloatDetailRecommendView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        btnChallengeStartView.setOnClickListener(null);
        btnChallengeStartView = null;
        ivEventFloatView.setOnClickListener(null);
        ivEventFloatView = null;
    }
}
