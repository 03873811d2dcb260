package com.meta.xyx.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meta.xyx.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a phone: a code sent to a mistyped number, the number corrected, the get-code button asks the server for a
 * code for the corrected number.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcePhoneLoginActivityTest {

    @Test
    public void aCorrectedNumberGetsItsOwnCode() throws Exception {
        Accounts.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForcePhoneLoginActivity.class).setAction("BINDING");
        ForcePhoneLoginActivity binding = Robolectric.buildActivity(ForcePhoneLoginActivity.class, intent).setup().get();
        LoginTest.type(binding, R.id.et_phone, "15012345670");
        LoginTest.tap(binding, R.id.tv_get_code);
        Accounts.await(() -> BackendServer.store().smsCode("15012345670") != null && !binding.findViewById(R.id.tv_get_code).isEnabled());

        LoginTest.type(binding, R.id.et_phone, "15012345678");
        assertTrue(binding.findViewById(R.id.tv_get_code).isEnabled());
        LoginTest.tap(binding, R.id.tv_get_code);
        Accounts.await(() -> BackendServer.store().smsCode("15012345678") != null);
    }
}
