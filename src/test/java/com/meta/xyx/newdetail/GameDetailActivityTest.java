package com.meta.xyx.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newdetail.fragment.DetailCareerFragment;
import com.meta.xyx.newhome.GameLibraryFragmentTest;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.youji.YoujiActivity;

import backend.BackendServer;

import bridge.call.MetaCore;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail that a game tapped in the home's library opens (the server's toggles pick the recommend
 * generation): the game's whole record from the server, its pages under their buttons (a game without comments says
 * so), and a start that puts the game in the library's played row.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    private static final String GAME = "com.example.eliminate";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aLibraryGameOpensWithItsRecordAndItsButtonsSwitchPages() throws Exception {
        Accounts.startApp();
        Intent intent = tapInLibrary(home());
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "files/" + GAME + ".apk", ((MetaAppInfo) intent.getParcelableExtra("info")).apkUrl);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        ViewPager pages = detail.findViewById(R.id.vp_detail);
        // The data file's three pictures of this game.
        assertEquals(3, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.rv_imgs)).getAdapter().getItemCount());

        tap(detail.findViewById(R.id.btn_detail_reward));
        assertTrue(((DetailPagesAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof DetailCareerFragment);
        assertTrue(detail.findViewById(R.id.btn_detail_reward).isSelected());
        tap(detail.findViewById(R.id.btn_detail_recommend));
        assertEquals(1, pages.getCurrentItem());
        RecyclerView comments = pages.getChildAt(1).findViewById(R.id.recycler_app_detail_comment);
        Accounts.await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aGameWithoutCommentsSaysSo() throws Exception {
        Accounts.startApp();
        MetaAppInfo farm = new MetaAppInfo();
        farm.packageName = "com.example.farm";
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameDetailActivity.class).putExtra(AppNewDetailActivity.EXTRA_INFO, farm)).setup().get();
        tap(detail.findViewById(R.id.btn_detail_recommend));
        View comments = ((ViewPager) detail.findViewById(R.id.vp_detail)).getChildAt(1);
        Accounts.await(() -> comments.findViewById(R.id.lin_not_comment).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStartedGameShowsInThePlayedRow() throws Throwable {
        Accounts.startApp();
        YoujiActivity home = home();
        start(Robolectric.buildActivity(GameDetailActivity.class, tapInLibrary(home)).setup().get());
        RecyclerView list = GameLibraryFragmentTest.library(home);
        Accounts.await(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(i -> i instanceof FeedItemUsed
                && ((FeedItemUsed) i).list.stream().anyMatch(game -> game.getPackageName().equals(GAME))));
    }

    /** A tap, then the main looper's turn: the bound buttons take no second tap before it. */
    public static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home, its permissions granted at the consent (so a tapped game asks for none). */
    public static YoujiActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(app)).setup().get();
    }

    /** The game's tile in the library's first row of games, tapped: the detail screen that it opens. */
    public static Intent tapInLibrary(YoujiActivity home) throws InterruptedException {
        return tapInRow(home, GameLibraryFragmentTest.row(GameLibraryFragmentTest.library(home), NewHomeFourPack.class));
    }

    /** The game's tile in a row of games, tapped: the detail screen that it opens. */
    public static Intent tapInRow(YoujiActivity home, RecyclerView games) throws InterruptedException {
        int tile = 0;
        while (!GAME.equals(((MetaAppInfo) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(tile)).getPackageName())) {
            tile++;
        }
        View game = games.getChildAt(tile);
        game.performClick();
        Accounts.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The detail's start, tapped: back once the core has the game installed. */
    public static void start(GameDetailActivity detail) throws Throwable {
        tap(detail.findViewById(R.id.btn_start));
        for (int i = 0; i < 1000 && !MetaCore.isAppInstalled(GAME); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
