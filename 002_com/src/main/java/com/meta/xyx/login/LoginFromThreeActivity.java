package com.meta.xyx.login;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.login.viewmodel.LoginViewModel;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.RoundImageView2;
import com.tencent.tauth.Tencent;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.ButterKnife;

/**
 * The login that the web pages and the game detail open: WeChat, QQ, phone or guest. WeChat and QQ
 * go through their SDKs, the phone to the phone login; a clash with another account leads to the
 * account choice.
 */
public class LoginFromThreeActivity extends BaseActivity {
    TextView tvPhoneLogin;
    RoundImageView2 ivRecommendIcon;
    RelativeLayout ivLogoIcon;
    TextView tvAppName;
    LinearLayout llUserTerm;
    TextView tvLoginHint;
    RelativeLayout llQqLogin;
    RelativeLayout llWechatLogin;
    Button btnGuestLogin;
    TextView tv_lucky_card_hint;
    RelativeLayout rlLoginRoot;
    AVLoadingIndicatorView avi;
    FrameLayout rlLoading;
    TextView tvDescription;
    ImageButton btnClose;
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_from_three);
        ButterKnife.bind(this);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getSuccessUserLiveData().observe(this, user -> {
            ToastUtil.show(this, getString(R.string.login_success));
            finish();
        });
        loginViewModel.getGuestLiveData().observe(this, guest -> finish());
        loginViewModel.getFailedLiveData().observe(this, failed -> {
            rlLoading.setVisibility(View.GONE);
            if (failed != null) {
                tvLoginHint.setText(failed.getErrMsg());
            }
        });
        loginViewModel.getCancelLiveData().observe(this, cancel -> rlLoading.setVisibility(View.GONE));
        loginViewModel.getDifferentUserLiveData().observe(this, user -> {
            LoginRouter.INSTANCE.startLoginChoose(this, MetaUserUtil.getCurrentUser(), user);
            finish();
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_login:
                LoginRouter.INSTANCE.startPhoneLogin(this, "default");
                finish();
                break;
            case R.id.ll_qq_login:
                rlLoading.setVisibility(View.VISIBLE);
                loginViewModel.loginByQQ(this);
                break;
            case R.id.ll_wechat_login:
                rlLoading.setVisibility(View.VISIBLE);
                loginViewModel.loginByWeChat();
                break;
            case R.id.btn_guest_login:
                rlLoading.setVisibility(View.VISIBLE);
                loginViewModel.loginGuest();
                break;
            case R.id.btn_close:
            case R.id.rl_login_root:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    protected String setActName() {
        return "activity:三方登录";
    }
}
