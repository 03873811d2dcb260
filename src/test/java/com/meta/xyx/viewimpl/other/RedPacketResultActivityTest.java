package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The red packet's result page shows its details; an empty packet tops up nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketResultActivityTest {

    @Test
    public void showsTheDetailsOfAnEmptyPacket() throws Exception {
        Accounts.startApp();
        RedPacketResultActivity result = Robolectric.buildActivity(RedPacketResultActivity.class,
                new Intent().putExtra("redPacketCashValue", 0).putExtra("redPacketCoinValue", 0)).setup().get();
        assertEquals("红包明细", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
    }
}
