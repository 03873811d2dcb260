package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The label page lists the store's games for its label (from the server at the metaapp.server
 * setting) on both tabs; without the store it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPageActivityTest {

    @Test
    public void bothTabsListTheLabelsGames() throws Exception {
        Accounts.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelPageActivity.class).putExtra("title", "单机");
        // The server answers after the page's first layout (which makes the tabs' lists), as on a phone.
        LabelPageActivity label;
        synchronized (BackendServer.class) {
            label = Robolectric.buildActivity(LabelPageActivity.class, intent).setup().get();
        }
        ViewPager pager = label.findViewById(R.id.game_viewpager);
        RecyclerView first = pager.getChildAt(0).findViewById(R.id.game_recycler);
        RecyclerView second = pager.getChildAt(1).findViewById(R.id.game_recycler);
        Accounts.await(() -> first.getAdapter().getItemCount() > 0);
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals(2, second.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheStoreItSaysSo() throws Exception {
        Accounts.startApp();
        BackendServer.stop();
        LabelPageActivity label = Robolectric.buildActivity(LabelPageActivity.class).setup().get();
        Accounts.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("好像连不上网 :(", ShadowToast.getTextOfLatestToast());
        RecyclerView first = ((ViewPager) label.findViewById(R.id.game_viewpager)).getChildAt(0).findViewById(R.id.game_recycler);
        assertEquals(0, first.getAdapter().getItemCount());
    }
}
