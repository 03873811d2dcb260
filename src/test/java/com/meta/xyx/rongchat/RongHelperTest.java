package com.meta.xyx.rongchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat starts for the signed-in user with a token the chat service's server (the setting's host) made for them. */
@RunWith(RobolectricTestRunner.class)
public class RongHelperTest {

    @Test
    public void signedInUserGetsAChatToken() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        RongHelper.init();

        Accounts.await(() -> !SharedPrefUtil.getString(MyApp.mContext, "rongyun_token", "").isEmpty());
        assertTrue(SharedPrefUtil.getString(MyApp.mContext, "rongyun_token", "").startsWith(user.getUserId() + ":"));
        assertEquals(user.getUserId(), RongHelper.userInfo.getUserId());
    }
}
