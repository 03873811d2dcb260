package com.meta.xyx.galgame;

import android.app.Activity;
import android.os.Bundle;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.utils.ActivityGotoUtil;

/**
 * The entrance of the interactive-story game (its played-row icon and the marquee's story row):
 * opens the game's page, the one it was played from, and closes.
 */
public class GalShanyiActivity extends Activity {
    static final String PACKAGE_NAME = "com.lzj.shanyi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaAppInfo info = new AppInfoDaoUtil(this).queryBeanByPackageName(PACKAGE_NAME);
        if (info == null) {
            info = new MetaAppInfo();
            info.packageName = PACKAGE_NAME;
        }
        ActivityGotoUtil.gotoDetailActivity(this, info);
        finish();
    }
}
