package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.meta.xyx.App;
import com.meta.xyx.MyApp;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.viewimpl.lock.SplashEnterListener;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash's choice of the locked home, from the server's answer and then from the cache. */
@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {
    private final StringBuilder entered = new StringBuilder();
    private final SplashEnterListener listener = new SplashEnterListener() {
        @Override
        public void enterHome() {
            entered.append("home ");
        }

        @Override
        public void enterLockedHome() {
            entered.append("locked ");
        }
    };

    @Before
    public void startApp() throws Exception {
        BackendServer.start(0);
        MyApp app = new MyApp();
        app.attachBaseContext(App.attachBaseContext);
        app.onCreate();
    }

    @Test
    public void lockedRegionGetsTheLockedHomeAndKeepsIt() throws Exception {
        JsonArray hide = new JsonArray();
        hide.add(1);
        BackendServer.store().config().add("hideModule", hide);
        new LockManager(listener);
        await();
        assertEquals("locked ", entered.toString());
        assertTrue(LockLocationUtil.isLockLocation());
        assertTrue(LockLocationUtil.isHideScratcherList());
        assertTrue(LockLocationUtil.isHideGameLib());
        BackendServer.store().config().add("hideModule", new JsonArray());
        new LockManager(listener);
        assertEquals("locked locked ", entered.toString());
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && entered.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
