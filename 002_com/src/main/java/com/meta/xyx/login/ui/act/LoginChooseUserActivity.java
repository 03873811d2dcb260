/*
 * Lets a user who holds both a guest account and an existing account choose which one to keep.
 * initData reads both accounts from the intent and fills two cards with icon, name, balance and
 * gold. The first tap either keeps the guest by finishing, or switches the screen into a
 * confirmation step through doubleConfirm. In that step one button logs in with the existing
 * account's uuid through LoginViewModel. That view model's success, failure and analytics LiveData
 * then drive onLoginSuccess, onLoginFailed and analyticsLoginSuccess.
 */
package com.meta.xyx.login.ui.act;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.login.model.LoginFailedModel;
import com.meta.xyx.login.viewmodel.LoginViewModel;
import com.meta.xyx.provider.img.MetaImageLoader;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class LoginChooseUserActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.cv_guest_icon)
    CircleImageView cv_guest_icon;

    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;

    @BindView(R.id.tv_guest_cash)
    TextView tv_guest_cash;

    @BindView(R.id.tv_guest_gold)
    TextView tv_guest_gold;

    @BindView(R.id.relative_guest)
    RelativeLayout relative_guest;

    @BindView(R.id.space_guest_left)
    Space space_guest_left;

    @BindView(R.id.cv_user_icon)
    CircleImageView cv_user_icon;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_cash)
    TextView tv_user_cash;

    @BindView(R.id.tv_user_gold)
    TextView tv_user_gold;

    @BindView(R.id.tv_choose_login_hint)
    TextView tv_choose_login_hint;

    @BindView(R.id.btn_choose_guest)
    TextView btn_choose_guest;

    @BindView(R.id.btn_choose_user)
    TextView btn_choose_user;

    @BindView(R.id.frame_choose_login_user_loading)
    FrameLayout frame_choose_login_user_loading;

    @BindView(R.id.tv_choose_login_title)
    TextView tv_choose_login_title;

    @BindView(R.id.tv_choose_login_desc)
    TextView tv_choose_login_desc;

    /**
     * Both accounts come only from the intent in initData; they stay null if either extra is
     * missing, which later blocks the confirmed login.
     */
    private MetaUserInfo guest;

    private MetaUserInfo user;

    /**
     * Overwritten from the intent only when both accounts are present; if the login-type extra
     * itself is absent this becomes null. It is sent as a property on the success analytics
     * events.
     */
    private String loginType = "default";//登录方式

    private LoginViewModel mLoginViewModel;


    /**
     * False until doubleConfirm runs; while true, the two buttons take their confirmation meanings
     * in onClick and a successful login sends an extra event.
     */
    private boolean doubleConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4866,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4866,
                    new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose_user);
        ButterKnife.bind(this);

        initData();
        initViewModel();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4867, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4867, null, void.class);
            return;
        }
        Intent intent = getIntent();
        if (null != intent) {
            // Both account extras are required; with only one present, neither card is filled and
            // loginType keeps its default.
            if (intent.hasExtra("extra_choose_login_guest") && intent.hasExtra("extra_choose_login_user")) {
                loginType = intent.getStringExtra("extra_choose_login_login_type");
                guest = intent.getParcelableExtra("extra_choose_login_guest");
                user = intent.getParcelableExtra("extra_choose_login_user");

                setGuestInfo(guest);
                setUserInfo(user);
            }
        }
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4868, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4868, null, void.class);
            return;
        }
        // ViewModelProviders.of(this) scopes the view model to this activity, and observing with
        // this as owner ties each observer to the activity's lifecycle.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mLoginViewModel.getSuccessUserLiveData().observe(this, this::onLoginSuccess);
        mLoginViewModel.getFailedLiveData().observe(this, this::onLoginFailed);
        mLoginViewModel.getAnalyticsLiveData().observe(this, this::analyticsLoginSuccess);
    }

    private void setGuestInfo(MetaUserInfo guest){
        if (PatchProxy.isSupport(new Object[]{guest}, this, changeQuickRedirect, false, 4869,
                new Class[]{MetaUserInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{guest}, this, changeQuickRedirect, false, 4869,
                    new Class[]{MetaUserInfo.class}, void.class);
            return;
        }
        // A null account leaves the card as the layout shows it.
        if (null == guest) return;
        MetaImageLoader.getInstance().showBitmapImage(this, guest.getUserIcon(), cv_guest_icon, R.drawable.app_icon_placeholder);
        tv_guest_name.setText(guest.getUserName());
        // The balance string is read as hundredths: "1234" becomes 1234 / 100 = 12.34 and is shown
        // as 12.34 with the cash suffix; Locale.CHINESE keeps the decimal point a dot. A null or
        // non-numeric balance makes Float.parseFloat throw.
        tv_guest_cash.setText(String.format(Locale.CHINESE, "%.2f现金", Float.parseFloat(guest.getUserBalance()) / 100));
        tv_guest_gold.setText(String.format("%s金币", guest.getUserGold()));
    }

    private void setUserInfo(MetaUserInfo user){
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 4870,
                new Class[]{MetaUserInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{user}, this, changeQuickRedirect, false, 4870,
                    new Class[]{MetaUserInfo.class}, void.class);
            return;
        }
        if (null == user) return;
        MetaImageLoader.getInstance().showBitmapImage(this, user.getUserIcon(), cv_user_icon, R.drawable.app_icon_placeholder);
        tv_user_name.setText(user.getUserName());
        // Same conversion as the guest card; for example, a balance of "50" shows as 0.50.
        tv_user_cash.setText(String.format(Locale.CHINESE, "%.2f现金", Float.parseFloat(user.getUserBalance())/100));
        tv_user_gold.setText(String.format("%s金币", user.getUserGold()));
    }

    @OnClick({R.id.btn_choose_guest, R.id.btn_choose_user})
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4871, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 4871,
                    new Class[]{View.class}, void.class);
            return;
        }
        // Returns early when OneClickUtil.checkQuikClick reports true for this view id, so a
        // repeated tap does not act twice.
        if (OneClickUtil.checkQuikClick(v.getId())) return;

        // The button ids keep their old roles after doubleConfirm relabels them. btn_choose_guest,
        // now the agreeing button, logs in as the existing account. btn_choose_user backs out by
        // finishing without a login.
        if (doubleConfirm) {
            switch (v.getId()) {
                case R.id.btn_choose_user://选择老用户
                    finish();
                    break;
                case R.id.btn_choose_guest://坚持使用
                    // Login needs a non-guest existing account with a non-empty uuid and a created
                    // view model; otherwise the tap does nothing and the loading overlay stays
                    // hidden.
                    if(null != user && !user.isGuest() &&
                            !TextUtils.isEmpty(user.getUuId()) && null != mLoginViewModel){
                        showLoading();
                        mLoginViewModel.loginUseUuid(user.getUuId());
                    }
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.btn_choose_user://选择老用户
                    AnalyticsHelper.analyticsCountEvent("event_new_guest_login_choose_old");
                    // Choosing the existing account does not log in yet; it only switches the
                    // screen into the confirmation step.
                    doubleConfirm();
                    break;
                case R.id.btn_choose_guest://坚持使用
                    AnalyticsHelper.analyticsCountEvent("event_new_guest_login_choose_guest");
                    finish();
                    break;
            }
        }
    }

    private void doubleConfirm(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4872, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4872, null, void.class);
            return;
        }
        // Hides the title, description and guest card and rewrites the hint and button labels,
        // leaving only the existing account's card to confirm.
        tv_choose_login_title.setVisibility(View.INVISIBLE);
        tv_choose_login_desc.setVisibility(View.INVISIBLE);
        tv_choose_login_hint.setText("您将使用下方帐号登录\n之前设备游客帐号将注销");
        tv_choose_login_hint.setTextSize(24f);
        tv_choose_login_hint.setTypeface(Typeface.DEFAULT_BOLD);
        space_guest_left.setVisibility(View.GONE);
        relative_guest.setVisibility(View.GONE);

        btn_choose_guest.setText("好的");
        btn_choose_user.setText("再想想");

        // Set last, so the next click in onClick takes the confirmation branch.
        doubleConfirm = true;
    }

    @Override
    public String setActName() {
        return "activity:选择登录用户界面";
    }


        public void analyticsLoginSuccess(String loginType) {
        if (PatchProxy.isSupport(new Object[]{loginType}, this, changeQuickRedirect, false, 4873,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{loginType}, this, changeQuickRedirect, false, 4873,
                    new Class[]{String.class}, void.class);
            return;
        }
        // The view model's login type picks the event name, while this.loginType from the intent
        // goes in as a property. An unknown type sends nothing, and a null value would make the
        // string switch throw.
        switch (loginType) {
            case "wechat":
                Analytics.kind("event_new_guest_login_wechat_success")
                        .put("loginType", this.loginType)
                        .send();
                break;
            case "qq":
                Analytics.kind("event_new_guest_login_qq_success")
                        .put("loginType", this.loginType)
                        .send();
                break;
            case "phone":
                Analytics.kind("event_new_guest_login_phone_success")
                        .put("loginType", this.loginType)
                        .send();
                break;
            default:

                break;

        }

    }

    public void onLoginSuccess(MetaUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, 4874,
                new Class[]{MetaUserInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{userInfo}, this, changeQuickRedirect, false, 4874,
                    new Class[]{MetaUserInfo.class}, void.class);
            return;
        }
        hideLoading();

        // Sends this extra event only for logins started from the confirmation step.
        if (doubleConfirm){
            Analytics.kind("event_new_guest_login_choose_old_success").send();
        }

        ToastUtil.show(this, "登录成功");

        // Success and failure both end this screen after hiding the loading overlay and showing a
        // toast.
        finish();
    }

    public void onLoginFailed(LoginFailedModel failedModel) {
        if (PatchProxy.isSupport(new Object[]{failedModel}, this, changeQuickRedirect, false, 4875,
                new Class[]{LoginFailedModel.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{failedModel}, this, changeQuickRedirect, false, 4875,
                    new Class[]{LoginFailedModel.class}, void.class);
            return;
        }
        hideLoading();
        ToastUtil.show(this, "登录失败");
        finish();
    }

    private void showLoading(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4876, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4876, null, void.class);
            return;
        }
        // Shown while loginUseUuid is pending; only onLoginSuccess and onLoginFailed hide it
        // again.
        frame_choose_login_user_loading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4877, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4877, null, void.class);
            return;
        }
        frame_choose_login_user_loading.setVisibility(View.GONE);
    }
}
