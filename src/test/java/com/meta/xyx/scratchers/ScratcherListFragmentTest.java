package com.meta.xyx.scratchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.ScratcherListBeanData;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lucky tab lists the server's scratch cards and hands a clicked card to its host.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratcherListFragmentTest {

    /** A home that opens the card it is handed. */
    public static class Host extends FragmentActivity implements ScratcherListFragment.OnListFragmentInteractionListener {
        ScratcherListBeanData opened;

        @Override
        public void onListFragmentInteraction(ScratcherListBeanData item) {
            opened = item;
        }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
    }

    @Test
    public void listsTheCardsAndHandsOneToTheHost() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ScratcherListFragment fragment = new ScratcherListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(host.opened);
        assertEquals("CASH", host.opened.getPrizeType());
    }
}
