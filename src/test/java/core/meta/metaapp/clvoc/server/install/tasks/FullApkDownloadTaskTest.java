package core.meta.metaapp.clvoc.server.install.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.testing.Games;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullApkDownloadTaskTest {
    private HttpServer server;

    /**
     * Serves the test game, honouring byte ranges as a CDN does.
     */
    private String serve(String name) throws Exception {
        byte[] apk;
        try (InputStream in = Games.class.getResourceAsStream("/apk/" + name)) {
            apk = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + name, exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0, to = apk.length - 1;
            if (range != null) {
                String[] bounds = range.substring("bytes=".length()).split("-");
                from = Integer.parseInt(bounds[0]);
                if (bounds.length > 1) to = Math.min(to, Integer.parseInt(bounds[1]));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, from, to - from + 1);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsAndInstallsApkFromUrl() throws Throwable {
        MetaCore core = Games.startCore();
        AppInfo info = new AppInfo();
        info.packageName = "com.example.game";
        info.apkUrl = serve("game.apk");

        Games.Progress progress = new Games.Progress();
        core.prepareApp(info, progress, 0);

        assertTrue(progress.complete());
        assertTrue(core.isAppInstalled(info.packageName));
        assertEquals("1.2", core.getPackageInfoV(info.packageName, 0, 0).versionName);
    }
}
