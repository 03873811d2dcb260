package hot.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meta.p4n.d8r.RangeServer;
import com.meta.plugin.loader.utils.Hash;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the core's hot update is fetched from a loopback server and unpacked into the CoreUpdaterConst layout. */
@RunWith(RobolectricTestRunner.class)
public class CoreUpdaterTest {

    @Test
    public void updateIsUnpackedOnceByItsHash() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("meta.dex"));
            zip.write("dex".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libmeta-core.so"));
            zip.write("so".getBytes("UTF-8"));
        }
        RangeServer server = new RangeServer(bytes.toByteArray());
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.server.getAddress().getPort() + "/");
        try {
            new CoreUpdater().init(RuntimeEnvironment.getApplication()).checkWhenX();
            File dir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "core.update");
            File hashDir = new File(dir, Hash.SHA1.get(bytes.toByteArray()));
            assertArrayEquals("dex".getBytes("UTF-8"), Files.readAllBytes(new File(hashDir, "meta.dex").toPath()));
            assertArrayEquals("so".getBytes("UTF-8"), Files.readAllBytes(new File(hashDir, "meta.so").toPath()));
            assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(new File(hashDir, "update.zip").toPath()));
            assertTrue(new File(hashDir, "opt").isDirectory());
            CoreUpdater.Index index = new CoreUpdater.Index();
            assertTrue(index.deserialize(Files.readAllBytes(new File(dir, "index.ser").toPath())));
            assertEquals(hashDir.getName(), index.zipHash);

            new File(hashDir, "meta.dex").delete();
            new CoreUpdater().init(RuntimeEnvironment.getApplication()).checkWhenX();
            assertTrue("a current update is not unpacked again", !new File(hashDir, "meta.dex").exists());
        } finally {
            System.clearProperty("metaapp.server");
            server.server.stop(0);
        }
    }
}
