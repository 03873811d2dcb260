package com.meta.xyx.youngsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.xyx.App;
import com.meta.xyx.MyApp;
import com.meta.xyx.youngsters.bean.YoungstersPwdMode;
import com.meta.xyx.youngsters.utils.YoungstersUtil;
import com.meta.xyx.youngsters.viewmodel.YoungstersViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Youngsters mode: a password set twice alike turns it on; only that password turns it off. */
@RunWith(RobolectricTestRunner.class)
public class YoungstersPasswordTest {
    private YoungstersViewModel viewModel;

    @Before
    public void setUp() {
        MyApp app = new MyApp();
        app.attachBaseContext(App.attachBaseContext);
        app.onCreate();
        bridge.call.MetaCore.setContext(App.attachBaseContext);
        viewModel = new YoungstersViewModel(MyApp.getApp());
    }

    @Test
    public void setTwiceAlikeOpensAndOnlyThatPasswordCloses() {
        viewModel.getNext("");
        assertTrue(viewModel.getPasswordModeLiveData().getValue() instanceof YoungstersPwdMode.FirstSetMode);
        viewModel.getNext("1234");
        assertTrue(viewModel.getPasswordModeLiveData().getValue() instanceof YoungstersPwdMode.SecondSetMode);
        viewModel.getNext("4321");
        assertEquals(Integer.valueOf(1), viewModel.getFailedLiveData().getValue());
        assertFalse(YoungstersUtil.INSTANCE.isModeOpen());
        viewModel.getNext("1234");
        assertEquals(Integer.valueOf(1), viewModel.getSuccessLiveData().getValue());
        assertTrue(YoungstersUtil.INSTANCE.isModeOpen());

        viewModel.verifyPwd("0000");
        assertEquals(Integer.valueOf(2), viewModel.getFailedLiveData().getValue());
        assertTrue(YoungstersUtil.INSTANCE.isModeOpen());
        viewModel.verifyPwd("1234");
        assertEquals(Integer.valueOf(2), viewModel.getSuccessLiveData().getValue());
        assertFalse(YoungstersUtil.INSTANCE.isModeOpen());
        assertFalse(YoungstersUtil.INSTANCE.verifyPassword("1234"));
    }
}
