package com.meta.xyx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpInit;
import com.meta.xyx.login.viewmodel.LoginViewModel;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.other.SettingsActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone login takes only the SMS code the server issued; a phone that already belongs to another
 * account is handed back for the account choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneLoginWithTheIssuedCodeAndAccountClash() throws Exception {
        Accounts.startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MetaUserInfo guest = Accounts.guest();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        LoginViewModel login = new LoginViewModel(MyApp.getApp());

        login.getPhoneVerifyCode("1380000000");
        Accounts.await(() -> login.getFailedLiveData().getValue() != null);
        assertEquals("请输入正确的手机号", login.getFailedLiveData().getValue().getErrMsg());
        login.getPhoneVerifyCode("13800000001");
        Accounts.await(() -> login.getVerifyCodeLiveData().getValue() != null);
        login.loginByPhone("13800000001", "000000");
        Accounts.await(() -> login.getFailedLiveData().getValue().getNeedFinish());
        assertEquals("验证码错误", login.getFailedLiveData().getValue().getErrMsg());

        login.loginByPhone("13800000001", BackendServer.store().smsCode("13800000001"));
        Accounts.await(() -> login.getSuccessUserLiveData().getValue() != null);
        assertEquals(guest.getUuId(), MetaUserUtil.getCurrentUser().getUuId());
        assertEquals("13800000001", BackendServer.store().user(guest.getUuId()).phone);
        assertEquals("phone", login.getAnalyticsLiveData().getValue());

        // another device's guest logs in with the same phone
        MetaUserUtil.outLogin();
        HttpInit.clearParamsCache();
        Accounts.guest();
        LoginViewModel other = new LoginViewModel(MyApp.getApp());
        other.getPhoneVerifyCode("13800000001");
        Accounts.await(() -> other.getVerifyCodeLiveData().getValue() != null);
        other.loginByPhone("13800000001", BackendServer.store().smsCode("13800000001"));
        Accounts.await(() -> other.getDifferentUserLiveData().getValue() != null);
        assertEquals(guest.getUuId(), other.getDifferentUserLiveData().getValue().getUuId());
        assertTrue(MetaUserUtil.getCurrentUser().isGuest());
    }
}
