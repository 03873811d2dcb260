package com.meta.xyx.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meta.xyx.MyApp;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.SharedPrefUtil;

import core.meta.metaapp.shareMemory.InterfaceForDominus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat grab counter counts each packet the core reports and stops grabbing when the day's
 * grabs are used up.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketMgrTest {

    @Test
    public void countsAGrabAndStopsWhenNoneAreLeft() throws Exception {
        Accounts.startApp();
        SharedPrefUtil.saveInt(MyApp.mContext, RedPacketMgr.KEY_DEFAULT_ROB_COUNT, 1);
        RedPacketMgr mgr = RedPacketMgr.getInstance();
        mgr.start(false);
        assertTrue(mgr.isInRobbing());
        MyApp.mContext.sendBroadcast(new Intent(InterfaceForDominus.getSlaveLuckyMoneyNotificationIntentName()));
        Accounts.await(() -> mgr.getTodayCapturedRedPacketCount() == 1);
        assertEquals(0, mgr.getLeftRedPacketCount());
        assertFalse(mgr.isInRobbing());
    }
}
