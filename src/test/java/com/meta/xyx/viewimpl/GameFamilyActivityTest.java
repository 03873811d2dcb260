package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.meta.xyx.R;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.login.Accounts;

import core.meta.metaapp.testing.Games;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Moving local games in: a game installed on the phone is listed, and moving it fetches it from the
 * server into the core and keeps it as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFamilyActivityTest {
    private static final String GAME = "com.example.eliminate";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aLocalGameMovesIntoTheCore() throws Throwable {
        Accounts.startApp();
        Application app = RuntimeEnvironment.getApplication();
        MetaCore.startup(app);
        MetaCore.initialize(new Intent());
        MetaCore.uninstallPackage(GAME);
        PackageInfo local = new PackageInfo();
        local.packageName = GAME;
        local.applicationInfo = new ApplicationInfo();
        local.applicationInfo.packageName = GAME;
        local.applicationInfo.sourceDir = Games.copy("eliminate.apk", tmp.getRoot()).getPath();
        shadowOf(app.getPackageManager()).installPackage(local);

        GameFamilyActivity family = Robolectric.buildActivity(GameFamilyActivity.class).setup().get();
        RecyclerView list = family.findViewById(R.id.install_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        family.findViewById(R.id.btn_updata).performClick();
        TextView button = list.getChildAt(0).findViewById(R.id.btn_house);
        Accounts.await(() -> "搬家完成".equals(button.getText().toString()));
        assertTrue(MetaCore.isAppInstalled(GAME));
        assertTrue(new AppInfoDaoUtil(app).queryAppInfoDataBeanByPackageName(GAME).get(0).getIsInstall());
    }
}
