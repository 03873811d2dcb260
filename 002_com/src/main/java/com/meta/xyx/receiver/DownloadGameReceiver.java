package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.DownloadHelper;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The queue of game downloads that were asked for (a broadcast carrying the game's info): one runs
 * at a time, and the queue waits while a game is being streamed.
 */
public class DownloadGameReceiver extends BroadcastReceiver {
    private static final Queue<MetaAppInfo> QUEUE = new ArrayDeque<>();
    private static boolean sStopped;

    @Override
    public void onReceive(Context context, Intent intent) {
        MetaAppInfo info = intent.getParcelableExtra("info");
        if (info != null) {
            QUEUE.add(info);
            if (!sStopped) {
                startNextDownload();
            }
        }
    }

    /** Starts the next queued download, if any. */
    public static void startNextDownload() {
        sStopped = false;
        MetaAppInfo next = QUEUE.poll();
        if (next != null) {
            DownloadHelper.startDownload(false, next, -1);
        }
    }

    /** Keeps the queue waiting until startNextDownload. */
    public static void stopDownload() {
        sStopped = true;
    }
}
