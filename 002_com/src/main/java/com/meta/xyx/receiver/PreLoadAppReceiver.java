package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bridge.constant.Priority;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.DownloadHelper;

/**
 * Loads a game ahead ("preview load") by a broadcast to the app's own process: "start" starts its
 * download, "end" stops it, "cancel_notify" clears its notification.
 */
public class PreLoadAppReceiver extends BroadcastReceiver {
    public static final String ACTION_PRELOAD_APP = "com.meta.xyx.PRELOAD_APP";

    public static void previewLoad(Context context, MetaAppInfo info, String action, boolean quiet) {
        context.sendBroadcast(new Intent(ACTION_PRELOAD_APP).setPackage(context.getPackageName())
                .putExtra("info", info).putExtra("action", action).putExtra("quiet", quiet));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MetaAppInfo info = intent.getParcelableExtra("info");
        String action = intent.getStringExtra("action");
        if (info == null || action == null) {
            return;
        }
        if ("start".equals(action)) {
            DownloadHelper.getInstance().downloadStart(info, Priority.Download.USER_REQUEST(), intent.getBooleanExtra("quiet", false));
        } else if ("end".equals(action)) {
            DownloadHelper.getInstance().downloadStop(info);
        } else if ("cancel_notify".equals(action)) {
            DownloadHelper.getInstance().downloadCancelNotify(info);
        }
    }
}
