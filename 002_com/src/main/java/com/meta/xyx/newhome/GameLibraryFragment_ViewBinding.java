/*
 * Connects a GameLibraryFragment to its layout by finding each required view by id in a source
 * view, casting it to its field's type and storing it on the fragment. Nine of these views also
 * get a click listener that forwards to the fragment's single onViewClicked method. Views with a
 * listener are also kept in this object's own fields, because unbind needs them to remove the
 * listeners after the fragment's fields are cleared. unbind runs once per binding and throws on a
 * second call. Each listener and unbind first let Robust's PatchProxy take over when a replacement
 * is registered for that method id.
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

public class GameLibraryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameLibraryFragment target;
    /**
     * Each of these nine fields keeps a view that receives a click listener in the constructor.
     * unbind dereferences all of them, so the constructor must have finished before unbind runs.
     */
    private View view2131297193;
    private View view2131297194;
    private View view2131297191;
    private View view2131297198;
    private View view2131297199;
    private View view2131297747;
    private View view2131297746;
    private View view2131297196;
    private View view2131297741;

    /**
     * Every lookup is required: Utils throws if an id is missing from source or the view is not of
     * the requested class, and the quoted text names the field or method in that error. If it
     * throws part-way, the fields assigned earlier stay set on target.
     */
    @UiThread
    public GameLibraryFragment_ViewBinding(final GameLibraryFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so one lookup serves the
        // cast, the stored field and the listener.
        View view;
        target.mToolbarView = Utils.findRequiredView(source, R.id.include_toolbar, "field 'mToolbarView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The description names both the field and onViewClicked because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.include_personal_icon, "field 'personalIcon' and method 'onViewClicked'");
        target.personalIcon = Utils.castView(view, R.id.include_personal_icon, "field 'personalIcon'", CircleImageView.class);
        view2131297193 = view;
        // Butterknife's DebouncingOnClickListener drops clicks that come too soon after a handled
        // one and then calls doClick. Every doClick here forwards to the same onViewClicked, so
        // the fragment must tell the views apart from p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When PatchProxy reports a patch for this method id, the call goes to the patch
                // and onViewClicked is skipped.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6379, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6379, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // Follows the same steps as personalIcon: look up, cast to ImageView, keep the view for
        // unbind and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.include_red_packet_icon, "field 'redPacketIcon' and method 'onViewClicked'");
        target.redPacketIcon = Utils.castView(view, R.id.include_red_packet_icon, "field 'redPacketIcon'", ImageView.class);
        view2131297194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6380, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6380, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // The view under include_iv_main_bar_search must be an ImageView, or the cast throws.
        view = Utils.findRequiredView(source, R.id.include_iv_main_bar_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.include_iv_main_bar_search, "field 'flSearch'", ImageView.class);
        view2131297191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6381, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6381, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // flMsg, refresh, mRlRoot and tvRedPacket are bound as fields only, so this class does not
        // route their clicks to onViewClicked.
        target.flMsg = Utils.findRequiredViewAsType(source, R.id.include_iv_main_bar_msg, "field 'flMsg'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        // The view under include_red_packet_text must be a CountDownTextView or a subclass of it,
        // or the lookup throws.
        target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.include_red_packet_text, "field 'tvRedPacket'", CountDownTextView.class);
        // relative_gold and relative_money take clicks, while tv_main_gold and tv_main_money are
        // bound without a listener.
        view = Utils.findRequiredView(source, R.id.include_relative_gold, "field 'relative_gold' and method 'onViewClicked'");
        target.relative_gold = Utils.castView(view, R.id.include_relative_gold, "field 'relative_gold'", RelativeLayout.class);
        view2131297198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6382, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6382, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.tv_main_gold = Utils.findRequiredViewAsType(source, R.id.include_tv_main_bar_gold_num, "field 'tv_main_gold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.include_relative_money, "field 'relative_money' and method 'onViewClicked'");
        target.relative_money = Utils.castView(view, R.id.include_relative_money, "field 'relative_money'", RelativeLayout.class);
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6383, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6383, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.tv_main_money = Utils.findRequiredViewAsType(source, R.id.include_tv_main_bar_money, "field 'tv_main_money'", TextView.class);
        // For the youji and task entries only the LinearLayout container gets a listener, and its
        // ImageView and TextView are stored as plain fields.
        view = Utils.findRequiredView(source, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji' and method 'onViewClicked'");
        target.lin_home_tab_youji = Utils.castView(view, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji'", LinearLayout.class);
        view2131297747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6384, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6384, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.iv_home_tab_youji = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_youji, "field 'iv_home_tab_youji'", ImageView.class);
        target.tv_home_tab_youji = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_youji, "field 'tv_home_tab_youji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_home_tab_task, "field 'lin_home_tab_task' and method 'onViewClicked'");
        target.lin_home_tab_task = Utils.castView(view, R.id.lin_home_tab_task, "field 'lin_home_tab_task'", LinearLayout.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6385, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6385, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.iv_home_tab_task = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_task, "field 'iv_home_tab_task'", ImageView.class);
        target.tv_home_tab_task = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_task, "field 'tv_home_tab_task'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        // include_red_packet_rl and lin_home_tab_discover are bound for clicks only. The fragment
        // has no field for them, so each view is held only here until unbind.
        view = Utils.findRequiredView(source, R.id.include_red_packet_rl, "method 'onViewClicked'");
        view2131297196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6386, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6386, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_home_tab_discover, "method 'onViewClicked'");
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 6387, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 6387, new Class[]{View.class}, void.class);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * First lets a registered patch replace the whole unbind. Otherwise it drops the fragment's
     * view references and then removes each listener, so no view keeps a listener that captures
     * the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6378, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6378, null, void.class);
            return;
        }

        GameLibraryFragment target = this.target;
        // Fails fast on a second call, because this.target is nulled just below and the listener
        // fields would already be null as well.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so a field added to the constructor
        // needs a matching line in this list.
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
        target.lin_home_tab_task = null;
        target.iv_home_tab_task = null;
        target.tv_home_tab_task = null;
        target.ll_bg = null;

        // Uses the stored views rather than target's fields, because two listener views have no
        // field and the fields above are already null.
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131297191.setOnClickListener(null);
        view2131297191 = null;
        view2131297198.setOnClickListener(null);
        view2131297198 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131297747.setOnClickListener(null);
        view2131297747 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297196.setOnClickListener(null);
        view2131297196 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
    }
}
