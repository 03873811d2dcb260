package com.meta.xyx.youji.teahome.teaui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.scratchers.ScratcherGameActivity;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the server's tea-room toggle on, the home's money tab is the tea room: its lucky section shows the
 * server's cards and a tapped one opens the scratch screen; once scratched, it is not listed within its refresh time.
 */
@RunWith(RobolectricTestRunner.class)
public class TeaHomeFragmentTest {

    @Test
    public void theTeaRoomTabShowsTheCardsOpensOneAndHidesItScratched() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // The server turns the tea room on; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty(ToggleControl.CONTROL_IS_TEA_ROOM, true);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_IS_TEA_ROOM, false));

        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView cards = luckyCards(home);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("幸运刮刮卡", ((TextView) home.findViewById(R.id.tv_lucky_time_tips)).getText().toString());
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent scratch = shadowOf(home).getNextStartedActivity();
        assertEquals(ScratcherGameActivity.class.getName(), scratch.getComponent().getClassName());
        assertEquals(2, scratch.getIntExtra("cardId", 0));
        assertEquals(100, scratch.getIntExtra("cashValue", 0));

        // The card is scratched; the home opened again lists the others only, card 2 waiting out its refresh time.
        ScratcherGameActivity card = Robolectric.buildActivity(ScratcherGameActivity.class, scratch).setup().get();
        card.findViewById(R.id.tv_scratch_cover).performClick();
        Accounts.await(() -> card.findViewById(R.id.tv_scratch_cover).getVisibility() == View.GONE);
        card.findViewById(R.id.iv_scratch_back).performClick();
        home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<ScratcherListBeanData> left = ((ScratchCardAdapter) luckyCards(home).getAdapter()).getData();
        assertEquals(Arrays.asList(1, 3), left.stream().map(ScratcherListBeanData::getId).collect(Collectors.toList()));
    }

    /** The home's money tab, tapped: its lucky section's cards, once they came. */
    private static RecyclerView luckyCards(YoujiActivity home) throws InterruptedException {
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
        return cards[0];
    }
}
