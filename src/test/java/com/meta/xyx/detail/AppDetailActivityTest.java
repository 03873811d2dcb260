package com.meta.xyx.detail;

import static com.meta.xyx.newdetail.GameDetailActivityTest.home;
import static com.meta.xyx.newdetail.GameDetailActivityTest.tap;
import static com.meta.xyx.newdetail.GameDetailActivityTest.tapInLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The game detail that the server's toggle control_game_detail_ui 0 picks, as a game tapped in the
 * home's library opens it: the game's whole record from the server (name, pictures, download
 * address), its first two comments, and the start button that downloads the game into the core.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private static final String GAME = "com.example.eliminate";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Starts the app with the server's toggle turned to this detail, and the game not installed. */
    private static void startWithThisDetail() throws Throwable {
        Accounts.startApp();
        // The engine's record outlives a test: a game installed by an earlier one goes first.
        MetaCore.uninstallPackage(GAME);
        // The server turns the toggle to this detail; the app takes it with its config at a start.
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1);
        BackendServer.store().config().getAsJsonObject("toggles").addProperty(ToggleControl.CONTROL_GAME_DETAIL_UI, 0);
        OldUserABTestUtil.refresh();
        Accounts.await(() -> ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 1) == 0);
    }

    @Test
    public void aLibraryGameOpensWithItsRecordAndInstalls() throws Throwable {
        startWithThisDetail();
        YoujiActivity home = home();
        Intent intent = tapInLibrary(home);
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "files/" + GAME + ".apk", ((MetaAppInfo) intent.getParcelableExtra("info")).apkUrl);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        assertEquals("消除达人", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
        // The data file's three pictures of this game.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        TextView second = detail.findViewById(R.id.comment_name_two);
        Accounts.await(() -> second.getText().length() > 0);
        assertEquals("休闲解压，好玩。", ((TextView) detail.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("小明", second.getText().toString());

        tap(detail.findViewById(R.id.btn_start));
        for (int i = 0; i < 1000 && !MetaCore.isAppInstalled(GAME); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MetaCore.isAppInstalled(GAME));
    }

    @Test
    public void scrollingFadesTheIconInACommaLocale() throws Throwable {
        startWithThisDetail();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, tapInLibrary(home())).setup().get();
        NestedScrollView page = detail.findViewById(R.id.mScrollview);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 300);
        Locale locale = Locale.getDefault();
        // A device set to German writes one half as "0,5".
        Locale.setDefault(Locale.GERMANY);
        try {
            page.scrollTo(0, 145);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(145, page.getScrollY());
        assertEquals(0.5f, detail.findViewById(R.id.iv_game_icon).getAlpha(), 0.001f);
    }
}
