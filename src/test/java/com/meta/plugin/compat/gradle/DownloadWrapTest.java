package com.meta.plugin.compat.gradle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import bridge.call.InstallManager;
import bridge.call.MetaCore;

import com.meta.p4n.d8r.RangeServer;
import com.meta.plugin.loader.MetaPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's zip download from a loopback server, installed by the NetInstaller as it
 * arrives and accepted by the core.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadWrapTest {
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The test game with native libraries of two ABIs added. */
    private byte[] apk() throws Exception {
        File game = core.meta.metaapp.testing.Games.copy("game.apk", tmp.getRoot());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipFile in = new ZipFile(game); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Enumeration<? extends ZipEntry> entries = in.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(in.getInputStream(entry).readAllBytes());
            }
            for (String abi : new String[]{"armeabi-v7a", "arm64-v8a"}) {
                out.putNextEntry(new ZipEntry("lib/" + abi + "/libgame.so"));
                out.write(abi.getBytes("UTF-8"));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void zipDownloadIsInstalledAsItArrivesAndAccepted() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        MetaPlugin.init(app);
        MetaCore.setContext(app);
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
        byte[] apk = apk();
        RangeServer server = new RangeServer(apk);
        File appDir = new File(app.getApplicationInfo().dataDir, "virtual/data/app");

        DownloadWrap.INetInstaller installer = DownloadWrap.newNetInstaller().setPackageName(GAME).setBaseApkDir(appDir);
        CountDownLatch done = new CountDownLatch(1);
        boolean[] succeeded = new boolean[1];
        DownloadWrap.newDownloadZipTaskBuilder().apply(installer)
                .whenComplete((s, interrupted, e, code) -> {
                    succeeded[0] = s;
                    done.countDown();
                })
                .setQueue(DownloadWrap.newDownloadQueue(), GAME, 0).whenProgress((a, b) -> { })
                .url(server.url).lastProgress(0, 100).threadCount(3).segSize(256).startAsync();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        server.server.stop(0);

        assertTrue(succeeded[0]);
        assertArrayEquals(apk, Files.readAllBytes(installer.getBaseApk().toPath()));
        assertArrayEquals("armeabi-v7a".getBytes("UTF-8"), Files.readAllBytes(new File(appDir, GAME + "/lib/libgame.so").toPath()));
        installer.forceCheck();
        Signature[] signatures = installer.getSig();
        try (ZipFile zip = new ZipFile(installer.getBaseApk()); InputStream rsa = zip.getInputStream(new ZipEntry("META-INF/T.RSA"))) {
            byte[] cert = CertificateFactory.getInstance("X.509").generateCertificates(rsa).iterator().next().getEncoded();
            assertEquals(new Signature(cert), signatures[0]);
        }
        assertFalse(MetaCore.isAppInstalled(GAME));
        assertTrue(InstallManager.accept(GAME, signatures));
        assertTrue(MetaCore.isAppInstalled(GAME));
    }
}
