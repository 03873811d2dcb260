/*
 * Binds a LoginActivity's views and handlers. The two-argument constructor looks up each view by
 * id under a root view and stores it in the activity's fields. Some views also get a text watcher
 * or a debounced click listener that forwards to an activity method, and those views are kept in
 * this object's own fields. unbind() clears the activity's view fields, then detaches every
 * listener this class added, using those kept references. unbind() may run once per binding; a
 * second call throws.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.LoadingToastView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which makes this field the already-unbound flag checked there.
   */
  private LoginActivity target;

  /**
   * Kept here, not read back from the activity, because unbind() nulls the activity's field before
   * it removes the watcher.
   */
  private View mobileNumberView;

  private TextWatcher mobileNumberWatcher;

  private View verifyCodeView;

  private TextWatcher verifyCodeWatcher;

  private View getVerifyCodeButton;

  private View wechatLoginButton;

  private View qqLoginButton;

  private View loginButton;

  private View wechatLoginSelectView;

  private View qqLoginSelectView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window; the
    // content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that also needs a listener, between its lookup and its cast.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string only feeds the exception message that a required lookup throws when
    // the id is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_mobile_number, "field 'mMobileNoView' and method 'afterTextChangedOnMobileNumber'");
    target.mMobileNoView = Utils.castView(view, R.id.et_mobile_number, "field 'mMobileNoView'", EditText.class);
    mobileNumberView = view;
    // Only afterTextChanged forwards to the activity; the other two methods stay empty because
    // TextWatcher declares all three.
    mobileNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedOnMobileNumber(editable);
      }
    };
    ((TextView) view).addTextChangedListener(mobileNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_verify_code, "field 'mVerifyCodeView' and method 'afterTextChangedOnVerifyCode'");
    target.mVerifyCodeView = Utils.castView(view, R.id.et_login_verify_code, "field 'mVerifyCodeView'", EditText.class);
    verifyCodeView = view;
    verifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedOnVerifyCode(editable);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login_verify_code, "field 'mGetVerifyCodeBtn' and method 'onClickGetVerifyCode'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.btn_login_verify_code, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeButton = view;
    // Butterknife's debouncing listener drops a click that arrives before its pending re-enable
    // has run on the main thread, so fast repeat taps don't call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mWechatLoginBtn' and method 'onClickWeChat'");
    target.mWechatLoginBtn = Utils.castView(view, R.id.btn_wechat_login, "field 'mWechatLoginBtn'", ImageButton.class);
    wechatLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'mQQLoginBtn' and method 'onClickQQ'");
    target.mQQLoginBtn = Utils.castView(view, R.id.btn_qq_login, "field 'mQQLoginBtn'", ImageButton.class);
    qqLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ();
      }
    });
    // Views without handlers are assigned straight to the activity and not kept here, since
    // unbind() has nothing to detach from them.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.sso_view_stub, "field 'mViewStub'", ViewStub.class);
    // No type is requested, so this field receives a plain View with no cast check.
    target.mSsoLayout = Utils.findRequiredView(source, R.id.sso_layout, "field 'mSsoLayout'");
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.loading_toast_view, "field 'mProgressView'", LoadingToastView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mLoginBtn' and method 'attemptLogin'");
    target.mLoginBtn = Utils.castView(view, R.id.sign_in_button, "field 'mLoginBtn'", Button.class);
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_login_select, "field 'btn_wechat_login_select' and method 'onClickWeChatSelect'");
    target.btn_wechat_login_select = Utils.castView(view, R.id.btn_wechat_login_select, "field 'btn_wechat_login_select'", CircleImageView.class);
    wechatLoginSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeChatSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login_select, "field 'btn_qq_login_select' and method 'onClickQQSelect'");
    target.btn_qq_login_select = Utils.castView(view, R.id.btn_qq_login_select, "field 'btn_qq_login_select'", CircleImageView.class);
    qqLoginSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQSelect();
      }
    });
    target.mDisclaimerView = Utils.findRequiredViewAsType(source, R.id.disclaimer_title_text, "field 'mDisclaimerView'", TextView.class);
    target.txtDebug = Utils.findRequiredViewAsType(source, R.id.txt_debug, "field 'txtDebug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reads and checks target before clearing it, so a repeated unbind() fails fast instead of
    // nulling fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they aren't reachable through it after
    // unbinding.
    target.toolbar = null;
    target.mMobileNoView = null;
    target.mVerifyCodeView = null;
    target.mGetVerifyCodeBtn = null;
    target.mWechatLoginBtn = null;
    target.mQQLoginBtn = null;
    target.mViewStub = null;
    target.mSsoLayout = null;
    target.mProgressView = null;
    target.mLoginBtn = null;
    target.ivIcon = null;
    target.btn_wechat_login_select = null;
    target.btn_qq_login_select = null;
    target.mDisclaimerView = null;
    target.txtDebug = null;

    ((TextView) mobileNumberView).removeTextChangedListener(mobileNumberWatcher);
    // removeTextChangedListener matches by instance, which is why the watcher created in the
    // constructor had to be stored.
    mobileNumberWatcher = null;
    mobileNumberView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeWatcher);
    verifyCodeWatcher = null;
    verifyCodeView = null;
    // Clearing the listener breaks the link from the view to the anonymous listener, which
    // captures target; without it the view would keep the activity reachable.
    getVerifyCodeButton.setOnClickListener(null);
    getVerifyCodeButton = null;
    wechatLoginButton.setOnClickListener(null);
    wechatLoginButton = null;
    qqLoginButton.setOnClickListener(null);
    qqLoginButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    wechatLoginSelectView.setOnClickListener(null);
    wechatLoginSelectView = null;
    qqLoginSelectView.setOnClickListener(null);
    qqLoginSelectView = null;
  }
}
