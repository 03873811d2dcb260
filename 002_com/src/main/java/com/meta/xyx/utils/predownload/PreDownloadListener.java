/*
 * Connects app-wide EventBus events for one package to an ad SDK InternalDownloadListener. The
 * constructor subscribes the instance, and both handlers run on the main thread and drop events
 * for other packages. Progress events become percent callbacks. Success launches the game, posts
 * UpdateUsedAppEvent, records the install time on a background task and reports a successful
 * finish. Failure reports an unsuccessful finish, and open-game events report a launch.
 */
package com.meta.xyx.utils.predownload;

import android.text.TextUtils;

import com.meta.android.bobtail.api.InternalDownloadListener;
import com.meta.log.L;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnOpenGameEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.utils.AsyncTaskP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreDownloadListener {
    private String pkg;
    private InternalDownloadListener listener;

    public PreDownloadListener(String pkg, InternalDownloadListener listener) {
        // Each instance becomes a subscriber as soon as it is built, and setListener can later
        // swap the target without registering again.
        EventBus.getDefault().register(this);
        this.listener = listener;
        this.pkg = pkg;
    }

    /**
     * PreDownloadUtil.registerAd calls this when the same package is clicked again, so the
     * existing subscription is reused.
     */
    public void setListener(InternalDownloadListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if (event == null) {
            return;
        }
        String currentPkg = event.getInfo().getPackageName();
        // Every instance receives every package's events, so this filter keeps only its own;
        // TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(pkg, currentPkg)) {
            return;
        }
        L.i("mingbin_pre_lis", currentPkg);
        switch (event.getStatus()) {
            case LOADING:
                // Progress is scaled by 100 and the cast truncates, so 0.425 becomes 42 and 0.999
                // becomes 99.
                listener.onDownloadProgress(currentPkg, (int) (event.getProgress() * 100));
                break;
            case SUCCESS:
                PreDownloadUtil.startGame(currentPkg);
                EventBus.getDefault().post(new UpdateUsedAppEvent(event.getPkgName()));
                // The database write is moved off the main thread, where this handler runs.
                AsyncTaskP.executeParallel(() -> {
                    saveToRecentAppsSQL(event.getInfo());
                });
                listener.onDownloadFinish(currentPkg, true);
                break;
            case FAILURE:
                listener.onDownloadFinish(currentPkg, false);
                break;
        }

    }

    /**
     * Sets the home red-point preference to 1 and updates the stored install time; it is also
     * called when an already installed game is opened from an ad click.
     */
    public static void saveToRecentAppsSQL(MetaAppInfo metaAppInfo) {
        SharedPrefUtil.saveInt("new_home_red_point", 1);
        AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
        appInfoDaoUtil.updateInstallTime(metaAppInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnOpenGameEvent event) {
        if (TextUtils.equals(event.getPkg(), pkg)) {
            listener.onLaunch(pkg);
        }
    }
}
