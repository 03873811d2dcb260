package com.meta.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meta.xyx.LibCons;
import com.meta.xyx.MyApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An event passes the registered interceptors and is uploaded as the form field "log".
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private HttpServer server;
    private final BlockingQueue<String> uploads = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            uploads.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"return_code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        LibCons.init(RuntimeEnvironment.getApplication());
        bridge.call.MetaCore.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("metaapp.server");
    }

    @Test
    public void eventGoesThroughInterceptorsAndIsUploaded() throws Exception {
        Analytics.registerInterceptor(chain -> chain.params().put("seen", chain.params().get("kind")));
        Analytics.registerInterceptor(chain -> {
            throw new IllegalStateException("a failing interceptor is skipped");
        });
        Analytics.kind("event_test_upload").put("packageName", "com.game.a").put("", "dropped").send();

        String upload = uploads.poll(10, TimeUnit.SECONDS);
        while (upload != null && !upload.startsWith("/analytics/")) { // the app's own start-up requests
            upload = uploads.poll(10, TimeUnit.SECONDS);
        }
        assertTrue(upload, upload.startsWith("/analytics/push log="));
        String log = URLDecoder.decode(upload.substring(upload.indexOf('=') + 1).split("&")[0], "UTF-8");
        JsonArray events = new JsonParser().parse(log).getAsJsonArray();
        assertEquals(1, events.size());
        JsonObject event = events.get(0).getAsJsonObject();
        assertEquals("event_test_upload", event.get("kind").getAsString());
        assertEquals("event_test_upload", event.get("seen").getAsString());
        assertEquals("com.game.a", event.get("packageName").getAsString());
        assertEquals(3, event.size());
    }
}
