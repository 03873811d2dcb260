package com.meta.xyx.adapter;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The row of timed red packets: the ready packet pays its gold when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CollarRedAdapterTest {

    @Test
    public void theReadyPacketPays() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        long gold = user.gold;
        // As the home fills its row from the server's packet times (0 = ready).
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView row = new RecyclerView(home);
        row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        home.setContentView(row);
        CollarRedAdapter adapter = new CollarRedAdapter(home, new ArrayList<>(Arrays.asList(0L, 300000L)));
        row.setAdapter(adapter);
        adapter.setGoldCoinTimeList(Arrays.asList(300000, 300000));
        adapter.refreshAllAdapter(Arrays.asList(0, 300000));
        row.measure(0, 0);
        row.layout(0, 0, 1080, 300);
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_item_icon).performClick();
        Accounts.await(() -> user.redPackets.size() == 1);
        assertTrue(user.gold > gold);
    }
}
