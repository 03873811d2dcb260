package com.meta.xyx.utils.view;

import android.app.AlertDialog;
import android.content.Context;

/** A question with Cancel and OK; OK runs the given action. */
public class HintDialog {
    private final Context mContext;

    public HintDialog(Context context) {
        mContext = context;
    }

    public void showDoneAction(String message, Runnable doneAction) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> doneAction.run())
                .show();
    }
}
