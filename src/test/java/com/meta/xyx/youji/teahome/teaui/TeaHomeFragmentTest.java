package com.meta.xyx.youji.teahome.teaui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.scratchers.ScratcherGameActivity;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the server's tea-room toggle on, the home's money tab is the tea room: its lucky section shows the
 * server's cards and a tapped one opens the scratch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TeaHomeFragmentTest {

    @Test
    public void theTeaRoomTabShowsTheCardsAndOpensOne() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // The server turns the tea room on; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty(ToggleControl.CONTROL_IS_TEA_ROOM, true);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_IS_TEA_ROOM, false));

        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_battle2).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        TeaHomeFragment tab = (TeaHomeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView sections = (RecyclerView) tab.getView();
        RecyclerView[] cards = new RecyclerView[1];
        Accounts.await(() -> {
            sections.measure(0, 0);
            sections.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder lucky = sections.findViewHolderForAdapterPosition(2);
            cards[0] = lucky == null ? null : lucky.itemView.findViewById(R.id.rc_container);
            return cards[0] != null && cards[0].getAdapter().getItemCount() > 0;
        });
        assertEquals(3, cards[0].getAdapter().getItemCount());
        assertEquals("幸运刮刮卡", ((TextView) sections.findViewById(R.id.tv_lucky_time_tips)).getText().toString());
        cards[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent scratch = shadowOf(home).getNextStartedActivity();
        assertEquals(ScratcherGameActivity.class.getName(), scratch.getComponent().getClassName());
        assertEquals(2, scratch.getIntExtra("cardId", 0));
        assertEquals(100, scratch.getIntExtra("cashValue", 0));
    }
}
