package com.meta.xyx.newdetail;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.feed.gamedetail.GameStartHelper;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.widgets.DownloadProgressButton;

import org.greenrobot.eventbus.EventBus;

/**
 * The detail screens' start button: downloads the game through the core, shows its progress, and
 * starts the game once it is there.
 */
public class DetailStartButton {
    private final DownloadProgressButton mButton;
    private final MetaAppInfo mInfo;
    private final GameStartHelper mGameStartHelper;

    public DetailStartButton(Activity activity, DownloadProgressButton button, MetaAppInfo info) {
        mButton = button;
        mInfo = info;
        mGameStartHelper = new GameStartHelper(activity);
        refresh();
    }

    private boolean isInstalled() {
        try {
            return MetaCore.isAppInstalled(mInfo.getPackageName());
        } catch (Throwable e) {
            return false;
        }
    }

    private void refresh() {
        mButton.setState(DownloadProgressButton.STATE_NORMAL);
        mButton.setCurrentText(isInstalled() ? "开始游戏" : "下载游戏");
    }

    public void click() {
        if (isInstalled()) {
            start();
        } else if (mButton.getState() != DownloadProgressButton.STATE_DOWNLOADING) {
            mButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
            mButton.setCurrentText("正在加载资源");
            DownloadHelper.getInstance().downloadStart(mInfo, Priority.Download.USER_REQUEST(), true);
        }
    }

    /** Starts the game and records it as played, as the other start paths do (the played row lists it). */
    private void start() {
        mGameStartHelper.start(mInfo);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            new AppInfoDaoUtil().updateInstallTime(mInfo);
            EventBus.getDefault().post(new UpdateUsedAppEvent(mInfo.getPackageName()));
        });
    }

    /** The screen is back: the game may be started again. */
    public void onResume() {
        mGameStartHelper.setLaunchedGame(false);
    }

    public void onProgress(OnPkgProgressEvent event) {
        if (!TextUtils.equals(event.getPkgName(), mInfo.getPackageName())) {
            return;
        }
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
            mButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
            mButton.setProgressText("正在加载资源", event.getProgress() * 100);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            refresh();
            start();
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            mButton.setState(DownloadProgressButton.STATE_PAUSE);
            mButton.setCurrentText("重新加载");
        }
    }
}
