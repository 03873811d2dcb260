package com.meta.xyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.BackendServer;
import bridge.call.MetaCore;

import com.meta.xyx.viewimpl.SplashActivity;
import com.meta.xyx.youji.YoujiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The consent gate of the launcher: shown on a first start, skipped once accepted. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("meta_protocol", Context.MODE_PRIVATE);

    @Test
    public void firstStartShowsConsentAndRejectFinishes() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.protocol_root_view).getVisibility());
        activity.findViewById(R.id.tv_reject).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs.getBoolean("meta_protocol_enable", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptStoresTheFlagInitialisesTheAppAndGoesThroughTheSplashToTheHome() throws Exception {
        BackendServer.start(0);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        activity.findViewById(R.id.tv_accept).performClick();
        assertTrue(prefs.getBoolean("meta_protocol_enable", false));
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getApp());
        assertSame(MyApp.getApp(), MetaCore.getContext());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(splashActivity).getNextStartedActivity();
        }
        assertEquals("com.meta.xyx.youji.YoujiActivity", home.getComponent().getClassName());
        assertNull(home.getAction());
        assertTrue(splashActivity.isFinishing());
        YoujiActivity youji = Robolectric.buildActivity(YoujiActivity.class, home).setup().get();
        assertEquals(5, ((ViewPager) youji.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void laterStartInitialisesTheAppAndSkipsConsent() {
        prefs.edit().putBoolean("meta_protocol_enable", true).commit();
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertSame(app, MyApp.getApp());
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
