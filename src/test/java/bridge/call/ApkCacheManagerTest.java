package bridge.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import core.meta.metaapp.testing.Games;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the host's APK cache and performance-log calls reach the core's services. */
@RunWith(RobolectricTestRunner.class)
public class ApkCacheManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.setContext(app);
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
    }

    @Test
    public void addedApkIsFoundByPackage() throws Throwable {
        String path = Games.copy("game2.apk", tmp.getRoot()).getPath();
        ApkCacheManager.addApk(path);
        assertEquals(path, ApkCacheManager.getApkPath("com.example.game2"));
        assertNull(ApkCacheManager.getApkPathFromSystem("com.example.game2"));
    }

    @Test
    public void performanceNodesAreLoggedForTheStartedApp() throws Throwable {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            AppPerformanceLog.startApp("com.example.game2");
            AppPerformanceLog.actionBegin("LAUNCH");
            AppPerformanceLog.actionFailed("LAUNCH", new IllegalStateException("no stub"));
            AppPerformanceLog.appStartOver();
        } finally {
            System.setErr(err);
        }
        String text = log.toString();
        assertTrue(text, text.contains("com.example.game2_shaheapp_log:LAUNCH[begin]###"));
        assertTrue(text, text.contains("no stub"));
        assertTrue(text, text.contains("com.example.game2_shahe_log_over"));
    }
}
