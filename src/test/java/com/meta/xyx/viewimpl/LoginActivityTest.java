package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older login screen opens; the login button waits for both fields, and a bad number or an empty code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginFormRefusesBadInput() throws Exception {
        Accounts.startApp();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_mobile_number);
        EditText code = activity.findViewById(R.id.et_login_verify_code);
        phone.setText("123");
        assertFalse(activity.findViewById(R.id.sign_in_button).isEnabled());
        code.setText("1234");
        assertTrue(activity.findViewById(R.id.sign_in_button).isEnabled());
        activity.attemptLogin();
        assertEquals("手机号格式不正确", phone.getError().toString());
        code.setText("");
        phone.setText("13800138000");
        activity.attemptLogin();
        assertEquals("验证码不能为空", code.getError().toString());
    }
}
