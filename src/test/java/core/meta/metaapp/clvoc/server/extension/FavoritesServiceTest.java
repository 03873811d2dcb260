package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;
import core.meta.metaapp.testing.Games;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keepsLaunchOrderAcrossReload() throws Throwable {
        MetaCore core = Games.startCore();
        core.installSilence("com.example.game", Games.copy("game.apk", tmp.getRoot()).getPath());
        core.installSilence("com.example.game2", Games.copy("game2.apk", tmp.getRoot()).getPath());
        int before = 0;
        for (PackageLaunchInfo info : Services.favorites.get().getLastLaunchedInfo(FavoritesService.CACHE_MAX)) {
            if (info.getPackageName().equals("com.example.game")) before = info.getLaunchCount();
        }
        core.launchOnce("com.example.game");
        core.launchOnce("com.example.game2");
        core.launchOnce("com.example.game");

        Field savePath = FavoritesService.class.getDeclaredField("SAVE_PATH");
        savePath.setAccessible(true);
        FavoritesService.get().load((File) savePath.get(null));

        PackageLaunchInfo[] last = Services.favorites.get().getLastLaunchedInfo(5);
        assertEquals(2, last.length);
        assertEquals("com.example.game", last[0].getPackageName());
        assertEquals(before + 2, last[0].getLaunchCount());
        assertEquals("com.example.game2", Services.favorites.get().getFirstLaunchedInfo(1)[0].getPackageName());
    }

    @Test
    public void lastLaunchedComesFirstWhenFewerAreAsked() throws Throwable {
        MetaCore core = Games.startCore();
        core.installSilence("com.example.game", Games.copy("game.apk", tmp.getRoot()).getPath());
        core.installSilence("com.example.game2", Games.copy("game2.apk", tmp.getRoot()).getPath());
        core.launchOnce("com.example.game");
        core.launchOnce("com.example.game2");

        PackageLaunchInfo[] last = Services.favorites.get().getLastLaunchedInfo(1);
        assertEquals(1, last.length);
        assertEquals("com.example.game2", last[0].getPackageName());
    }

    @Test
    public void uninstallUselessKeepsAsManyInstalledGamesAsAllowed() throws Throwable {
        MetaCore core = Games.startCore();
        core.installSilence("com.example.game", Games.copy("game.apk", tmp.getRoot()).getPath());
        core.installSilence("com.example.game2", Games.copy("game2.apk", tmp.getRoot()).getPath());
        core.launchOnce("com.example.game");
        core.launchOnce("com.example.game2");
        int installed = Services.favorites.get().getLastLaunchedInfo(FavoritesService.CACHE_MAX).length;
        // A launched game that is not installed stays in the list until the next refresh.
        core.launchOnce("com.example.gone");

        Services.favorites.get().uninstallUseless(installed);

        assertTrue(core.isAppInstalled("com.example.game"));
        assertTrue(core.isAppInstalled("com.example.game2"));
    }
}
