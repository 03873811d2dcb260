package com.meta.xyx.expansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The expansion reward page opens on last week, lists the game the user placed in and pays its
 * prize once.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityExpansionRewardTest {

    @Test
    public void lastWeeksPrizeIsTakenOnce() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        LocalDate day = LocalDate.now().minusWeeks(1);
        user.scores.put(day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ":com.example.eliminate", 300L);
        long cash = user.cash;
        // As ActivityRouter.startActivityExpansionReward(true, context) opens it.
        ActivityExpansionReward page = Robolectric.buildActivity(ActivityExpansionReward.class,
                new Intent().putExtra(ActivityExpansionReward.TYPE_INTEM, ActivityExpansionReward.TYPE_INTEM_LAST)).setup().get();
        Accounts.await(() -> page.findViewById(R.id.tv_expansion_reward_receive).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) page.findViewById(R.id.tv_expansion_reward_list)).getText().toString().contains("300分"));
        page.findViewById(R.id.tv_expansion_reward_receive).performClick();
        Accounts.await(() -> page.findViewById(R.id.tv_expansion_reward_receive).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("领取成功"));
        assertTrue(user.cash > cash);
        long paid = user.cash;
        page.findViewById(R.id.tv_expansion_reward_receive).performClick();
        Accounts.await(() -> "没有可领取的赏金".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(paid, user.cash);
    }
}
