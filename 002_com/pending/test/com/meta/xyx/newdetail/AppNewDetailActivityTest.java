package com.meta.xyx.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;

import core.meta.metaapp.testing.ShadowDexFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game detail shows the game, and its start button downloads the game from the server into the
 * core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class AppNewDetailActivityTest {
    private static final String GAME = "com.example.eliminate";
    private String server;

    @Before
    public void setUp() throws Throwable {
        server = backend.BackendServer.start(0);
        System.setProperty("metaapp.server", server);
        Application app = RuntimeEnvironment.getApplication();
        MyApp myApp = new MyApp();
        myApp.attachBaseContext(app);
        myApp.onCreate();
        MetaCore.setContext(app);
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
    }

    @After
    public void tearDown() {
        backend.BackendServer.stop();
        System.clearProperty("metaapp.server");
    }

    @Test
    public void startDownloadsTheGameIntoTheCore() throws Throwable {
        MetaCore.uninstallPackage(GAME);
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = GAME;
        info.name = "消除达人";
        info.apkUrl = server + "files/" + GAME + ".apk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppNewDetailActivity.class)
                .putExtra(AppNewDetailActivity.EXTRA_INFO, info);
        AppNewDetailActivity detail = Robolectric.buildActivity(AppNewDetailActivity.class, intent).setup().get();
        assertEquals("消除达人", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());

        detail.findViewById(R.id.btn_start).performClick();
        for (int i = 0; i < 300 && !MetaCore.isAppInstalled(GAME); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MetaCore.isAppInstalled(GAME));
    }
}
