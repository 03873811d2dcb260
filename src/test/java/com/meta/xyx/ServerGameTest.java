package com.meta.xyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bridge.call.MActivityManager;

import com.meta.xyx.login.Accounts;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.testing.Games;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game of the server, from the program's start: the start's force-update pass asks the server about the games in
 * the core and removes the one whose build the server no longer serves; the home's marquee opens the game's detail,
 * whose start button downloads it from the server through the core, installs it and launches its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerGameTest {
    private static final String GAME = "com.example.eliminate";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theStartUpdatesAndTheHomeDownloadsInstallsAndLaunchesAServedGame() throws Throwable {
        // An earlier run left another build of the game in the core.
        MetaCore core = Games.startCore();
        core.installSilence(GAME, Games.copy("eliminate.apk", tmp.getRoot()).getPath());
        assertTrue(core.isAppInstalled(GAME));

        Activity home = StartProgram.startToTheHome();
        Accounts.await(() -> !core.isAppInstalled(GAME));

        marqueeItem(home.getWindow().getDecorView(), "消除达人").performClick();
        Activity detail = StartProgram.open(StartProgram.next(home));
        detail.findViewById(R.id.btn_start).performClick();
        Intent launched = null;
        for (int i = 0; i < 500 && launched == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            launched = shadowOf(detail).getNextStartedActivity();
        }
        assertTrue(core.isAppInstalled(GAME));
        assertEquals(GAME + "/.MainActivity", launched.getComponent().flattenToShortString());
        assertTrue(MActivityManager.isAppRunning(GAME, 0));
    }

    /** The marquee's row whose text holds the given words. */
    private static View marqueeItem(View view, String words) {
        if (view.getId() == R.id.rl_marquee && ((TextView) view.findViewById(R.id.tv_marquee)).getText().toString().contains(words)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = marqueeItem(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
