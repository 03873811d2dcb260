package com.meta.xyx.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meta.xyx.R;

/** A layout that slides up from the bottom edge; the views named in {@link #setViewClickListener} close it. */
public class BottomAnimDialog {
    private final Dialog mDialog;
    private final View mRootView;

    public BottomAnimDialog(Context context, int layoutId) {
        mDialog = new Dialog(context, R.style.BottomDialog);
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        mDialog.setContentView(mRootView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public void setViewClickListener(int... ids) {
        for (int id : ids) {
            mRootView.findViewById(id).setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }
}
