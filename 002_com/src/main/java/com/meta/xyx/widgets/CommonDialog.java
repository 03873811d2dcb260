/*
 * Shows a dialog whose content view goes into one of three frames (top, center or bottom) of a
 * full-screen transparent container, chosen by mDisplayPos. Every constructor ends by calling
 * initView, which inflates the layouts and fills the public view fields, so the setters only work
 * once a constructor has returned. mOutSideClick decides whether touching outside the content
 * dismisses the dialog. The cancel button dismisses the dialog until a caller replaces its
 * listener.
 */
package com.meta.xyx.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.R;

public class CommonDialog extends Dialog {

    public TextView mContent;
    public Button mOk;
    public Button mCancel;
    public TextView mTitle;
    public ImageView mImgContent;
    public LinearLayout mDialogBody, mTxtContentContainer;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_style);
        initView();
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Field initializers run after super() and before this body, so these assignments replace the
     * defaults. They must come before initView, which reads them. The other two constructors
     * always use center placement and outside-click dismissal.
     */
    public CommonDialog(Context context, int displayPos, boolean outSideClick) {
        super(context, R.style.dialog_style);
        this.mDisplayPos = displayPos;
        this.mOutSideClick = outSideClick;
        initView();
    }


    /**
     * Codes compared with mDisplayPos in initView. For example, 1 selects the top frame and 2 the
     * center, while 3 or any other number falls through to the bottom frame.
     */
    public static class DisplayPos {
        public static int TOP = 1;
        public static int CENTER = 2;
        public static int BOTTOM = 3;
    }

    public int mDisplayPos = DisplayPos.CENTER;
    public boolean mOutSideClick = true;

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String info) {
        mContent.setText(info);
    }


    /**
     * mOk gets no listener in initView, so the OK button does nothing until this is called.
     */
    public void setOkClickListener(View.OnClickListener onClickListener) {
        mOk.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the dismiss listener set in initView, so a caller's listener has to dismiss the
     * dialog itself if that is wanted.
     */
    public void setCancelClickListener(View.OnClickListener onClickListener) {
        mCancel.setOnClickListener(onClickListener);
    }

    public void setOkTitle(String title) {
        mOk.setText(title);
    }

    public void setCancelTitle(String title) {
        mCancel.setText(title);
    }

    private void initView() {
        Context context = getContext();
        View dialogContentView = View.inflate(getContext(), R.layout.common_dialog_layout, null);
        View dialogView;
        dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_layout, null);
        FrameLayout top = dialogView
                .findViewById(R.id.top);
        FrameLayout center = dialogView
                .findViewById(R.id.center);
        FrameLayout bottom = dialogView
                .findViewById(R.id.bottom);

        if (mDisplayPos == DisplayPos.TOP) {
            top.addView(dialogContentView);
        } else if (mDisplayPos == DisplayPos.CENTER) {
            center.addView(dialogContentView);
        } else {
            bottom.addView(dialogContentView);
        }

        // The container fills the screen, so any click the content view does not consume lands
        // here and dismisses the dialog.
        if (mOutSideClick) {
            dialogView.setOnClickListener((v) -> dismiss());
        }

        dialogView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(mOutSideClick);

        mCancel = dialogContentView.findViewById(R.id.btn_cancel);
        mOk = dialogContentView.findViewById(R.id.btn_ok);
        mOk.setText(context.getString(R.string.ssdk_oks_confirm));
        mTitle = dialogContentView.findViewById(R.id.title);
        mContent = dialogContentView.findViewById(R.id.tv_content);
        mImgContent = dialogContentView.findViewById(R.id.iv_content);
        mDialogBody = dialogContentView.findViewById(R.id.dialog_body);
        mTxtContentContainer = dialogContentView.findViewById(R.id.tv_content_container);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
