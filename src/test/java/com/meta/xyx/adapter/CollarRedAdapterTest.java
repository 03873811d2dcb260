package com.meta.xyx.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.bean.CollarRedClickBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;
import backend.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The home toolbar's timed red packets: the first is ready, the next counts down the time the server says is left;
 * the ready one, taken some seconds late, pays its gold, the day total shows it and the next counts anew from the
 * server; one still counting is not opened, and the server refuses it before its time; once its countdown ends in
 * the open popup it is taken at once and pays.
 */
@RunWith(RobolectricTestRunner.class)
public class CollarRedAdapterTest {

    @Test
    public void theReadyPacketPaysAndTheNextPaysWhenItsCountdownEnds() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        Context context = RuntimeEnvironment.getApplication();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(context)).setup().get();
        home.findViewById(R.id.include_red_packet_rl).performClick();
        RecyclerView row = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
            row = row != null ? row : window.findViewById(R.id.red_recyclerview);
        }
        RecyclerView packets = row;
        Accounts.await(() -> slot(packets, 1).findViewById(R.id.count_down).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, slot(packets, 0).findViewById(R.id.count_down).getVisibility());
        assertEquals("00:05:00", ((TextView) slot(packets, 1).findViewById(R.id.count_down)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        slot(packets, 0).findViewById(R.id.red_item_icon).performClick();
        Accounts.await(() -> user.redPackets.size() == 1);
        long gold = user.gold;
        assertTrue(gold > 0);
        TextView dayTotal = packets.getRootView().findViewById(R.id.gold_coin_number);
        Accounts.await(() -> dayTotal.getText().toString().equals(user.redPackets.get(0).get("amount").getAsString()));
        Thread.sleep(300); // the next tap a moment later, not a double tap
        slot(packets, 1).findViewById(R.id.red_item_icon).performClick();
        assertEquals("下个红包正在赶来，不要贪心哦！", ShadowToast.getTextOfLatestToast());

        String[] refused = new String[1];
        InterfaceDataManager.setCollarRedClick(null, new InterfaceDataManager.Callback<CollarRedClickBean>() {
            @Override
            public void success(CollarRedClickBean bean) {
                refused[0] = bean.getReturnType();
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                refused[0] = errorMessage.getMsg();
            }
        }, 1);
        Accounts.await(() -> refused[0] != null);
        assertEquals("NOT_READY", refused[0]);
        assertEquals(gold, user.gold);

        // The next one's time runs out in the open popup 300 s after the claim, not 300 s after the popup opened; the
        // server stand-in's clock is the wall clock, so its record of the first packet goes back by the same time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290));
        assertEquals(View.VISIBLE, slot(packets, 1).findViewById(R.id.count_down).getVisibility());
        user.redPackets.get(0).addProperty("time", user.redPackets.get(0).get("time").getAsLong() - 301_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, slot(packets, 1).findViewById(R.id.count_down).getVisibility());
        slot(packets, 1).findViewById(R.id.red_item_icon).performClick();
        Accounts.await(() -> user.redPackets.size() == 2);
        assertTrue(user.gold > gold);
    }

    private static View slot(RecyclerView packets, int position) {
        packets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        packets.layout(0, 0, 1080, 1920);
        return packets.findViewHolderForAdapterPosition(position).itemView;
    }
}
