package com.meta.xyx.youji.teahome.teaui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.scratchers.ScratcherListFragment;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tea-room home's lucky section shows the cards that may be scratched now and hands a tapped
 * one to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class TeaHomeFragmentTest {

    /** A home that opens the card it is handed. */
    public static class Host extends FragmentActivity implements ScratcherListFragment.OnListFragmentInteractionListener {
        ScratcherListBeanData opened;

        @Override
        public void onListFragmentInteraction(ScratcherListBeanData item) {
            opened = item;
        }
    }

    @Test
    public void showsTheCardsThatMayBeScratchedAndOpensOne() throws Exception {
        BackendServer.start(0);
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // Card 1 was scratched just now: it waits out its refresh time.
        SharedPrefUtil.saveLong(MyApp.mContext, "ScratcherCard1", System.currentTimeMillis());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TeaHomeFragment fragment = new TeaHomeFragment();
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView home = (RecyclerView) fragment.getView();
        RecyclerView cards = null;
        for (int i = 0; i < 100 && (cards == null || cards.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home.measure(0, 0);
            home.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(2);
            cards = holder == null ? null : holder.itemView.findViewById(R.id.rc_container);
        }
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("幸运刮刮卡", ((TextView) home.findViewById(R.id.tv_lucky_time_tips)).getText().toString());
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, host.opened.getId());
    }
}
