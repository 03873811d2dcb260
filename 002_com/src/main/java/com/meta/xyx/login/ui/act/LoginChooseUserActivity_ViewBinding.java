package com.meta.xyx.login.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binds the account-choice screen's views and its two buttons to onClick. */
public class LoginChooseUserActivity_ViewBinding implements Unbinder {
    private LoginChooseUserActivity target;

    private View viewGuest;

    private View viewUser;

    @UiThread
    public LoginChooseUserActivity_ViewBinding(LoginChooseUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginChooseUserActivity_ViewBinding(final LoginChooseUserActivity target, View source) {
        this.target = target;
        target.cv_guest_icon = Utils.findRequiredViewAsType(source, R.id.cv_guest_icon, "field 'cv_guest_icon'", CircleImageView.class);
        target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
        target.tv_guest_cash = Utils.findRequiredViewAsType(source, R.id.tv_guest_cash, "field 'tv_guest_cash'", TextView.class);
        target.tv_guest_gold = Utils.findRequiredViewAsType(source, R.id.tv_guest_gold, "field 'tv_guest_gold'", TextView.class);
        target.relative_guest = Utils.findRequiredViewAsType(source, R.id.relative_guest, "field 'relative_guest'", RelativeLayout.class);
        target.space_guest_left = Utils.findRequiredViewAsType(source, R.id.space_guest_left, "field 'space_guest_left'", Space.class);
        target.cv_user_icon = Utils.findRequiredViewAsType(source, R.id.cv_user_icon, "field 'cv_user_icon'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_cash = Utils.findRequiredViewAsType(source, R.id.tv_user_cash, "field 'tv_user_cash'", TextView.class);
        target.tv_user_gold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tv_user_gold'", TextView.class);
        target.tv_choose_login_hint = Utils.findRequiredViewAsType(source, R.id.tv_choose_login_hint, "field 'tv_choose_login_hint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_choose_guest, "field 'btn_choose_guest' and method 'onClick'");
        target.btn_choose_guest = Utils.castView(view, R.id.btn_choose_guest, "field 'btn_choose_guest'", TextView.class);
        viewGuest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_user, "field 'btn_choose_user' and method 'onClick'");
        target.btn_choose_user = Utils.castView(view, R.id.btn_choose_user, "field 'btn_choose_user'", TextView.class);
        viewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frame_choose_login_user_loading = Utils.findRequiredViewAsType(source, R.id.frame_choose_login_user_loading, "field 'frame_choose_login_user_loading'", FrameLayout.class);
        target.tv_choose_login_title = Utils.findRequiredViewAsType(source, R.id.tv_choose_login_title, "field 'tv_choose_login_title'", TextView.class);
        target.tv_choose_login_desc = Utils.findRequiredViewAsType(source, R.id.tv_choose_login_desc, "field 'tv_choose_login_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginChooseUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cv_guest_icon = null;
        target.tv_guest_name = null;
        target.tv_guest_cash = null;
        target.tv_guest_gold = null;
        target.relative_guest = null;
        target.space_guest_left = null;
        target.cv_user_icon = null;
        target.tv_user_name = null;
        target.tv_user_cash = null;
        target.tv_user_gold = null;
        target.tv_choose_login_hint = null;
        target.btn_choose_guest = null;
        target.btn_choose_user = null;
        target.frame_choose_login_user_loading = null;
        target.tv_choose_login_title = null;
        target.tv_choose_login_desc = null;
        viewGuest.setOnClickListener(null);
        viewGuest = null;
        viewUser.setOnClickListener(null);
        viewUser = null;
    }
}
