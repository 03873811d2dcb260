package core.meta.metaapp.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The installer's package map (package name to APK hash) is fetched in the background from the
 * test server that the metaapp.test.server setting names (a loopback server here).
 */
@RunWith(RobolectricTestRunner.class)
public class PackageMapTest {

    @Test
    public void mapIsFetchedFromTheTestServer() throws Exception {
        PackageMap served = new PackageMap();
        served.put("com.example.game", "5f2b");
        final byte[] body = served.serialize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app_download_fragment/" + PackageMap.FILE, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("metaapp.test.server", "127.0.0.1:" + server.getAddress().getPort());
        try {
            assertNull("the first ask only starts the fetch", PackageMap.instance().getApkHash("com.example.game"));
            for (int i = 0; i < 200 && PackageMap.instance().getApkHash("com.example.game") == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("5f2b", PackageMap.instance().getApkHash("com.example.game"));
            assertEquals("com.example.game", PackageMap.instance().getPackageName("5f2b"));
        } finally {
            System.clearProperty("metaapp.test.server");
            server.stop(0);
        }
    }
}
