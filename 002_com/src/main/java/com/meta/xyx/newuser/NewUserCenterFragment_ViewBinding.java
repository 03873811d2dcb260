/*
 * Binds the views of a NewUserCenterFragment's layout to the fragment's fields and routes clicks
 * on six of them to the fragment's single onClick method. The constructor looks up each view in
 * the given source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference so the listener can be removed later. unbind may
 * run only once after construction: it nulls every fragment field the constructor filled and
 * detaches every listener, so the views no longer lead back to the fragment.
 */
package com.meta.xyx.newuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.provider.widget.RoundFrameLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewUserCenterFragment_ViewBinding implements Unbinder {

    /**
     * Redirect hook read by every guarded method here and in the listeners. When it is set and
     * reports support for a call, the method hands the call to it instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment that receives the bound views; it is null after unbind, which is how a second
     * unbind is detected.
     */
    private NewUserCenterFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners. The setting icon has no
     * fragment field, so its entry below is its only reference.
     */
    private View cvNewUserHeadView;
    private View tvNewUserNameView;
    private View tvNewUserSignView;
    private View relativeNewUserGoldView;
    private View relativeNewUserMoneyView;
    private View ivNewUserSettingView;

    /**
     * Must run on the UI thread. Each Utils lookup throws if the id is missing from source, and
     * the casting lookups also throw if the view has another type; the quoted text names the field
     * or method in that message. So a layout change that drops or retypes one of these ids fails
     * here at bind time rather than later.
     */
    @UiThread
    public NewUserCenterFragment_ViewBinding(final NewUserCenterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cv_new_user_head, "field 'cvNewUserHead' and method 'onClick'");
        target.cvNewUserHead = Utils.castView(view, R.id.cv_new_user_head, "field 'cvNewUserHead'", CircleImageView.class);
        cvNewUserHeadView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, then forwards to the fragment. All six clickable views share the one onClick,
        // which receives the clicked view v to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // If the redirect supports this click, the click is dispatched there and the
                // fragment's onClick is skipped; the same guard sits in each listener below and in
                // unbind.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6948, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6948, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_user_name, "field 'tvNewUserName' and method 'onClick'");
        target.tvNewUserName = Utils.castView(view, R.id.tv_new_user_name, "field 'tvNewUserName'", TextView.class);
        tvNewUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6949, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6949, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_user_sign, "field 'tvNewUserSign' and method 'onClick'");
        target.tvNewUserSign = Utils.castView(view, R.id.tv_new_user_sign, "field 'tvNewUserSign'", TextView.class);
        tvNewUserSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6950, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6950, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_new_user_gold, "field 'relativeNewUserGold' and method 'onClick'");
        target.relativeNewUserGold = Utils.castView(view, R.id.relative_new_user_gold, "field 'relativeNewUserGold'", RelativeLayout.class);
        relativeNewUserGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6951, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6951, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_new_user_money, "field 'relativeNewUserMoney' and method 'onClick'");
        target.relativeNewUserMoney = Utils.castView(view, R.id.relative_new_user_money, "field 'relativeNewUserMoney'", RelativeLayout.class);
        relativeNewUserMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6952, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6952, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });

        // These views get no listeners, so nothing is kept for them here, and unbind only clears
        // them on the fragment.
        target.roundNewUserBanner = Utils.findRequiredViewAsType(source, R.id.round_new_user_banner, "field 'roundNewUserBanner'", RoundFrameLayout.class);
        // findRequiredView returns a plain View, so no type check is made for this one.
        target.viewNewUserSplitLineTop = Utils.findRequiredView(source, R.id.view_new_user_split_line_top, "field 'viewNewUserSplitLineTop'");
        target.bannerNewUser = Utils.findRequiredViewAsType(source, R.id.banner_new_user, "field 'bannerNewUser'", Banner.class);
        target.recyclerNewUserMenu = Utils.findRequiredViewAsType(source, R.id.recycler_new_user_menu, "field 'recyclerNewUserMenu'", RecyclerView.class);
        target.tvNewUserGold = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gold, "field 'tvNewUserGold'", TextView.class);
        target.tvNewUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_new_user_money, "field 'tvNewUserMoney'", TextView.class);

        // This view has a click method but no fragment field, so nothing is stored on target for
        // it.
        view = Utils.findRequiredView(source, R.id.iv_new_user_setting, "method 'onClick'");
        ivNewUserSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6953, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6953, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the bindings so the views stop holding the fragment through the listeners, which
     * capture target. Subclasses that override it must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6947, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6947, null, Void.TYPE);
            return;
        }
        // target is read into a local and the field is nulled first, so a second call reaches the
        // exception instead of clearing fields again.
        NewUserCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cvNewUserHead = null;
        target.tvNewUserName = null;
        target.tvNewUserSign = null;
        target.relativeNewUserGold = null;
        target.relativeNewUserMoney = null;
        target.roundNewUserBanner = null;
        target.viewNewUserSplitLineTop = null;
        target.bannerNewUser = null;
        target.recyclerNewUserMenu = null;
        target.tvNewUserGold = null;
        target.tvNewUserMoney = null;

        // The fragment fields were just nulled, so the saved views are the only way to reach these
        // listeners. Each listener is removed before its saved reference is dropped.
        cvNewUserHeadView.setOnClickListener(null);
        cvNewUserHeadView = null;
        tvNewUserNameView.setOnClickListener(null);
        tvNewUserNameView = null;
        tvNewUserSignView.setOnClickListener(null);
        tvNewUserSignView = null;
        relativeNewUserGoldView.setOnClickListener(null);
        relativeNewUserGoldView = null;
        relativeNewUserMoneyView.setOnClickListener(null);
        relativeNewUserMoneyView = null;
        ivNewUserSettingView.setOnClickListener(null);
        ivNewUserSettingView = null;
    }
}
