package core.meta.metaapp.clvoc.server.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.testing.Games;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import meta.core.os.VEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MAppManagerServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void answersQueriesAndUninstallDropsUserData() throws Throwable {
        MetaCore core = Games.startCore();
        String pkg = "com.example.game";
        core.installSilence(pkg, Games.copy("game.apk", tmp.getRoot()).getPath());

        assertEquals(Collections.singletonList(pkg), core.getInstalledAppPackageNames());
        assertTrue(core.getRequestPermissions(pkg).contains("android.permission.INTERNET"));
        assertEquals(3, core.getPackageInfoV(pkg, 0, 0).versionCode);
        assertEquals("com.example.game.MainActivity", core.getPackageInfoV(pkg, PackageManager.GET_ACTIVITIES, 0).activities[0].name);
        File save = new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "files/save.dat");
        save.getParentFile().mkdirs();
        Files.write(save.toPath(), new byte[]{7});

        core.uninstallPackage(pkg);
        assertFalse(core.isAppInstalled(pkg));
        assertTrue(core.getInstalledAppPackageNames().isEmpty());
        assertFalse(save.exists());
    }
}
