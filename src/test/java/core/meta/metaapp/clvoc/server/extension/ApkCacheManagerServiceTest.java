package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import core.meta.metaapp.clvoc.client.ApkCacheManager;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.testing.Games;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkCacheManagerServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsAddedAndSavedApksUntilCleared() throws Exception {
        Games.startCore();
        ApkCacheManager cache = ApkCacheManager.get();
        File added = Games.copy("game2.apk", tmp.getRoot());
        cache.addApk(added.getPath());
        assertEquals(added.getPath(), cache.getApkPath("com.example.game2"));

        File saved = Games.copy("game3.apk", new File(Constant.Path.SAVED_APPS_DIR));
        cache.scanApps();
        assertEquals(saved.getPath(), cache.getApkPath("com.example.game3"));

        cache.clear();
        assertNull(cache.getApkPath("com.example.game3"));
    }
}
