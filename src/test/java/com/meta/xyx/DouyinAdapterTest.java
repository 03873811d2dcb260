package com.meta.xyx;

import android.app.Activity;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video feed's pager: one page per app, then the end page. */
@RunWith(RobolectricTestRunner.class)
public class DouyinAdapterTest {

    @Test
    public void swipingBackFromTheEndPageToTheLastVideoDoesNotCrash() {
        MyApp.mContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MetaAppInfo> apps = new ArrayList<>();
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            MetaAppInfo app = new MetaAppInfo();
            app.packageName = pkg;
            apps.add(app);
        }
        DouyinAdapter adapter = new DouyinAdapter(activity, apps, null, null);

        adapter.playVideo(1, 0);
        adapter.playVideo(2, 1);
        adapter.playVideo(1, 2);
    }
}
