package com.meta.xyx.feed.gamedetail;

import android.app.Activity;
import android.os.AsyncTask;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.ToastUtil;

/**
 * Starts a game that is already there in the core, once: further taps are ignored until the screen
 * clears the launched flag (when it comes back).
 */
public class GameStartHelper {
    private final Activity mActivity;
    private boolean mSupperRecommendApp;
    private volatile boolean mLaunchedGame;

    public GameStartHelper(Activity activity) {
        mActivity = activity;
    }

    public void setSupperRecommendApp(boolean supperRecommendApp) {
        mSupperRecommendApp = supperRecommendApp;
    }

    public boolean isLaunchedGame() {
        return mLaunchedGame;
    }

    public void setLaunchedGame(boolean launchedGame) {
        mLaunchedGame = launchedGame;
    }

    public void start(MetaAppInfo info) {
        if (mLaunchedGame) {
            ToastUtil.showToast("稍等，正在启动中");
            return;
        }
        mLaunchedGame = true;
        String packageName = info.getPackageName();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> MActivityManagerHelper.startActivity(packageName, mActivity));
    }
}
