package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.DouyinHomeActivity;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.loading.GameLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older homes are screens that nothing new routes to: each still builds and opens (the first one without telling
 * a live session that its login lapsed); the Douyin home draws its list of the server's games.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomesTest {

    @Test
    public void theOlderHomesOpen() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        // A live session is not told that its login lapsed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("登录已失效"));
        }

        DouyinHomeActivity douyin = Robolectric.buildActivity(DouyinHomeActivity.class).setup().visible().get();
        RecyclerView feed = douyin.findViewById(R.id.viewpager);
        Accounts.await(() -> feed.getChildCount() > 0 && feed.getChildAt(0).findViewById(R.id.row_name) != null);
        assertEquals("消除达人", ((TextView) feed.getChildAt(0).findViewById(R.id.row_name)).getText().toString());

        MetaAppInfo info = new MetaAppInfo();
        info.packageName = "com.example.eliminate";
        info.name = "测试游戏";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLoadActivity.class).putExtra("info", info);
        GameLoadActivity load = Robolectric.buildActivity(GameLoadActivity.class, intent).setup().get();
        assertEquals("测试游戏", ((TextView) load.findViewById(R.id.app_name)).getText().toString());
    }
}
