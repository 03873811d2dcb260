package com.meta.xyx.expansion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A category's detail shows the user's points and rank this week from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityExpansionDetailTest {

    @Test
    public void showsThisWeeksPointsAndRank() throws Exception {
        Accounts.startApp();
        LocalDate day = LocalDate.now();
        BackendServer.store().user(Accounts.guest().getUuId()).scores
                .put(day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ":com.example.eliminate", 80L);
        // As ActivityRouter.startExpansionDetail(context, "1", 1) opens it from the challenge tab.
        ActivityExpansionDetail detail = Robolectric.buildActivity(ActivityExpansionDetail.class,
                new Intent().putExtra("expansion_data", "1").putExtra("expansion_from", 1)).setup().get();
        TextView rank = detail.findViewById(R.id.tv_expansion_detail_this_week_reward);
        Accounts.await(() -> rank.getText().length() > 0);
        assertEquals("本周第1名", rank.getText().toString());
        assertEquals("80", ((TextView) detail.findViewById(R.id.tv_expansion_detail_week_reward)).getText().toString());
    }
}
