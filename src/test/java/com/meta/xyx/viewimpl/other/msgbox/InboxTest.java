package com.meta.xyx.viewimpl.other.msgbox;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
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

/** The inbox's mails come from the server; tapping a mail with gold takes it, once. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void mailGoldIsTakenOnce() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        User account = BackendServer.store().user(user.getUuId());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentNotifyBox box = new FragmentNotifyBox();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, box).commitNow();
        RecyclerView list = box.getView().findViewById(R.id.rv_msg_box);
        Accounts.await(() -> state(list).startsWith("领取"));

        list.getChildAt(0).performClick();
        Accounts.await(() -> "已读".equals(state(list)));
        assertEquals(100, account.gold);
        list.getChildAt(0).performClick();
        Thread.sleep(300);
        Accounts.await(() -> "已读".equals(state(list)));
        assertEquals(100, account.gold);
    }

    private static String state(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_box_state)).getText().toString();
    }
}
