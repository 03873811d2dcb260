package com.meta.xyx.redpacket;

import static org.junit.Assert.assertTrue;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat grab assistant's screen opens and its back button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketAssistActivityTest {

    @Test
    public void opensAndGoesBack() throws Exception {
        Accounts.startApp();
        RedPacketAssistActivity assist = Robolectric.buildActivity(RedPacketAssistActivity.class).setup().get();
        assist.findViewById(R.id.ib_left).performClick();
        assertTrue(assist.isFinishing());
    }
}
