package com.meta.xyx.provider.playedgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

/**
 * The floating ball's list of the games downloaded through it (the history the float view keeps in
 * {@link SharedPrefUtil#KEY_FLOAT_VIEW_DOWNLOAD_HISTORY}); a tap starts the game.
 */
public class GamePlayed {
    /** Told when the list closes; needShow says whether the ball shows again. */
    public interface OnDismissListener {
        void onDismiss(boolean needShow);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout list;
    private OnDismissListener onDismissListener;
    private boolean gameStarted;

    public GamePlayed(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_game_played);
        list = dialog.findViewById(R.id.ll_played_games);
        dialog.findViewById(R.id.tv_played_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(!gameStarted);
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void showDialog() {
        gameStarted = false;
        list.removeAllViews();
        AppInfoDaoUtil dao = new AppInfoDaoUtil(activity);
        for (String pkg : history(activity)) {
            MetaAppInfo info = dao.queryBeanByPackageName(pkg);
            TextView row = (TextView) View.inflate(activity, R.layout.item_game_played, null);
            row.setTag(pkg);
            row.setText(info != null ? info.getAppName() : pkg);
            row.setOnClickListener(v -> launch(pkg));
            list.addView(row);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Shows the download progress on the game's row. */
    public void onEventDownLoad(OnPkgProgressEvent event) {
        View row = list.findViewWithTag(event.getPkgName());
        if (row instanceof TextView && event.getInfo() != null) {
            ((TextView) row).setText(event.getInfo().getAppName() + "  " + (int) (event.getProgress() * 100) + "%");
        }
    }

    public void onRelease() {
        onDismissListener = null;
        dialog.dismiss();
    }

    /** Forgets a game the user deleted. */
    public static void clearDownloadHistory(Context context, String packageName) {
        List<String> history = history(context);
        history.remove(packageName);
        SharedPrefUtil.saveStringList(context, SharedPrefUtil.KEY_FLOAT_VIEW_DOWNLOAD_HISTORY, history);
    }

    private static List<String> history(Context context) {
        return SharedPrefUtil.getStringList(context, SharedPrefUtil.KEY_FLOAT_VIEW_DOWNLOAD_HISTORY, new ArrayList<>());
    }

    private void launch(String pkg) {
        try {
            Intent intent = MetaCore.getLaunchIntent(pkg, 0);
            if (intent != null) {
                MActivityManager.startActivity(intent, 0);
                gameStarted = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
