package com.meta.xyx.utils;

import static org.junit.Assert.assertEquals;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.AppInfoDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilsTest {

    @Test
    public void cdnGameBecomesAnAppAndDatabaseRowsAndAppsBecomeGames() {
        MetaAppInfo info = ConvertUtils.convertCdnGameToMetaAppInfo(
                "{\"id\":7,\"packageName\":\"com.example.game\",\"appName\":\"Game\",\"iconUrl\":\"http://i/1.png\",\"fileSize\":1024}");
        assertEquals("com.example.game", info.packageName);
        assertEquals("Game", info.getAppName());
        assertEquals(7, info.getGid());
        assertEquals(1024, info.apkSize);

        AppInfoDataBean row = new AppInfoDataBean();
        row.setPackageName(info.packageName);
        row.setAppName(info.getAppName());
        MetaAppInfo back = ConvertUtils.convertAppInfoDbToMetaAppInfo(row);
        assertEquals("com.example.game", back.packageName);
        assertEquals("Game", back.getAppName());
        assertEquals("com.example.game", ConvertUtils.convertMetaAppInfoListToGameList(java.util.List.of(back)).get(0).getPackageName());
    }
}
