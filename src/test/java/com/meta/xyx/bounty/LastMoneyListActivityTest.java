package com.meta.xyx.bounty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

/**
 * The weekly bounty opens on this week's tab and lists the games the user scored in this week; last week's prize,
 * once taken, stays taken when its row is bound again.
 */
@RunWith(RobolectricTestRunner.class)
public class LastMoneyListActivityTest {

    @Test
    public void thisWeeksBountyListsTheScoredGame() throws Exception {
        Accounts.startApp();
        // As ActivityRouter.startLastMoneyActivity opens it.
        RecyclerView list = bountyList(Accounts.guest().getUuId(), LocalDate.now(), false);
        TextView points = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_point);
        assertTrue(points.getText().toString().contains("120"));
    }

    @Test
    public void lastWeeksTakenPrizeStaysTakenWhenTheRowIsBoundAgain() throws Exception {
        Accounts.startApp();
        String uuid = Accounts.guest().getUuId();
        // As the challenge tab opens it when a prize is to take.
        RecyclerView list = bountyList(uuid, LocalDate.now().minusWeeks(1), true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status).performClick();
        Accounts.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, BackendServer.store().user(uuid).prizesTaken.size());

        list.getAdapter().notifyDataSetChanged(); // as when the row scrolls back into view
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("已领取", status.getText().toString());
    }

    /** Scores 120 for the user in the week of that day, opens the bounty and returns its list once the row is bound. */
    private static RecyclerView bountyList(String uuid, LocalDate day, boolean canFetch) throws Exception {
        long week = day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        BackendServer.store().user(uuid).scores.put(week + ":com.example.eliminate", 120L);
        LastMoneyListActivity activity = Robolectric.buildActivity(LastMoneyListActivity.class,
                new Intent().putExtra(LastMoneyListActivity.KEY_CAN_FETCH, canFetch)).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Accounts.await(() -> shown(activity) != null);
        RecyclerView list = shown(activity).getView().findViewById(R.id.rv_list);
        Accounts.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The bounty tab on screen. */
    private static Fragment shown(LastMoneyListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BountyFragment && fragment.getView() != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }
}
