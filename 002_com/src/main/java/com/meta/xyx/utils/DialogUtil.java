package com.meta.xyx.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meta.xyx.R;

/** Centred dialogs around a view the caller inflated; the caller shows them. */
public class DialogUtil {

    public static Dialog createMyAlertDialog(Context context, View view) {
        return createMyAlertDialog(context, 2, view, true, true);
    }

    public static Dialog createMyAlertDialog(Context context, int margin, View view) {
        return createMyAlertDialog(context, margin, view, true, true);
    }

    public static Dialog createMyAlertDialog(Context context, int margin, View view, boolean cancelable) {
        return createMyAlertDialog(context, margin, view, cancelable, cancelable);
    }

    /**
     * @param margin the space on each side in steps of 16dp, so 2 leaves 32dp left and right
     * @param cancelable whether back closes the dialog
     * @param cancelOnTouchOutside whether a tap outside closes it
     */
    public static Dialog createMyAlertDialog(Context context, int margin, View view, boolean cancelable, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dip2px(context, 16 * margin);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
