package bridge.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import bridge.base.Loader;
import bridge.constant.Priority;

import core.meta.metaapp.testing.Games;

import fake.item.AppInfo;
import fake.progress.ProgressHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import meta.core.client.stub.StubManifest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 4: the host starts the core and launches a game, through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class MetaCoreTest {
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.setContext(app);
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
    }

    private boolean prepare() throws Throwable {
        AppInfo info = new AppInfo();
        info.packageName = GAME;
        info.path = Games.copy("game.apk", tmp.getRoot()).getPath();
        CountDownLatch done = new CountDownLatch(1);
        boolean[] completed = new boolean[1];
        MetaCore.prepareApp(info, new ProgressHandler() {
            @Override
            public void onComplete(boolean value) {
                completed[0] = value;
                done.countDown();
            }
        }, Priority.Download.USER_REQUEST());
        return done.await(30, TimeUnit.SECONDS) && completed[0];
    }

    @Test
    public void startupLoadsTheCoreAndCallsReachIt() throws Throwable {
        assertTrue(Loader.inst.isComplete());
        assertEquals(meta.core.BuildConfig.LIB_VERSION, MetaCore.version());
        assertFalse(MetaCore.isAppInstalled("com.example.none"));
    }

    @Test
    public void packageAppInfoComesBackIntoTheHostsOwnObject() throws Throwable {
        AppInfo info = new AppInfo();
        info.packageName = GAME;
        info.apkSize = 5;
        info.cdnUrl = "host only";
        assertSame(info, MetaCore.getPackageAppInfo(info));
        assertEquals(-1, info.apkSize);
        assertTrue(info.is(core.meta.metaapp.common.G.Constant.AppStatus.REMOTE));
        assertEquals("host only", info.cdnUrl);
    }

    @Test
    public void installedGameLaunchesAndIsKilled() throws Throwable {
        assertTrue(MetaCore.isAppInstalled(GAME) || prepare());
        Intent launch = MetaCore.getLaunchIntent(GAME, 0);
        assertNotNull(launch);
        assertEquals(0, MActivityManager.startActivity(launch, 0));
        assertTrue(MActivityManager.isAppRunning(GAME, 0));
        boolean named = false;
        for (int vpid = 0; vpid < StubManifest.STUB_COUNT; vpid++) {
            named |= GAME.equals(MActivityManager.getProcessNameByVpid(vpid));
        }
        assertTrue(named);
        MActivityManager.killAppByPkg(GAME);
        assertFalse(MActivityManager.isAppRunning(GAME, 0));
    }
}
