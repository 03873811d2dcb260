package core.meta.metaapp.clvoc.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import core.meta.metaapp.clvoc.Config;
import core.meta.metaapp.testing.Games;
import core.meta.metaapp.utils.Hash;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older generation's MetaService: its start sets the settings and fetches the core's hot
 * update (on a loopback server), and it runs the startup monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaServiceTest {

    @Test
    public void initServicesSetsTheModeAndUpdatesTheCore() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("meta.dex"));
            out.write("gen-a dex".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("lib/armeabi-v7a/libmeta-core.so"));
            out.write("gen-a so".getBytes("UTF-8"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/core.update/update.zip", zip.toByteArray());
        server.start();
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Games.startCore();
            MetaService.get().onInitServices("master", false, false);
            File dex = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir,
                    "core.update/" + Hash.hash(Hash.SHA1, zip.toByteArray()) + "/meta.dex");
            for (int i = 0; i < 200 && !(dex.exists() && Boolean.FALSE.equals(Config.get(Config.IS_STREAMING_APK))); i++) {
                Thread.sleep(50);
            }
            assertArrayEquals("gen-a dex".getBytes("UTF-8"), Files.readAllBytes(dex.toPath()));
            assertEquals(Boolean.FALSE, Config.get(Config.IS_STREAMING_APK));
        } finally {
            System.clearProperty("metaapp.server");
            server.stop(0);
        }
    }

    @Test
    public void monitorStartupRunsTheMonitorAndReportsItsResult() throws Exception {
        Games.startCore();
        Application app = RuntimeEnvironment.getApplication();
        MetaService.get().monitorStartup(7);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MMonitorService.H.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MMonitorService.H.class, started).create().startCommand(0, 1);
        Intent report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(20);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("ACT.MONITOR.MC.H".equals(sent.getAction())) report = sent;
            }
        }
        assertEquals(7, report.getIntExtra("mcr", 0));
    }

    private static void serve(HttpServer server, String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
