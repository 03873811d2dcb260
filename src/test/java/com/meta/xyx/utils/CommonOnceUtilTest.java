package com.meta.xyx.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.xyx.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonOnceUtilTest {

    @Test
    public void onceAndDayOnceAnswerTrueOnlyTheFirstTimePerKey() {
        MyApp.mContext = RuntimeEnvironment.getApplication();
        assertTrue(CommonOnceUtil.once("a"));
        assertFalse(CommonOnceUtil.once("a"));
        assertTrue(CommonOnceUtil.once("b"));
        assertTrue(CommonOnceUtil.dayOnce("a"));
        assertFalse(CommonOnceUtil.dayOnce("a"));
    }
}
