package core.meta.metaapp.clvoc.server.install.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.streaming.MetaStreamingHelper;
import core.meta.metaapp.testing.Games;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallLocalStreamingApkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A chunk of a streaming package: name, type, size and crc (little-endian), then the data.
     */
    private static void chunk(ByteArrayOutputStream out, String name, int type, byte[] data) {
        ByteBuffer head = ByteBuffer.allocate(4 + name.length() + 16).order(ByteOrder.LITTLE_ENDIAN);
        head.putInt(name.length()).put(name.getBytes()).putInt(type).putLong(data.length).putInt(0);
        out.write(head.array(), 0, head.capacity());
        out.write(data, 0, data.length);
    }

    @Test
    public void installsLocalStreamingPackage() throws Throwable {
        MetaCore core = Games.startCore();
        ByteArrayOutputStream meta = new ByteArrayOutputStream();
        meta.write(new byte[8], 0, 8);
        try (InputStream in = Games.class.getResourceAsStream("/apk/game2.apk")) {
            chunk(meta, "fake.apk", 2, in.readAllBytes());
        }
        chunk(meta, "streaming.bytes", 4, new byte[]{1, 2});
        chunk(meta, "streaming.bytes", 5, new byte[]{2, 1});
        chunk(meta, "sequence.bytes", 6, new byte[]{3});
        File file = tmp.newFile("game2.meta");
        Files.write(file.toPath(), meta.toByteArray());

        String pkg = "com.example.game2";
        assertTrue(Services.app.get().installStreamingAppLocal(pkg, file.getPath(), "http://127.0.0.1/base.apk"));
        assertTrue(core.isAppInstalled(pkg));
        assertTrue(core.isStreamingApk(pkg));
        // The older core's client, as the older detail screen asks it.
        assertTrue(AppHolder.get().isStreamingApp(pkg));
        assertEquals("http://127.0.0.1/base.apk", MetaStreamingHelper.getBaseUrl(pkg));
    }
}
