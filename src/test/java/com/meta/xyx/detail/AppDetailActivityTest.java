package com.meta.xyx.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import com.meta.p4n.d8r.RangeServer;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.ActivityGotoUtil;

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
 * The default game detail (what a tap on a game opens) shows the game, its screenshots and games you
 * may like; its start button downloads the game into the core and launches it. It shows the server's
 * first two comments.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startDownloadsAndLaunchesTheGame() throws Throwable {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
        MetaCore.uninstallPackage(GAME);
        RangeServer cdn = new RangeServer(Files.readAllBytes(Games.copy("game.apk", tmp.getRoot()).toPath()));
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = GAME;
        info.name = "测试游戏";
        info.apkUrl = cdn.url;
        info.setImgUrls(new String[]{cdn.url + ".1.png", cdn.url + ".2.png"});

        Intent intent = ActivityGotoUtil.getDetailActivity(app, info, false, false, false, false);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        assertEquals("测试游戏", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        RecyclerView youLike = detail.findViewById(R.id.you_like_recy);
        Accounts.await(() -> youLike.getAdapter().getItemCount() > 0);

        // Granted before, so the game starts without the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        detail.findViewById(R.id.btn_start).performClick();
        for (int i = 0; i < 1000 && !running(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        cdn.server.stop(0);
        assertTrue(MetaCore.isAppInstalled(GAME));
        assertTrue(running());
    }

    @Test
    public void showsTheServersFirstTwoComments() throws Exception {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = "com.example.eliminate";
        info.name = "消除";

        Intent intent = ActivityGotoUtil.getDetailActivity(app, info, false, false, false, false);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        TextView second = detail.findViewById(R.id.comment_name_two);
        Accounts.await(() -> second.getText().length() > 0);
        assertEquals("休闲解压，好玩。", ((TextView) detail.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("小明", second.getText().toString());
    }

    private static boolean running() {
        try {
            return MActivityManager.isAppRunning(GAME, 0);
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
}
