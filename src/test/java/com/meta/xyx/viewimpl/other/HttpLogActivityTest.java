package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.adapter.HttpLogAdapter;
import com.meta.xyx.debuglib.DebugBridgeCore;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.HttpLogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6, the HTTP log debug screen: with the debug tool attached it lists the requests the app made, and empties the log. */
@RunWith(RobolectricTestRunner.class)
public class HttpLogActivityTest {

    @Test
    public void listsTheRequestsTheAppMade() throws Exception {
        DebugBridgeCore.i = true; // the desktop debug tool is attached
        Accounts.startApp();
        Accounts.guest();
        Accounts.await(() -> HttpLogUtil.getRecordList().stream().anyMatch(r -> r.getUrl().contains("user/loginByVisiter")));
        HttpLogActivity screen = Robolectric.setupActivity(HttpLogActivity.class);
        HttpLogAdapter adapter = (HttpLogAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        assertTrue(adapter.getData().stream().anyMatch(r -> r.getUrl().contains("user/loginByVisiter") && r.getCode() == 200));

        screen.cleanLog(null);
        assertEquals(0, HttpLogUtil.getRecordList().size());
    }
}
