package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import backend.BackendServer;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.clvoc.server.install.utils.MetaInf;
import core.meta.metaapp.clvoc.server.update.PluginForceUpdateChecker;
import core.meta.metaapp.testing.Games;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import meta.core.os.VEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallServiceTest {

    @Test
    public void acceptsDownloadedApksAndUninstallsTheOneWhoseServedBuildDiffers() throws Throwable {
        BackendServer.start(0);
        MetaCore core = Games.startCore();
        // The eliminate game from an older build, the farm game as the server serves it.
        assertTrue(accept("com.example.eliminate", Games.class.getResourceAsStream("/apk/eliminate.apk")));
        assertTrue(accept("com.example.farm", BackendServer.class.getResourceAsStream("/backend/files/com.example.farm.apk")));
        assertTrue(core.isAppInstalled("com.example.eliminate"));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(core.getHostPkg(), "com.meta.xyx.Home");
        shadowOf((ActivityManager) core.getContext().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PluginForceUpdateChecker.instance.get().startCheck(() -> core.getInstalledApps(0));
        for (int i = 0; i < 100 && core.isAppInstalled("com.example.eliminate"); i++) Thread.sleep(100);
        assertFalse(core.isAppInstalled("com.example.eliminate"));
        assertTrue(core.isAppInstalled("com.example.farm"));
    }

    /** The APK as a download leaves it (the package's base.apk), accepted by the core. */
    private static boolean accept(String pkg, InputStream apk) throws Exception {
        File base = new File(VEnvironment.getDataAppPackageDirectory(pkg), "base.apk");
        try (InputStream in = apk) {
            Files.copy(in, base.toPath());
        }
        return Services.install.get().accept(pkg, MetaInf.createSignature(base));
    }
}
