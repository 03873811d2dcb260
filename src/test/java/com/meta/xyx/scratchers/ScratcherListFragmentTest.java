package com.meta.xyx.scratchers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.view.NonSwipeableViewPager;
import com.meta.xyx.youji.YoujiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's lucky tab lists the server's scratch cards; a tapped one opens the scratch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratcherListFragmentTest {

    @Test
    public void theLuckyTabListsTheCardsAndOpensOne() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.home_tab).findViewById(R.id.lin_home_tab_lucky).performClick();
        NonSwipeableViewPager pager = home.findViewById(R.id.viewpager);
        ScratcherListFragment tab = (ScratcherListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.list);
        Accounts.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent scratch = shadowOf(home).getNextStartedActivity();
        assertEquals(ScratcherGameActivity.class.getName(), scratch.getComponent().getClassName());
        assertEquals(3, scratch.getIntExtra("cardId", 0));
        assertEquals(1000, scratch.getIntExtra("coinValue", 0));
    }
}
