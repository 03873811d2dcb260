package com.meta.xyx.youji.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bounty.LastMoneyListActivity;
import com.meta.xyx.expansion.ActivityExpansionReward;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.toggle.ExpansionToggleUtil;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;
import com.meta.xyx.youji.reward.model.MainCplSection;

import backend.BackendServer;
import backend.User;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home's challenge tab (赚钱): it scrolls through its rows, the games that pay for play (CPL, headed 玩游戏赚钱) among them
 * on its first screen, and its expansion and bounty entries open their pages; last week's bounty is taken there.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChallengeFragmentTest {
    private static final int CPL = 4;
    private static final int CHALLENGE = 5;
    private static final int EXPANSION = 6;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollsThroughItsRowsAndOpensTheExpansionReward() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        MainChallengeFragment tab = challengeTab();
        RecyclerView rows = tab.getView().findViewById(R.id.recycler);
        MultiTypeAdapter adapter = (MultiTypeAdapter) rows.getAdapter();
        Accounts.await(() -> !((MainCplSection) adapter.getItems().get(CPL)).isFirst());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            row(rows, position);
        }
        rows.scrollToPosition(0);
        layout(rows);
        assertNotNull("the CPL row is on the first screen", rows.getLayoutManager().findViewByPosition(CPL));
        assertEquals("玩游戏赚钱", ((TextView) row(rows, CPL).findViewById(R.id.tv_cps_title)).getText().toString());
        RecyclerView cpl = row(rows, CPL).findViewById(R.id.rv_cps_list);
        assertEquals(3, cpl.getChildCount());
        Rect gold = bounds((ViewGroup) cpl.getChildAt(0), R.id.tv_cps_money);
        Rect tag = bounds((ViewGroup) cpl.getChildAt(0), R.id.tv_game_tag);
        assertTrue("the card's gold and tag overlap", !gold.isEmpty() && !tag.isEmpty() && !Rect.intersects(gold, tag));
        View expansion = row(rows, EXPANSION);
        Accounts.await(() -> ((RecyclerView) expansion.findViewById(R.id.recycler_expansion)).getAdapter().getItemCount() > 0);
        expansion.findViewById(R.id.iv_expansion_reward).performClick();
        assertEquals(ActivityExpansionReward.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastWeeksBountyIsTaken() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        LocalDate day = LocalDate.now().minusWeeks(1);
        user.scores.put(day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ":com.example.eliminate", 300L);
        MainChallengeFragment tab = challengeTab();
        Accounts.await(() -> Boolean.TRUE.equals(tab.mainChallengeViewModel.getObtainMoneyByWeekGameObserver().getValue()));
        row(tab.getView().findViewById(R.id.recycler), CHALLENGE).findViewById(R.id.iv_obtain_money).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        LastMoneyListActivity bounty = Robolectric.buildActivity(LastMoneyListActivity.class, next).setup().get();
        ViewPager weeks = bounty.findViewById(R.id.game_viewpager);
        assertEquals(0, weeks.getCurrentItem());
        View lastWeek = ((Fragment) weeks.getAdapter().instantiateItem(weeks, 0)).getView();
        RecyclerView list = lastWeek.findViewById(R.id.rv_list);
        Accounts.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        long cash = user.cash;
        assertEquals("领取", status(list).getText().toString());
        status(list).performClick();
        Accounts.await(() -> "已领取".equals(status(list).getText().toString()));
        assertTrue(user.cash > cash);
    }

    /** The home's challenge tab, once the server's toggles are in. */
    private MainChallengeFragment challengeTab() throws Exception {
        Accounts.await(ExpansionToggleUtil.Companion::isExpansion);
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(context)).setup().get();
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_battle2).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        return (MainChallengeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The row at the position, scrolled to and laid out on a phone's screen. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The bounds of the card's view, in the card. */
    private static Rect bounds(ViewGroup card, int id) {
        View view = card.findViewById(id);
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        card.offsetDescendantRectToMyCoords(view, bounds);
        return bounds;
    }

    private static TextView status(RecyclerView list) {
        layout(list);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
    }
}
