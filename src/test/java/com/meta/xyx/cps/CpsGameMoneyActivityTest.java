package com.meta.xyx.cps;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The play-to-earn page lists the server's games that pay for play time.
 */
@RunWith(RobolectricTestRunner.class)
public class CpsGameMoneyActivityTest {

    @Test
    public void listsTheGamesThatPay() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // As the challenge tab's CPS row opens it.
        CpsGameMoneyActivity page = Robolectric.buildActivity(CpsGameMoneyActivity.class).setup().get();
        RecyclerView hot = page.findViewById(R.id.rv_app_gmm_hot_game);
        Accounts.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        assertEquals(3, hot.getAdapter().getItemCount());
    }
}
