package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The played list: the installed games, the most opened first on the "我最爱玩" tab, each with its
 * open count; a game deleted from it leaves the list and the stored games.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void theMostOpenedGameComesFirst() throws Exception {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        played(app, "com.example.racing", "飞车", 2);
        played(app, "com.example.tower", "塔防", 7);

        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        ViewPager pager = play.findViewById(R.id.game_viewpager);
        RecyclerView love = pager.getChildAt(0).findViewById(R.id.game_recycler);
        love.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        love.layout(0, 0, 1080, 1920);
        assertEquals("塔防", ((TextView) love.getChildAt(0).findViewById(R.id.game_name)).getText().toString());
        assertEquals("打开7次", ((TextView) love.getChildAt(0).findViewById(R.id.game_count)).getText().toString());
    }

    @Test
    public void aDeletedGameLeavesTheList() throws Throwable {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
        // The most opened, so the first row (the database may keep other tests' games).
        played(app, "com.example.farm", "农场", 99);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        RecyclerView love = ((ViewPager) play.findViewById(R.id.game_viewpager)).getChildAt(0).findViewById(R.id.game_recycler);
        love.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        love.layout(0, 0, 1080, 1920);
        int before = love.getAdapter().getItemCount();
        love.getChildAt(0).findViewById(R.id.game_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_yes).performClick();
        Accounts.await(() -> love.getAdapter().getItemCount() == before - 1);
        assertEquals(0, new AppInfoDaoUtil(app).queryAppInfoDataBeanByPackageName("com.example.farm").size());
    }

    private static void played(Application app, String packageName, String name, int opens) {
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = packageName;
        info.name = name;
        info.iconUrl = backend.BackendServer.baseUrl() + "files/icon_2.png";
        AppInfoDataBean bean = ConvertUtils.convertMetaAppInfoToAppInfoDb(info);
        bean.setIsInstall(true);
        new AppInfoDaoUtil(app).insertAppInfoDataBean(bean);
        SharedPrefUtil.saveInt(app, packageName + "success", opens);
    }
}
