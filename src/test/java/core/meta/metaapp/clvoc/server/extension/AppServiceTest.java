package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.testing.Games;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void prepareAppInstallsLocalApk() throws Throwable {
        MetaCore core = Games.startCore();
        AppInfo info = new AppInfo();
        info.packageName = "com.example.game";
        info.path = Games.copy("game.apk", tmp.getRoot()).getPath();
        assertFalse(core.isAppInstalled(info.packageName));

        Games.Progress progress = new Games.Progress();
        core.prepareApp(info, progress, 0);

        assertTrue(progress.complete());
        assertTrue(core.isAppInstalled(info.packageName));
    }

    @Test
    public void prepareAppFailsWithoutApk() throws Throwable {
        MetaCore core = Games.startCore();
        AppInfo info = new AppInfo();
        info.packageName = "com.example.missing";
        info.path = new File(tmp.getRoot(), "missing.apk").getPath();
        info.apkUrl = null;

        Games.Progress progress = new Games.Progress();
        core.prepareApp(info, progress, 0);

        assertFalse(progress.complete());
        assertEquals(Boolean.FALSE, progress.success);
        assertFalse(core.isAppInstalled(info.packageName));
    }
}
