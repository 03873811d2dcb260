package com.meta.xyx.youji.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.youji.reward.model.MainChallengeSection;
import com.meta.xyx.youji.reward.model.MainCplSection;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenge tab fills its rows from the server: this week's challenge games and the games that
 * pay for play.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChallengeFragmentTest {

    @Test
    public void listsThisWeeksChallengeGames() throws Exception {
        Accounts.startApp();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the home's tab config creates it.
        MainChallengeFragment tab = MainChallengeFragment.Companion.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rows = tab.getView().findViewById(R.id.recycler);
        MultiTypeAdapter adapter = (MultiTypeAdapter) rows.getAdapter();
        Accounts.await(() -> adapter.getItems().get(5) instanceof MainChallengeSection && !((MainChallengeSection) adapter.getItems().get(5)).isFirst()
                && !((MainCplSection) adapter.getItems().get(4)).isFirst());
        assertEquals(6, ((MainChallengeSection) adapter.getItems().get(5)).getList().size());
        assertEquals(3, ((MainCplSection) adapter.getItems().get(4)).getList().size());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.getChildCount() > 0);
    }
}
