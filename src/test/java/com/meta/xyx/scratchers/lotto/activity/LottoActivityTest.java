package com.meta.xyx.scratchers.lotto.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
 * The lotto sells a machine-picked ticket for the price in gold and refuses one it can't be paid
 * for.
 */
@RunWith(RobolectricTestRunner.class)
public class LottoActivityTest {

    @Test
    public void buysATicketForGold() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.gold = 150;
        // As ActivityRouter.startLottoActivity opens it.
        LottoActivity lotto = Robolectric.buildActivity(LottoActivity.class, new Intent().putExtra("sourceType", "")).setup().get();
        TextView info = lotto.findViewById(R.id.tv_lotto_info);
        Accounts.await(() -> info.getText().length() > 0);
        lotto.findViewById(R.id.tv_lotto_random).performClick();
        assertEquals("成功", buy(lotto));
        assertEquals(50, user.gold);
        assertEquals(1, user.lottoTickets.size());
        assertEquals("金币不足", buy(lotto));
        assertEquals(1, user.lottoTickets.size());
    }

    private String buy(LottoActivity lotto) throws InterruptedException {
        ShadowToast.reset();
        lotto.findViewById(R.id.tv_lotto_buy).performClick();
        Accounts.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
