package com.meta.android.bobtail.apk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meta.android.bobtail.BobtailSdk;
import com.meta.android.bobtail.SdkConfig;
import com.meta.android.bobtail.api.ApkDownloadListener;
import com.meta.android.bobtail.apk.loader.AdLoader;
import com.meta.android.bobtail.core.db.DbManager;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bobtail SDK downloads an ad's APK from the server, checks it and keeps it in its cache. */
@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {
    private HttpServer server;
    private String base;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[2048]);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/good.apk") ? apk.toByteArray()
                    : exchange.getRequestURI().getPath().equals("/bad.apk") ? "not a zip".getBytes()
                    : "{\"return_code\":1001,\"return_msg\":\"no fill\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("metaapp.server", base);
        BobtailSdk.init(RuntimeEnvironment.getApplication(),
                new SdkConfig.Builder().setAppId("app").setAppName("game").showNotification(true).build());
    }

    @After
    public void tearDown() {
        System.clearProperty("metaapp.server");
        server.stop(0);
    }

    private AdInfo ad(String file) {
        return AdLoader.parse("unit", "{\"id\":\"7\",\"dspId\":\"1\",\"adKey\":\"key-" + file + "\",\"appPackage\":\"com.game\","
                + "\"videoUrl\":\"" + base + "v.mp4\",\"downloadUrl\":\"" + base + file + "\"}");
    }

    private void download(AdInfo adInfo) throws InterruptedException {
        ApkManager.getInstance().download(adInfo, new ApkDownloadListener() {
            public void onDownloadStart(String key, String file) {
                events.append("start ");
            }

            public void onDownloadProgress(String key, String file, long size, long total) {
            }

            public void onDownloadSuccess(String key, String file) {
                events.append("success");
            }

            public void onDownloadFailed(String key, String file, int code, String msg) {
                events.append("failed ").append(code).append(' ').append(msg);
            }
        });
        for (int i = 0; i < 250 && !events.toString().matches(".*(success|failed.*)"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadedApkIsVerifiedCachedAndOffered() throws Exception {
        AdInfo adInfo = ad("good.apk");
        download(adInfo);

        for (int i = 0; i < 250 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("start success", events.toString());
        assertTrue(ApkManager.getInstance().isApkCached(adInfo.getDownloadUrl()));
        String path = ApkManager.getInstance().getCachedPath(adInfo.getDownloadUrl());
        assertNotNull(DbManager.getInstance().getApkDao().queryByPath(path));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
    }

    @Test
    public void brokenApkIsDeletedAndReportedAsFailed() throws Exception {
        AdInfo adInfo = ad("bad.apk");
        download(adInfo);

        assertEquals("start failed 1000 network abnormal", events.toString());
        assertFalse(ApkManager.getInstance().isApkCached(adInfo.getDownloadUrl()));
        assertEquals(0, new File(RuntimeEnvironment.getApplication().getCacheDir(), "BobtailCache/ApkCache").list().length);
    }
}
