package com.meta.xyx.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My income shows the balances from the server; turning gold into cash through the dialog takes the gold
 * that whole fen buy, pays them to the cash balance and shows the new balances.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    @Test
    public void goldTurnsIntoCash() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.gold = 301; // goldPerYuan in the data file is 10000: 100 gold a fen
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        TextView gold = income.findViewById(R.id.tv_wallet_gold);
        TextView money = income.findViewById(R.id.tv_wallet_money);
        Accounts.await(() -> String.valueOf(user.gold).equals(gold.getText().toString())
                && ((TextView) income.findViewById(R.id.tv_wallet_gold_rate)).getText().toString().startsWith("10000金币"));

        income.findViewById(R.id.tv_wallet_gold_convert).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        dialog.findViewById(R.id.tv_wallet_dialog_gold_convert_done).performClick();
        Accounts.await(() -> "1".equals(gold.getText().toString()));
        assertEquals(3, user.cash);
        Accounts.await(() -> "0.03".equals(money.getText().toString()));
    }
}
