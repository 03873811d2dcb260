package com.meta.xyx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.box.wxapi.WXEntryActivity;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.login.ui.act.CommonLoginActivity;
import com.meta.xyx.login.ui.act.LoginChooseUserActivity;
import com.meta.xyx.login.ui.act.NewPhoneLoginActivity;
import com.meta.xyx.utils.MetaUserUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login screens against the server: phone login takes only the SMS code the server issued; the
 * three-way login signs in a guest while the QQ and WeChat stand-ins sign in nobody; a phone that
 * already belongs to another account leads to the account choice; WeChat's answer through
 * WXEntryActivity signs in with the code that WeChat granted.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Accounts.startApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void phoneLoginFromTheLoginScreen() throws Exception {
        MetaUserInfo guest = Accounts.guest();
        LoginRouter.INSTANCE.oldLogin(app, LoginRouter.LOGIN_TYPE_EDIT_USER);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.login_edituser_hint_msg), text(login, R.id.tvNormalLoginMsg));
        login.findViewById(R.id.clNormalPhoneLogin).performClick();
        Intent phoneLogin = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());

        NewPhoneLoginActivity phone = Robolectric.buildActivity(NewPhoneLoginActivity.class, phoneLogin).setup().get();
        tap(phone, R.id.btn_phone_login_get_code);
        assertEquals(app.getString(R.string.withdraw_input_phone), text(phone, R.id.tv_phone_login_error_hint));
        type(phone, R.id.et_phone_login_phone, "1380000000");
        tap(phone, R.id.btn_phone_login_get_code);
        Accounts.await(() -> "请输入正确的手机号".equals(text(phone, R.id.tv_phone_login_error_hint)));
        type(phone, R.id.et_phone_login_phone, "13800000001");
        tap(phone, R.id.btn_phone_login_get_code);
        Accounts.await(() -> BackendServer.store().smsCode("13800000001") != null);
        tap(phone, R.id.btn_phone_login);
        assertEquals(app.getString(R.string.account_destroy_input_code), text(phone, R.id.tv_phone_login_error_hint));
        type(phone, R.id.et_phone_login_verify_code, "000000");
        tap(phone, R.id.btn_phone_login);
        Accounts.await(() -> "验证码错误".equals(text(phone, R.id.tv_phone_login_error_hint)));

        type(phone, R.id.et_phone_login_verify_code, BackendServer.store().smsCode("13800000001"));
        tap(phone, R.id.btn_phone_login);
        Accounts.await(phone::isFinishing);
        assertEquals(guest.getUuId(), MetaUserUtil.getCurrentUser().getUuId());
        assertEquals("13800000001", BackendServer.store().user(guest.getUuId()).phone);
    }

    @Test
    public void aClashingPhoneLeadsToTheChoice() throws Exception {
        MetaUserInfo owner = Accounts.guest();
        BackendServer.store().user(owner.getUuId()).phone = "13800000002";
        MetaUserUtil.outLogin();
        Accounts.guest();

        LoginRouter.INSTANCE.startPhoneLogin(app, "default");
        NewPhoneLoginActivity phone = Robolectric.buildActivity(NewPhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(phone, R.id.et_phone_login_phone, "13800000002");
        tap(phone, R.id.btn_phone_login_get_code);
        Accounts.await(() -> BackendServer.store().smsCode("13800000002") != null);
        type(phone, R.id.et_phone_login_verify_code, BackendServer.store().smsCode("13800000002"));
        tap(phone, R.id.btn_phone_login);
        Accounts.await(phone::isFinishing);

        Intent choice = shadowOf(phone).getNextStartedActivity();
        LoginChooseUserActivity choose = Robolectric.buildActivity(LoginChooseUserActivity.class, choice).setup().get();
        assertEquals(owner.getUserName(), text(choose, R.id.tv_user_name));
        tap(choose, R.id.btn_choose_user);
        assertEquals("再想想", text(choose, R.id.btn_choose_user));
        tap(choose, R.id.btn_choose_guest);
        Accounts.await(() -> owner.getUuId().equals(MetaUserUtil.getCurrentUser().getUuId()));
    }

    @Test
    public void threeLoginSignsInAGuestWhileQqSignsInNobody() throws Exception {
        LoginFromThreeActivity three = Robolectric.buildActivity(LoginFromThreeActivity.class).setup().get();
        tap(three, R.id.ll_qq_login);
        assertNull(MetaUserUtil.getCurrentUser());
        tap(three, R.id.btn_guest_login);
        Accounts.await(three::isFinishing);
        assertTrue(MetaUserUtil.getCurrentUser().isGuest());
    }

    @Test
    public void weChatSignInThroughWxEntryWithTheCodeWeChatGranted() throws Exception {
        MetaUserInfo guest = Accounts.guest();
        LoginRouter.INSTANCE.oldLogin(app, "");
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tap(login, R.id.rlNormalLoginWeChat);
        assertEquals("", BackendServer.store().user(guest.getUuId()).wxOpenId);

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = BackendServer.store().grantSignIn("wx", "wx-open-1");
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(granted);
        Accounts.await(login::isFinishing);
        assertEquals("wx-open-1", BackendServer.store().user(guest.getUuId()).wxOpenId);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button; the screens drop a second tap on a button within a second. */
    static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(1000);
    }
}
