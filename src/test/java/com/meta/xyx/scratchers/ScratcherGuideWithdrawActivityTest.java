package com.meta.xyx.scratchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meta.xyx.login.Accounts;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The withdraw guide turns its pages on its own, ends on the avatar page, and shows only once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratcherGuideWithdrawActivityTest {

    @Test
    public void turnsItsPagesAndShowsOnlyOnce() throws Exception {
        Accounts.startApp();
        ScratcherGuideWithdrawActivity guide = Robolectric.buildActivity(ScratcherGuideWithdrawActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 4 && next == null; i++) {
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(ScratchGuideAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(Robolectric.buildActivity(ScratcherGuideWithdrawActivity.class).setup().get().isFinishing());
    }
}
