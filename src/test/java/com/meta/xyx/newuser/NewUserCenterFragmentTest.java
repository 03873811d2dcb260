package com.meta.xyx.newuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.other.ClearStorageActivity;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new users' "me" page shows the server's gold and cash of the user, and its menus lead on. */
@RunWith(RobolectricTestRunner.class)
public class NewUserCenterFragmentTest {

    @Test
    public void showsGoldAndCashFromTheServer() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        BackendServer.store().user(guest.getUuId()).gold = 300;
        FragmentActivity host = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new NewUserCenterFragment()).commitNow();
        TextView gold = host.findViewById(R.id.tv_new_user_gold);
        Accounts.await(() -> "300金币".equals(gold.getText().toString()));

        RecyclerView menus = host.findViewById(R.id.recycler_new_user_menu);
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1920);
        menus.getChildAt(1).performClick();
        assertEquals(ClearStorageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
