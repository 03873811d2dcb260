/*
 * Binds the views of a GameLibraryFragmentLegacy layout into the fragment's fields and hooks nine
 * of them to the fragment's onViewClicked, then undoes both in unbind. The constructor looks each
 * view up in source by id and casts it to the field's type. For clickable views it also installs a
 * debouncing listener and keeps the untyped view in one of the numbered view fields. unbind uses
 * those kept views to remove the listeners, nulls every bound field on the fragment and drops its
 * own target. It can therefore run only once per binding; a second call throws.
 */
package com.meta.xyx.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.utils.view.CountDownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameLibraryFragmentLegacy_ViewBinding implements Unbinder {
    /**
     * Hook read by PatchProxy in unbind; when PatchProxy reports a replacement, that replacement
     * runs and the method body is skipped. Each listener class below declares its own copy, so
     * each handler can be redirected separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment that receives the views. It is set in the constructor and cleared first in
     * unbind, so a null value marks a binding that has already been released.
     */
    private GameLibraryFragmentLegacy target;

    /**
     * Clickable views, kept only so unbind can detach their listeners. view2131297225 and
     * view2131297639 have no matching field on the fragment, so these fields are the binding's
     * only references to them.
     */
    private View view2131297222;
    private View view2131297223;
    private View view2131297220;
    private View view2131297227;
    private View view2131297228;
    private View view2131297646;
    private View view2131297645;
    private View view2131297225;
    private View view2131297639;


    /**
     * Runs on the main thread against an inflated layout. Every lookup is required: if an id is
     * absent or a view has the wrong class, Butter Knife throws an IllegalStateException whose
     * message includes the quoted description. Fields bound before that point stay set on target.
     */
    @UiThread
    public GameLibraryFragmentLegacy_ViewBinding(final GameLibraryFragmentLegacy target, View source) {
        this.target = target;

        View view;
        // The toolbar is needed only as a plain View, so no cast is done.
        target.mToolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'mToolbarView'");
        target.mRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Clickable views are looked up untyped and then cast separately, because the same untyped
        // reference is both stored in view2131297222 and given the listener.
        view = Utils.findRequiredView(source,
                R.id.personal_icon, "field 'personalIcon' and method 'onViewClicked'");
        // castView throws if the view at personal_icon is not a CircleImageView or a subclass of
        // it.
        target.personalIcon = Utils.castView(view, R.id.personal_icon, "field 'personalIcon'", CircleImageView.class);
        view2131297222 = view;
        // DebouncingOnClickListener passes a click on to doClick only when no other debounced
        // click is still being handled, so a fast double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // If PatchProxy reports a replacement for this handler, the replacement runs and
                // the fragment callback is skipped. The same number goes to both calls and differs
                // for each handler.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6356, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6356, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // This uses the constructor's final target, not this.target. Clearing this.target
                // in unbind therefore does not stop the handler; only removing the listener does.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as personalIcon: the view is cast into redPacketIcon, kept in
        // view2131297223, and its clicks are forwarded to onViewClicked.
        view = Utils.findRequiredView(source,
                R.id.red_packet_icon, "field 'redPacketIcon' and method 'onViewClicked'");
        target.redPacketIcon = Utils.castView(view, R.id.red_packet_icon, "field 'redPacketIcon'", ImageView.class);
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6357, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6357, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        // flSearch is cast to ImageView, so the layout must place an ImageView or a subclass at
        // fl_search.
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", ImageView.class);
        view2131297220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6358, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6358, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        // flMsg is bound as a field but gets no listener; the clickable one is the separate
        // fl_msg_small view further down.
        target.flMsg = Utils.findRequiredViewAsType(source,
                R.id.fl_msg, "field 'flMsg'", ImageView.class);
        target.refresh = Utils
                .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source,
                R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        // tvRedPacket is typed as the app's CountDownTextView, so a plain TextView at
        // tv_red_packet would fail the cast.
        target.tvRedPacket = Utils
                .findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", CountDownTextView.class);
        // relative_gold and relative_money are RelativeLayout containers clickable as a whole,
        // while their text children tv_main_gold and tv_main_money are bound without listeners.
        view = Utils.findRequiredView(source,
                R.id.include_relative_gold, "field 'relative_gold' and method 'onViewClicked'");
        target.relative_gold = Utils.castView(view, R.id.include_relative_gold, "field 'relative_gold'", RelativeLayout.class);
        view2131297227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6359, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6359, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.tv_main_gold = Utils.findRequiredViewAsType(source,
                R.id.tv_main_gold, "field 'tv_main_gold'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.include_relative_money, "field 'relative_money' and method 'onViewClicked'");
        target.relative_money = Utils.castView(view, R.id.include_relative_money, "field 'relative_money'", RelativeLayout.class);
        view2131297228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6360, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6360, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.tv_main_money = Utils.findRequiredViewAsType(source,
                R.id.tv_main_money, "field 'tv_main_money'", TextView.class);
        // The youji and task_lib tab rows are clickable LinearLayouts. Their icon and label
        // children are bound as plain fields with no listeners of their own.
        view = Utils.findRequiredView(source,
                R.id.lin_home_tab_youji, "field 'lin_home_tab_youji' and method 'onViewClicked'");
        target.lin_home_tab_youji = Utils.castView(view, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji'", LinearLayout.class);
        view2131297646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6361, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6361, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.iv_home_tab_youji = Utils.findRequiredViewAsType(source,
                R.id.iv_home_tab_youji, "field 'iv_home_tab_youji'", ImageView.class);
        target.tv_home_tab_youji = Utils.findRequiredViewAsType(source,
                R.id.tv_home_tab_youji, "field 'tv_home_tab_youji'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.lin_home_tab_task_lib, "field 'lin_home_tab_task_lib' and method 'onViewClicked'");
        target.lin_home_tab_task_lib = Utils.castView(view, R.id.lin_home_tab_task_lib, "field 'lin_home_tab_task_lib'", LinearLayout.class);
        view2131297645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6362, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6362, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.iv_home_tab_task = Utils.findRequiredViewAsType(source,
                R.id.iv_home_tab_task, "field 'iv_home_tab_task'", ImageView.class);
        target.tv_home_tab_task = Utils.findRequiredViewAsType(source,
                R.id.tv_home_tab_task, "field 'tv_home_tab_task'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source,
                R.id.ll_bg, "field 'll_bg'", LinearLayout.class);

        // fl_msg_small needs only a listener, so no fragment field is written and the raw view
        // goes into view2131297225. findRequiredView still throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.fl_msg_small, "method 'onViewClicked'");
        view2131297225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6363, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6363, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // lin_home_tab_discover is likewise click-only; view2131297639 is the only reference kept
        // to it.
        view = Utils.findRequiredView(source, R.id.lin_home_tab_discover, "method " + "'onViewClicked'");
        view2131297639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6364, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6364, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Releases the binding: the first call clears everything, and any later call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A patch registered for this method replaces the whole release sequence, including the
        // repeated-call check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6355, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6355, null, Void.TYPE);
            return;
        }
        // Read into a local so the field can be cleared before the fragment's fields are touched.
        GameLibraryFragmentLegacy target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings " + "already cleared.");
        } else {
            // Clearing target first makes a repeated call hit the exception above. Otherwise it
            // would go on to call setOnClickListener on already-nulled view fields and fail with a
            // NullPointerException.
            this.target = null;

            // Every one of the twenty fields set in the constructor is nulled, so the fragment no
            // longer holds views from the released layout.
            target.mToolbarView = null;
            target.mRecyclerView = null;
            target.personalIcon = null;
            target.redPacketIcon = null;
            target.flSearch = null;
            target.flMsg = null;
            target.refresh = null;
            target.mRlRoot = null;
            target.tvRedPacket = null;
            target.relative_gold = null;
            target.tv_main_gold = null;
            target.relative_money = null;
            target.tv_main_money = null;
            target.lin_home_tab_youji = null;
            target.iv_home_tab_youji = null;
            target.tv_home_tab_youji = null;
            target.lin_home_tab_task_lib = null;
            target.iv_home_tab_task = null;
            target.tv_home_tab_task = null;
            target.ll_bg = null;

            // Removing each listener breaks the chain from the view back to the fragment through
            // the target each listener captured. The view field is nulled only after its listener
            // is removed.
            this.view2131297222.setOnClickListener((View.OnClickListener) null);
            this.view2131297222 = null;
            this.view2131297223.setOnClickListener((View.OnClickListener) null);
            this.view2131297223 = null;
            this.view2131297220.setOnClickListener((View.OnClickListener) null);
            this.view2131297220 = null;
            this.view2131297227.setOnClickListener((View.OnClickListener) null);
            this.view2131297227 = null;
            this.view2131297228.setOnClickListener((View.OnClickListener) null);
            this.view2131297228 = null;
            this.view2131297646.setOnClickListener((View.OnClickListener) null);
            this.view2131297646 = null;
            this.view2131297645.setOnClickListener((View.OnClickListener) null);
            this.view2131297645 = null;
            this.view2131297225.setOnClickListener((View.OnClickListener) null);
            this.view2131297225 = null;
            this.view2131297639.setOnClickListener((View.OnClickListener) null);
            this.view2131297639 = null;

        }
    }

}
