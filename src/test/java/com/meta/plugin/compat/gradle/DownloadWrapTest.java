package com.meta.plugin.compat.gradle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.Signature;

import com.meta.p4n.d8r.RangeServer;
import com.meta.plugin.loader.MetaPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the host's zip download from a loopback server, installed by the NetInstaller as it arrives. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWrapTest {

    static byte[] apk(byte[] cert) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[][] entries = {{"AndroidManifest.xml", "manifest"}, {"classes.dex", "dex\n035"},
                    {"lib/armeabi-v7a/libgame.so", "arm32"}, {"lib/arm64-v8a/libgame.so", "arm64"}, {"res/a.png", "png"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes("UTF-8"));
            }
            zip.putNextEntry(new ZipEntry("META-INF/CERT.RSA"));
            zip.write(cert);
        }
        return bytes.toByteArray();
    }

    @Test
    public void zipDownloadIsInstalledByTheNetInstaller() throws Exception {
        MetaPlugin.init(RuntimeEnvironment.getApplication());
        byte[] cert;
        try (InputStream in = getClass().getResourceAsStream("CERT.RSA")) {
            cert = new ByteArrayOutputStream() {{ byte[] b = new byte[4096]; for (int n; (n = in.read(b)) > 0; ) write(b, 0, n); }}.toByteArray();
        }
        byte[] apk = apk(cert);
        RangeServer server = new RangeServer(apk);
        File appDir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "virtual/data/app");

        DownloadWrap.INetInstaller installer = DownloadWrap.newNetInstaller().setPackageName("com.example.game").setBaseApkDir(appDir);
        CountDownLatch done = new CountDownLatch(1);
        boolean[] result = new boolean[2];
        DownloadWrap.newDownloadZipTaskBuilder().apply(installer)
                .whenComplete((succeeded, interrupted, e, code) -> { result[0] = succeeded; result[1] = interrupted; done.countDown(); })
                .setQueue(DownloadWrap.newDownloadQueue(), "com.example.game", 0).whenProgress((a, b) -> { })
                .url(server.url).lastProgress(0, 100).threadCount(3).segSize(64).startAsync();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        server.server.stop(0);

        assertTrue(result[0]);
        assertArrayEquals(apk, Files.readAllBytes(installer.getBaseApk().toPath()));
        assertArrayEquals("arm32".getBytes("UTF-8"), Files.readAllBytes(new File(appDir, "com.example.game/lib/libgame.so").toPath()));
        installer.forceCheck();
        byte[] expected = CertificateFactory.getInstance("X.509").generateCertificates(getClass().getResourceAsStream("CERT.RSA")).iterator().next().getEncoded();
        assertEquals(new Signature(expected), installer.getSig()[0]);
    }
}
