package com.meta.xyx.viewimpl.other.msgbox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inbox opens on the asked tab; its mails come from the server and a mail's gold is taken once. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void inboxTabsAndMailGoldTakenOnce() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        User account = BackendServer.store().user(user.getUuId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class).putExtra("INDEX", 1);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        ViewPager pager = inbox.findViewById(R.id.vp_msg_box);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView campaigns = ((MsgBoxViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_msg_box);
        Accounts.await(() -> state(campaigns).equals("去看看"));

        inbox.findViewById(R.id.tv_tab_notify).performClick();
        assertEquals(0, pager.getCurrentItem());
        RecyclerView mails = ((MsgBoxViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_msg_box);
        Accounts.await(() -> state(mails).startsWith("领取"));
        mails.getChildAt(0).performClick();
        Accounts.await(() -> "已读".equals(state(mails)));
        assertEquals(100, account.gold);
        mails.getChildAt(0).performClick();
        Thread.sleep(300);
        Accounts.await(() -> "已读".equals(state(mails)));
        assertEquals(100, account.gold);
    }

    private static String state(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_box_state)).getText().toString();
    }
}
