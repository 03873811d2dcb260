package com.meta.xyx.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import com.meta.p4n.d8r.RangeServer;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;

import core.meta.metaapp.testing.Games;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game detail shows the game (name, screenshots) and the server's games you may like; its start
 * button downloads the game from its CDN into the core and launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNewDetailActivityTest {
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startDownloadsAndLaunchesTheGame() throws Throwable {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.uninstallPackage(GAME);
        RangeServer cdn = new RangeServer(Files.readAllBytes(Games.copy("game.apk", tmp.getRoot()).toPath()));
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = GAME;
        info.name = "测试游戏";
        info.apkUrl = cdn.url;
        info.setImgUrls(new String[]{cdn.url + ".1.png", cdn.url + ".2.png"});

        Intent intent = new Intent(app, AppNewDetailActivity.class).putExtra(AppNewDetailActivity.EXTRA_INFO, info);
        AppNewDetailActivity detail = Robolectric.buildActivity(AppNewDetailActivity.class, intent).setup().get();
        assertEquals("测试游戏", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
        View page = ((ViewPager) detail.findViewById(R.id.vp_detail)).getChildAt(0);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        RecyclerView youLike = page.findViewById(R.id.you_like_recy);
        Accounts.await(() -> youLike.getAdapter().getItemCount() > 0);

        detail.findViewById(R.id.btn_start).performClick();
        for (int i = 0; i < 1000 && !running(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        cdn.server.stop(0);
        assertTrue(MetaCore.isAppInstalled(GAME));
        assertTrue(running());
    }

    private static boolean running() {
        try {
            return MActivityManager.isAppRunning(GAME, 0);
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
}
