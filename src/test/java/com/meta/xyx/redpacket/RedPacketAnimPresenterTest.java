package com.meta.xyx.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The play-time red packet asks the server what the play earned, shows itself for it, and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketAnimPresenterTest {

    @Test
    public void thePlayTimePacketShowsItsAmountAndOpens() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        long cash = user.cash;
        // As HomeAppListFragment.showRedPacket puts it on the screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        View view = View.inflate(home, R.layout.layout_red_packet_anim, null);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(view);
        RedPacketAnimPresenter packet = new RedPacketAnimPresenter(home, view);
        packet.setType(RedPacketAnimPresenter.Type.PlayTime);
        packet.fetchAmountAndSetVisible(125);
        assertEquals("您刚刚玩了: 2分钟05秒", ((TextView) view.findViewById(R.id.red_packet_subtitle)).getText().toString());
        Accounts.await(() -> packet.state() == RedPacketAnimPresenter.STATE_TREASURE_PREPARED);
        assertEquals(View.VISIBLE, view.findViewById(R.id.redpacket_root).getVisibility());
        assertTrue(user.cash > cash);
        view.findViewById(R.id.open_redpackage_button).performClick();
        assertEquals(RedPacketAnimPresenter.STATE_TREASURE_ANIMATION, packet.state());
    }
}
