package com.meta.xyx.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meta.xyx.MyApp;
import com.meta.xyx.applibrary.MetaAppLibrary;
import com.meta.xyx.applibrary.model.MetaAppEntityModel;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.AppDownloadDataBean;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.dao.bean.MetaAppEntity;
import com.meta.xyx.data.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Preferences and the greenDAO tables keep, find and age what the app stores.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void setUp() throws Exception {
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // a fresh database file per test
        Field session = MyDaoManager.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(MyDaoManager.getInstance(), null);
    }

    @Test
    public void preferencesPersistAcrossStores() {
        SharedPrefUtil.saveInt("new_home_red_point", 1);
        SharedPrefUtil.saveBoolean(MyApp.mContext, "campaign_can_show", true);
        SharedPrefUtil.saveString(MyApp.mContext, "download_app_from_detail", "com.game.a");
        // the older name reads the same store
        assertEquals(1, com.meta.xyx.utils.SharedPrefUtil.getInt(MyApp.mContext, "new_home_red_point", 0));
        assertTrue(SharedPrefUtil.getBoolean(MyApp.mContext, "campaign_can_show", false));
        assertEquals("com.game.a", SharedPrefUtil.getString("download_app_from_detail"));
        SharedPrefUtil.remove(MyApp.mContext, "download_app_from_detail");
        assertEquals("", SharedPrefUtil.getString("download_app_from_detail"));
    }

    @Test
    public void playedGamesComeMostRecentFirstAndHiddenStayStored() throws Exception {
        AppInfoDaoUtil util = new AppInfoDaoUtil(MyApp.mContext);
        util.updateInstallTime(game("com.game.a"));
        Thread.sleep(5);
        util.updateInstallTime(game("com.game.b"));
        AppInfoDataBean notInstalled = new AppInfoDataBean();
        notInstalled.setPackageName("com.game.c");
        util.insertAppInfoDataBean(notInstalled);

        List<AppInfoDataBean> played = util.queryInstalledAppInfoDataBeanByQueryBuilder(10);
        assertEquals(2, played.size());
        assertEquals("com.game.b", played.get(0).getPackageName());
        assertEquals(1, util.queryInstalledAppInfoDataBeanByQueryBuilder(1).size());

        Thread.sleep(5);
        util.updateInstallTime(game("com.game.a"));
        assertEquals("com.game.a", util.queryInstalledAppInfoDataBeanByQueryBuilder(10).get(0).getPackageName());
        assertEquals(1, util.queryAppInfoDataBeanByPackageName("com.game.a").size());
        assertEquals("A com.game.a", util.queryBeanByPackageName("com.game.a").getAppName());
    }

    @Test
    public void downloadsAreReplacedPerPackageAndAgedByTimestamp() {
        AppDownloadDaoUtil util = AppDownloadDaoUtil.getInstance();
        long now = System.currentTimeMillis();
        assertTrue(util.insertAppDownloadDataBean(download("com.game.a"), now - 3 * 86400000L));
        assertTrue(util.insertAppDownloadDataBean(download("com.game.a"), now));
        assertTrue(util.insertAppDownloadDataBean(download("com.game.b"), now - 3 * 86400000L));
        assertEquals(2, util.queryAllAppDownloadDataBean().size());
        assertEquals(now, util.queryAppDownloadDataBeanByPkg("com.game.a").getTimestamp());
        List<AppDownloadDataBean> stale = util.queryAppDownloadDataBeanNeverPulledUp(1);
        assertEquals(1, stale.size());
        assertEquals("com.game.b", stale.get(0).getPackageName());
    }

    @Test
    public void gameDetailsExpireAfterADayAndKeepTheDeviceState() {
        MetaAppEntityDao dao = MyDaoManager.getInstance().getDaoSession().getMetaAppEntityDao();
        MetaAppEntity stored = entity(7L, "old name");
        stored.setMIsInstalled(true);
        stored.setMLastGetInfoFromNetTime(System.currentTimeMillis() - 2 * 86400000L);
        dao.insertOrReplace(stored);

        MetaAppEntity loaded = dao.load(7L);
        assertNotNull(loaded);
        assertTrue(loaded.isInvalid(86400000L));
        MetaAppEntity fresh = entity(7L, "new name");
        assertTrue(fresh.merge(loaded));
        assertTrue(fresh.getMIsInstalled());
        assertFalse(fresh.isInvalid(86400000L));
        assertFalse(entity(7L, "new name").merge(fresh));
        fresh.setMIsStubData(true);
        assertTrue(fresh.isInvalid(86400000L));
        assertNull(dao.load(8L));
    }

    @Test
    public void gameDetailsAreFetchedOnceThenServedLocallyUntilTheyExpire() throws Exception {
        backend.BackendServer.start(0);
        try {
            bridge.call.MetaCore.setContext(MyApp.mContext);
            MetaAppEntityDao dao = MetaAppEntityModel.getInstance().getDao();
            // nothing stored yet: the answer is empty and the details are fetched and stored
            assertNull(MetaAppLibrary.syncGet(1001L));
            MetaAppEntity stored = waitFor(() -> dao.load(1001L));
            assertEquals("消除达人", stored.getAppName());
            assertEquals("com.example.eliminate", MetaAppLibrary.syncGet(1001L).packageName);

            // expired details are shown first, then replaced by the server's
            MetaAppEntity kept = com.meta.xyx.applibrary.Boot.noneLife().query()
                    .condition(com.meta.xyx.applibrary.conditions.ConditionsFactory.id(1001L)).syncGet().get(0);
            kept.setDisplayName("old name");
            kept.setMLastGetInfoFromNetTime(0);
            List<String> names = new java.util.ArrayList<>();
            MetaAppLibrary.asyncQuery(1001L).onCached(info -> names.add(String.valueOf(info.name)))
                    .onResulted(info -> names.add(String.valueOf(info.name))).execute();
            waitFor(() -> names.size() == 2 ? names : null);
            assertEquals(java.util.Arrays.asList("old name", "消除达人"), names);
            assertEquals("消除达人", waitFor(() -> "old name".equals(dao.load(1001L).getDisplayName()) ? null : dao.load(1001L)).getDisplayName());
        } finally {
            backend.BackendServer.stop();
        }
    }

    private static <T> T waitFor(java.util.concurrent.Callable<T> check) throws Exception {
        for (int i = 0; i < 250; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static MetaAppInfo game(String pkg) {
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = pkg;
        info.name = "A " + pkg;
        return info;
    }

    private static AppDownloadDataBean download(String pkg) {
        AppDownloadDataBean bean = new AppDownloadDataBean();
        bean.setPackageName(pkg);
        return bean;
    }

    private static MetaAppEntity entity(long id, String name) {
        MetaAppEntity entity = new MetaAppEntity();
        entity.setId(id);
        entity.setPackageName("com.game.e");
        entity.setAppName(name);
        entity.setMLastGetInfoFromNetTime(System.currentTimeMillis());
        return entity;
    }
}
