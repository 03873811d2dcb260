package com.meta.xyx.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.meta.xyx.MyApp;
import com.meta.xyx.provider.event.DoTaskShareEvent;
import com.meta.xyx.utils.SharedPrefUtil;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.notice.XEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The manifest's receivers turn their broadcasts into what their code does. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(DoTaskShareEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("metaapp.server", BackendServer.start(0));
        MyApp myApp = new MyApp();
        myApp.attachBaseContext(app);
        myApp.onCreate();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void pushConnectionBindsThePushIdOnTheServer() throws Exception {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE));
        JsonObject bind = null;
        for (int i = 0; i < 200 && bind == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonObject event : new ArrayList<>(BackendServer.store().events())) {
                if (event.get("_path").getAsString().equals("apiserv/pushDeviceApi/imei")) {
                    bind = event;
                }
            }
            Thread.sleep(10);
        }
        assertEquals("jiguang", bind.get("pushType").getAsString());
    }

    @Test
    public void redPacketsFromGamesAddUpByKind() {
        for (String number : new String[]{"120", "30"}) {
            app.sendBroadcast(new Intent("com.meta.metaapp.UPDATE_SP_RECEIVER").putExtra("type", "upIsNeedReceiveMoney")
                    .putExtra("receiveType", "CASH").putExtra("number", number));
        }
        app.sendBroadcast(new Intent("com.meta.metaapp.UPDATE_SP_RECEIVER").putExtra("type", "upIsNeedReceiveMoney")
                .putExtra("receiveType", "GOLD").putExtra("number", "7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, SharedPrefUtil.getInt(app, "need_reveive_cash", 0));
        assertEquals(7, SharedPrefUtil.getInt(app, "need_reveive_gold", 0));
        assertTrue(SharedPrefUtil.getBoolean(app, "is_need_reveive_money", false));
    }

    @Test
    public void onlyASuccessfulShareCountsForTheTask() {
        app.sendBroadcast(new Intent("com.meta.xyx.ACTION_WECHAT_SHARE_CALLBACK").putExtra("status", -2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        app.sendBroadcast(new Intent("com.meta.xyx.ACTION_WECHAT_SHARE_CALLBACK").putExtra("status", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }

    @Test
    public void campaignCountdownTicksToTheGames() {
        List<String> seconds = new ArrayList<>();
        AppHolder.get().addListener(new XEvent.Type.UPDATE_COUNTDOWN() {
            @Override
            public void onMessage(String second) {
                seconds.add(second);
            }
        });
        com.meta.xyx.floatball.CampaignCountDownReceiver.configCampaignLength(2);
        com.meta.xyx.floatball.CampaignCountDownReceiver.beginCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("2", "1", "0"), seconds);
    }
}
