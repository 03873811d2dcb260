/*
 * Holds a process-wide application context and a GeTuiListener in static fields so code without
 * its own Context can reach them, and pulls a task id out of a click payload. init must run first;
 * until then both getters return null. init and the payload parser first ask PatchProxy whether
 * changeQuickRedirect holds a replacement and, if so, return that result instead of running their
 * own body. The nested listener interface gathers callbacks for message show, click and arrival,
 * client-id sharing and binding, and notification display.
 */
package com.meta.xyx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only ever assigned an application context by init, so this static field does not pin an
     * Activity for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static GeTuiListener mGeTuiListener;

    public static Context getContext() {
        return mContext;
    }

    public static GeTuiListener getGeTuiListener() {
        return mGeTuiListener;
    }

    public static void init(@NonNull Context context, @NonNull GeTuiListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, null, changeQuickRedirect, true, 13, new Class[]{Context.class, GeTuiListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, listener}, null, changeQuickRedirect, true, 13, new Class[]{Context.class, GeTuiListener.class}, Void.TYPE);
            return;
        }
        mContext = context.getApplicationContext();
        // A second call to init replaces both the context and the listener.
        mGeTuiListener = listener;
    }

    /**
     * Parses the payload as a JSON object and returns its global_task_id string. Null or empty
     * input and malformed JSON both give null, the latter after printing the stack trace; valid
     * JSON without the key gives optString's fallback rather than null.
     */
    @Nullable
    public static String getGlobalTaskIdFromClickIntent(String clickMsgIntent) {
        if (PatchProxy.isSupport(new Object[]{clickMsgIntent}, null, changeQuickRedirect, true, 14, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{clickMsgIntent}, null, changeQuickRedirect, true, 14, new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(clickMsgIntent)) {
            try {
                JSONObject json = new JSONObject(clickMsgIntent);
                return json.optString("global_task_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public interface GeTuiListener {
        void analyticsNormalMessageShow(int type, String ownCode);

        void analyticsNormalMessageClick(int type, String ownCode);

        void analyticsNormalMessageArrived(int type, String ownCode);

        void sharePushClientId(String clientId);

        void bindClientId(String appId, String clientId);

        void receiveMessageNotificationClick(int type, String payload);

        void receiveMessageShowNotification(int type, String payload);

        void receiveMessageArrived(int type, String payload);

        void notificationUtilShowFromJson(int type, String payload);
    }
}
