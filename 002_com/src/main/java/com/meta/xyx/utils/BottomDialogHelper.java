package com.meta.xyx.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meta.xyx.R;

/** A dialog along the bottom edge showing one layout; the views named in {@link #initViewClickListener} report their taps. */
public class BottomDialogHelper {
    private final Dialog mDialog;
    private final View mContentView;
    private OnBottomDialogClickListener mListener;

    public BottomDialogHelper(Context context, int layoutId) {
        mDialog = new Dialog(context, R.style.BottomDialog);
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View find(int id) {
        return mContentView.findViewById(id);
    }

    public void setOnBottomDialogClickListener(OnBottomDialogClickListener listener) {
        mListener = listener;
    }

    public void initViewClickListener(int... ids) {
        for (int id : ids) {
            mContentView.findViewById(id).setOnClickListener(v -> {
                if (mListener != null) mListener.onBottomDialogClick(v);
            });
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    public interface OnBottomDialogClickListener {
        void onBottomDialogClick(View view);
    }
}
