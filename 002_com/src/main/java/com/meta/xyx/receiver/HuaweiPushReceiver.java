/*
 * Handles Huawei push callbacks. When a notification is opened, it reads the "data" field of the
 * first object in the "pushMsg" JSON array and hands it to `NotificationsUtils.jumpActivity` on a
 * new thread. A static timestamp suppresses any event arriving within 2000 ms of the last one
 * handled, and `clear()` resets that window. A token callback stores the token with a "huawei,"
 * prefix and binds it through `InterfaceDataManager`. Other callbacks only log, and only when
 * logging is enabled.
 */
package com.meta.xyx.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class HuaweiPushReceiver extends PushReceiver{
    /**
     * Shared across instances, in milliseconds; it starts at 0, so the first event is never
     * suppressed.
     */
    public static long time;

    @Override
    public void onEvent(final Context context, Event event, Bundle extras) {
        // For example, if an event is handled at t, one arriving at t+1500 returns here because
        // 1500 < 2000, while one at t+2500 goes on. The timestamp is refreshed for every event
        // that is not suppressed, not only opened notifications.
        if (isJustHWPush()) {
            return;
        }
        time = System.currentTimeMillis();
        if (Event.NOTIFICATION_OPENED == event) {
            String pushMsg = extras.getString("pushMsg");
            // If parsing fails, the jump still runs, with this empty string.
            String clickIntent = "";
            try {
                JSONArray job = new JSONArray(pushMsg);
                clickIntent = job.getJSONObject(0).getString("data");
            } catch (JSONException e) {
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, this.getClass().getSimpleName());
                e.printStackTrace();
            }
            final String finalClickIntent = clickIntent;
            // `jumpActivity` runs on a separate thread with code 4, so `onEvent` returns without
            // waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NotificationsUtils.jumpActivity(context, finalClickIntent, 4);
                }
            }).start();
        } else if (PushReceiver.Event.NOTIFICATION_CLICK_BTN == event) {

        }
        if (LogUtil.isLog()) {
            LogUtil.d("233HuaweiPush", "onEvent " + event + " " + extras.getString("pushMsg"));
        }
    }

    public static boolean isJustHWPush() {
        return System.currentTimeMillis() - time < 2000;
    }

    /**
     * Resetting to 0 ensures the next event passes the 2000 ms check.
     */
    public static void clear() {
        time = 0;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        if (LogUtil.isLog()) {
            LogUtil.d("233HuaweiPush", "onToken " + token + "  " + extras);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        if (LogUtil.isLog()) {
            // The bytes are decoded with the platform's default charset, for logging only.
            LogUtil.d("233HuaweiPush", "onPushMsg " + new String(msg));
        }
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String bundle) {
        super.onPushMsg(context, msg, bundle);
        if (LogUtil.isLog()) {
            LogUtil.d("233HuaweiPush", "onPushMsg " + bundle + " " + msg);
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        if (LogUtil.isLog()) {
            LogUtil.d("233HuaweiPush", "onPushState " + pushState);
        }
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        if (LogUtil.isLog()) {
            LogUtil.d("233HuaweiPush", "onToken " + token);
        }
        // The stored token carries its provider prefix, and the same provider name is passed
        // separately when binding.
        SharedPrefUtil.setPushToken("huawei," + token);
        InterfaceDataManager.bindPushIdToPush("huawei", token);
    }
}
