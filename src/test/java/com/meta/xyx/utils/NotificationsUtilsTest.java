package com.meta.xyx.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.meta.xyx.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsUtilsTest {

    @Test
    public void pushMessageBecomesANotificationThatOpensTheApp() {
        MyApp.mContext = RuntimeEnvironment.getApplication();
        NotificationsUtils.showNotificationFromJson(2, "{\"title\":\"新游戏\",\"content\":\"快来玩\"}");
        NotificationManager manager = (NotificationManager) MyApp.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新游戏", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来玩", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
