package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.clvoc.server.install.utils.MetaInf;
import core.meta.metaapp.clvoc.server.update.PluginForceUpdateChecker;
import core.meta.metaapp.testing.Games;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import meta.core.os.VEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallServiceTest {

    @Test
    public void acceptsDownloadedApkAndUninstallsItWhenServerHasAnotherVersion() throws Throwable {
        MetaCore core = Games.startCore();
        String pkg = "com.example.game";
        File apk = Games.copy("game.apk", VEnvironment.getDataAppPackageDirectory(pkg));
        new File(apk.getParentFile(), "game.apk").renameTo(new File(apk.getParentFile(), "base.apk"));
        assertTrue(Services.install.get().accept(pkg, MetaInf.createSignature(new File(apk.getParentFile(), "base.apk"))));
        assertTrue(core.isAppInstalled(pkg));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hotfix/plugin/update/getInfo", exchange -> {
            byte[] body = ("{\"needUpdateSet\":[{\"packageName\":\"" + pkg + "\",\"centralDirectorySha1\":\"0\","
                    + "\"url\":\"http://127.0.0.1/new.apk\"}]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(core.getHostPkg(), "com.meta.xyx.Home");
        shadowOf((ActivityManager) core.getContext().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        try {
            PluginForceUpdateChecker.instance.get().startCheck(() -> core.getInstalledApps(0));
            for (int i = 0; i < 100 && core.isAppInstalled(pkg); i++) Thread.sleep(100);
            assertFalse(core.isAppInstalled(pkg));
        } finally {
            System.clearProperty("metaapp.server");
            server.stop(0);
        }
    }
}
