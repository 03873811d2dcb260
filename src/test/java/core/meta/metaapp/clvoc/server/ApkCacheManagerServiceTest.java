package core.meta.metaapp.clvoc.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meta.p4n.d8r.RangeServer;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.Progress;
import core.meta.metaapp.testing.Games;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older generation's APK cache downloads an APK (HttpDownloader, ranged requests against a
 * loopback server) into its saved apps and finds it there by package.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkCacheManagerServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsAnApkIntoTheSavedAppsAndFindsItThere() throws Exception {
        Games.startCore();
        AppHolder.get();
        byte[] apk = Files.readAllBytes(Games.copy("game.apk", tmp.getRoot()).toPath());
        RangeServer server = new RangeServer(apk);
        try {
            Progress.Listener listener = new Progress.Listener();
            ApkCacheManagerService cache = ApkCacheManagerService.get();
            Result result = cache.download(server.url, "com.example.game.apk", listener);
            assertTrue(result.description(), result.is(Result.SUCCESS));
            File saved = new File(Constant.Path.SAVED_APPS_DIR, "com.example.game.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

            cache.addApk(saved.getPath());
            assertEquals(saved.getPath(), cache.getApkPath("com.example.game"));
            try {
                cache.download(server.url, "../com.example.game.apk", listener);
                fail("a name outside the saved apps is refused");
            } catch (IllegalArgumentException expected) {
            }
        } finally {
            server.server.stop(0);
        }
    }
}
