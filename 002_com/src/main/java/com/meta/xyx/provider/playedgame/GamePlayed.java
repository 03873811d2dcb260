package com.meta.xyx.provider.playedgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import com.meta.xyx.bean.event.LaunchMetaAppInfoEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * The floating ball's games panel: the games downloaded through the ball (the preference list
 * "key_float_view_download_history"), with the progress of those still downloading. Tapping one
 * asks the home screen to start it ({@link LaunchMetaAppInfoEvent}).
 */
public class GamePlayed {
    private static final String KEY_HISTORY = "key_float_view_download_history";

    public interface OnDismissListener {
        /** @param needShow true when the user closed the panel and the ball should come back */
        void onDismiss(boolean needShow);
    }

    private final Activity mActivity;
    private final Map<String, Integer> mProgress = new HashMap<>();
    private final List<String> mPackages = new ArrayList<>();
    private OnDismissListener mOnDismissListener;
    private ArrayAdapter<String> mAdapter;
    private AlertDialog mDialog;
    private boolean mNeedShow;

    public GamePlayed(Activity activity) {
        mActivity = activity;
    }

    public static void clearDownloadHistory(Context context, String packageName) {
        List<String> history = SharedPrefUtil.getStringList(context, KEY_HISTORY, new ArrayList<>());
        if (history.remove(packageName)) {
            SharedPrefUtil.saveStringList(context, KEY_HISTORY, history);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showDialog() {
        if (isShowing() || mActivity.isFinishing()) {
            return;
        }
        mPackages.clear();
        mPackages.addAll(SharedPrefUtil.getStringList(mActivity, KEY_HISTORY, new ArrayList<>()));
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, rows());
        mNeedShow = true;
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("我的游戏")
                .setAdapter(mAdapter, (dialog, which) -> {
                    mNeedShow = false;
                    MetaAppInfo info = info(mPackages.get(which));
                    EventBus.getDefault().post(new LaunchMetaAppInfoEvent(info));
                })
                .setOnDismissListener(dialog -> {
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss(mNeedShow);
                    }
                })
                .create();
        mDialog.show();
    }

    /** Progress of a game's download while the panel is open. */
    public void onEventDownLoad(OnPkgProgressEvent event) {
        if (event == null || event.getPkgName() == null || mAdapter == null) {
            return;
        }
        if (!mPackages.contains(event.getPkgName())) {
            mPackages.add(event.getPkgName());
        }
        mProgress.put(event.getPkgName(), event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING
                ? (int) (event.getProgress() * 100) : null);
        mAdapter.clear();
        mAdapter.addAll(rows());
    }

    /** Closes the panel without bringing the ball back. */
    public void onRelease() {
        mNeedShow = false;
        if (isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (String pkg : mPackages) {
            Integer progress = mProgress.get(pkg);
            rows.add(info(pkg).getAppName() + (progress == null ? "" : "  " + progress + "%"));
        }
        return rows;
    }

    private MetaAppInfo info(String packageName) {
        MetaAppInfo info = new AppInfoDaoUtil(mActivity).queryBeanByPackageName(packageName);
        if (info == null) {
            info = new MetaAppInfo();
            info.packageName = packageName;
            info.name = packageName;
        }
        return info;
    }
}
