package com.meta.xyx.gamearchive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/** Asks before a cloud save replaces the one on this phone, showing which local save would go. */
public class ArchiveDialog {

    public interface ClickAction {
        void onClick();
    }

    public static Dialog createDialog(Context context, String title, String tips, String desc, String time,
                                      String leftAction, String rightAction, ClickAction rightClick) {
        String message = tips + "\n\n" + desc + (TextUtils.isEmpty(time) ? "" : "\n" + time);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(leftAction, null)
                .setPositiveButton(rightAction, (dialog, which) -> rightClick.onClick())
                .create();
    }
}
