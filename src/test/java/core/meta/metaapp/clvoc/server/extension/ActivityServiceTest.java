package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import core.meta.metaapp.clvoc.client.MActivityManager;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.testing.Games;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void launchesInstalledAppThenKillsIt() throws Throwable {
        MetaCore core = Games.startCore();
        String pkg = "com.example.game";
        core.installSilence(pkg, Games.copy("game.apk", tmp.getRoot()).getPath());
        MActivityManager am = MActivityManager.get();
        assertFalse(am.isAppRunning(pkg, 0));

        assertEquals(0, am.startActivity(core.getLaunchIntent(pkg, 0), 0));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.game.MainActivity", started.getComponent().getClassName());
        assertTrue(am.isAppRunning(pkg, 0));
        assertTrue(core.isAppAlive(pkg));
        assertEquals(pkg, Services.favorites.get().getLastLaunchedInfo(1)[0].getPackageName());

        am.killAppByPkg(pkg);
        assertFalse(am.isAppRunning(pkg, 0));
        assertFalse(core.isAppAlive(pkg));
    }
}
