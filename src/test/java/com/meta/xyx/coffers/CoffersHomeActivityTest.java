package com.meta.xyx.coffers;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The coffers show the prize pool and the participants who earned most, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoffersHomeActivityTest {

    @Test
    public void showsThePoolAndTheRanking() throws Exception {
        Accounts.startApp();
        BackendServer.store().user(Accounts.guest().getUuId()).cashMaxRecord = 5000;
        // As NewHomePresenter opens it.
        CoffersHomeActivity coffers = Robolectric.buildActivity(CoffersHomeActivity.class).setup().get();
        RecyclerView rows = coffers.findViewById(R.id.recyclerView);
        Accounts.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("奖池 5.0元  1人参与  我的卡片 0张", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }
}
