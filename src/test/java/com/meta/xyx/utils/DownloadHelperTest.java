package com.meta.xyx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.meta.p4n.d8r.RangeServer;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.login.Accounts;

import core.meta.metaapp.testing.Games;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's download button path, from DownloadHelper to the core's install accept. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadStartDownloadsInstallsAndAccepts() throws Throwable {
        Accounts.startApp();
        MetaPlugin.init(MyApp.mContext);
        RangeServer server = new RangeServer(Files.readAllBytes(Games.copy("game.apk", tmp.getRoot()).toPath()));
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = GAME;
        info.name = "game";
        info.apkUrl = server.url;
        assertFalse(MetaCore.isAppInstalled(GAME));

        DownloadHelper.getInstance().downloadStart(info, Priority.Download.USER_REQUEST(), true);
        for (int i = 0; i < 1000 && SharedPrefUtil.getInt(MyApp.mContext, GAME + "download", 0) != 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.server.stop(0);
        assertEquals(100, SharedPrefUtil.getInt(MyApp.mContext, GAME + "download", 0));
        assertTrue(MetaCore.isAppInstalled(GAME));
    }
}
