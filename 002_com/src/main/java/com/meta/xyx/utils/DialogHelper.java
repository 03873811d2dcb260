package com.meta.xyx.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meta.xyx.R;

/** A centred dialog showing one layout; the views named in {@link #initViewClickListener} report their taps. */
public class DialogHelper {
    private final Dialog mDialog;
    private final View mContentView;
    private OnDialogHelperClickListener mListener;

    public DialogHelper(Context context, int layoutId) {
        mDialog = new Dialog(context, R.style.dialog_style);
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mDialog.setContentView(mContentView);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void setOnDialogHelperClickListener(OnDialogHelperClickListener listener) {
        mListener = listener;
    }

    public void initViewClickListener(int... ids) {
        for (int id : ids) {
            mContentView.findViewById(id).setOnClickListener(v -> {
                if (mListener != null) mListener.onDialogHelperClick(v);
            });
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    public interface OnDialogHelperClickListener {
        void onDialogHelperClick(View view);
    }
}
