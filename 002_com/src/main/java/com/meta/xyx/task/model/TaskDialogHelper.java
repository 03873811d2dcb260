package com.meta.xyx.task.model;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.utils.NumberUtil;

/**
 * The task dialogs that {@link TaskViewAction} shows on the resumed screen: a reward taken (dropType2 1 is
 * gold, otherwise cash in fen) and a task completed.
 */
class TaskDialogHelper {

    void showTaskReceiveRewardDialog(Activity activity, boolean adVideoReady, String missionId, int missionType2, int dropValue, int dropType2) {
        String reward = dropType2 == 1 ? dropValue + "金币" : NumberUtil.convertBranchToChief(dropValue) + "元";
        show(activity, "领取成功", "恭喜获得+" + reward, adVideoReady);
    }

    void showTaskCompleteDialog(Activity activity, String taskTitle) {
        show(activity, "完成任务", taskTitle + "已完成，快去领取奖励吧", false);
    }

    private void show(Activity activity, String title, String content, boolean adVideoReady) {
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_task_reward);
        ((TextView) dialog.findViewById(R.id.tv_task_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_task_dialog_content)).setText(content);
        dialog.findViewById(R.id.tv_task_dialog_ad).setVisibility(adVideoReady ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tv_task_dialog_ad).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_task_dialog_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
