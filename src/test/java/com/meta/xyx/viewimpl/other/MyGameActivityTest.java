package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.meta.xyx.adapter.MyGameListAdapter;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.ConvertUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My games lists the stored games; a row's swipe menu, confirmed, deletes the game from the list and
 * the stored games.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    @Test
    public void aDeletedGameLeavesMyGames() throws Throwable {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        stored(app, "com.example.racing", "飞车");
        stored(app, "com.example.tower", "塔防");

        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        RecyclerView list = games.findViewById(R.id.my_game_rv);
        Accounts.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1920);
        String first = ((MyGameListAdapter) ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter()).getData().get(0).packageName;
        ViewGroup menu = list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        list.getChildAt(0).scrollTo(menu.getWidth(), 0); // swiped open
        menu.getChildAt(0).performClick();
        Accounts.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        Accounts.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, new AppInfoDaoUtil(app).queryAppInfoDataBeanByPackageName(first).size());
    }

    private static void stored(Application app, String packageName, String name) {
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = packageName;
        info.name = name;
        AppInfoDataBean bean = ConvertUtils.convertMetaAppInfoToAppInfoDb(info);
        bean.setIsInstall(true);
        new AppInfoDaoUtil(app).insertAppInfoDataBean(bean);
    }
}
