package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.meta.xyx.App;
import com.meta.xyx.MyApp;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.youji.MainConstant;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash opens the locked home when the server says the region is locked, and keeps that choice. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void lockedRegionGetsTheLockedHomeAndKeepsIt() throws Exception {
        BackendServer.start(0);
        JsonArray hide = new JsonArray();
        hide.add(1);
        BackendServer.store().config().add("hideModule", hide);
        MyApp app = new MyApp();
        app.attachBaseContext(App.attachBaseContext);
        app.onCreate();
        assertEquals(MainConstant.YOUJI_FRAGMENT, homeOpenedBySplash().getAction());
        assertTrue(LockLocationUtil.isLockLocation());
        assertTrue(LockLocationUtil.isHideScratcherList());
        assertTrue(LockLocationUtil.isHideGameLib());
        BackendServer.store().config().add("hideModule", new JsonArray());
        assertEquals(MainConstant.YOUJI_FRAGMENT, homeOpenedBySplash().getAction());
    }

    private static Intent homeOpenedBySplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals("com.meta.xyx.youji.YoujiActivity", home.getComponent().getClassName());
        return home;
    }
}
