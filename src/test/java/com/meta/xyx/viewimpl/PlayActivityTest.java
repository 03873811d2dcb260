package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The played games page keeps its three tabs when the system rebuilds it. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void thePlayedGamesAreRebuiltAfterARotation() throws Exception {
        Accounts.startApp();
        ActivityController<PlayActivity> page = Robolectric.buildActivity(PlayActivity.class).setup();
        page.recreate();
        assertEquals(3, ((ViewPager) page.get().findViewById(R.id.game_viewpager)).getAdapter().getCount());
    }
}
