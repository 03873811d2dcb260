/*
 * Turns package download events from the EventBus into calls on the DownloadAppAdapter dispatch
 * methods, which report to the callback passed to the constructor. Each event is reduced to an id
 * and a package name. Its status then picks start, progress, complete, failed or pause. Loading
 * progress is rescaled to a percentage with one decimal before it is passed on.
 */
package com.meta.xyx.applibrary.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.event.OnPkgProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 默认的应用下载适配器  <br>
 */

public class DefaultDownloadAppAdapter extends DownloadAppAdapter {
    private static final String TAG = "DownloadAppAdapter";
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    DefaultDownloadAppAdapter(OnDownloadProgressCallback onDownloadProgressCallback) {
        super(onDownloadProgressCallback);
        // Registers once the superclass is set up, so events posted from then on reach
        // onDownloadEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Events are delivered on the main thread, so every dispatch call below runs there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(OnPkgProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 350, new Class[]{OnPkgProgressEvent.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 350, new Class[]{OnPkgProgressEvent.class}, void.class);
            return;
        }
        if (event == null) {
            return;
        }
        MetaAppInfo info = event.getInfo();
        // Drops events that name neither an app nor a package. An event is kept if it has its own
        // package name, or if its info has a gid of 0 or more or a non-empty package name.
        if ((info == null || (info.getGid() < 0 && TextUtils.isEmpty(info.packageName))) && TextUtils.isEmpty(event.getPkgName())) {
            return;
        }
        long id = -1;
        if (info != null) {
            id = info.getGid();
        }
        // The event's own package name takes priority over the one in info. The id stays -1 when
        // info is null.
        String packageName = null;
        if (!TextUtils.isEmpty(event.getPkgName())) {
            packageName = event.getPkgName();
        } else if (info != null) {
            packageName = info.packageName;
        }
        OnPkgProgressEvent.DownloadStatus status = event.getStatus();
        switch (status) {
            case LOADING:
                // 进度换算为百分比，保留一位小数
                float progress = event.getProgress() * 1000;
                // Example: 0.12345 becomes 123.45, rounds to 123 and then to 12.3. An input of 1.2
                // gives 120 and is capped at 100. Values at or below zero become 0.
                if (progress <= 0) {
                    progress = 0;
                } else {
                    progress = Math.round(progress) / 10.0F;
                    if (progress > 100) {
                        progress = 100;
                    }
                }
                // Zero is reported as a start rather than as progress. That includes tiny values
                // that round to zero, such as 0.00004.
                if (progress == 0) {
                    dispatchOnStart(id, packageName);
                } else {
                    dispatchProgress(id, packageName, progress);
                }
                break;
            case SUCCESS:
                dispatchComplete(id, packageName);
                break;
            case FAILURE:
                dispatchFailed(id, packageName);
                break;
            case INTERRUPT:
                dispatchOnPause(id, packageName);
                break;
        }
    }
}
