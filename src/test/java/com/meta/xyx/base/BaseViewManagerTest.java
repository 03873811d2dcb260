package com.meta.xyx.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseViewManagerTest {

    @Test
    public void screenDestroyReachesTheManager() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        int[] destroyed = {0};
        new BaseViewManager(controller.get()) {
            @Override
            public void onDestroy() {
                destroyed[0]++;
            }
        };
        controller.pause().stop().destroy();
        assertEquals(1, destroyed[0]);
    }
}
