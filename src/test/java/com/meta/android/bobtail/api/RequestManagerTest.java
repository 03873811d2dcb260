package com.meta.android.bobtail.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.android.bobtail.BobtailSdk;
import com.meta.android.bobtail.SdkConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reward video request that the ad server does not fill reaches the caller's listener as an error. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Test
    public void unfilledRequestIsReportedToTheListener() throws Exception {
        StringBuilder paths = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.append(exchange.getRequestURI().getPath()).append(' ');
            byte[] body = "{\"return_code\":1001,\"return_msg\":\"no fill\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            BobtailSdk.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().setAppId("app").build());
            StringBuilder result = new StringBuilder();
            BobtailSdk.getRequestManager().loadRewardVideo("unit-1", new RequestManager.RewardVideoListener() {
                public void onError(int code, String msg) {
                    result.append(code).append(' ').append(msg);
                }

                public void onRewardVideoLoad(RewardVideo rewardVideo) {
                    result.append("loaded");
                }
            });
            for (int i = 0; i < 250 && result.length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("1001 no fill", result.toString());
            assertTrue(paths.toString().contains("/bobtail/ad/video"));
        } finally {
            System.clearProperty("metaapp.server");
            server.stop(0);
        }
    }
}
