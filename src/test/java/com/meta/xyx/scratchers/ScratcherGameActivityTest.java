package com.meta.xyx.scratchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A scratch card asks the server what it holds; a won prize is paid when taken, and a card
 * scratched in its refresh window is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratcherGameActivityTest {

    @Test
    public void theNewcomersCardWinsAndPays() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        long gold = user.gold;
        // As ActivityRouter.startScratchCardActivity(true, activity) opens it for a first start.
        ScratcherGameActivity card = Robolectric.buildActivity(ScratcherGameActivity.class, new Intent().putExtra("guide", true)).setup().get();
        card.findViewById(R.id.tv_scratch_cover).performClick();
        View obtain = card.findViewById(R.id.tv_scratch_obtain);
        Accounts.await(() -> obtain.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) card.findViewById(R.id.tv_scratch_result)).getText().toString().startsWith("恭喜获得"));
        obtain.performClick();
        Accounts.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.gold > gold);
    }

    @Test
    public void aCardInItsRefreshWindowIsRefused() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        Intent intent = new Intent().putExtra("cardId", 2).putExtra("cashValue", 100).putExtra("coinValue", 0);
        ScratcherGameActivity first = Robolectric.buildActivity(ScratcherGameActivity.class, intent).setup().get();
        first.findViewById(R.id.tv_scratch_cover).performClick();
        Accounts.await(() -> first.findViewById(R.id.tv_scratch_cover).getVisibility() == View.GONE);
        ScratcherGameActivity again = Robolectric.buildActivity(ScratcherGameActivity.class, intent).setup().get();
        again.findViewById(R.id.tv_scratch_cover).performClick();
        Accounts.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("卡片冷却中，请稍后再来", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_scratch_cover).getVisibility());
    }
}
