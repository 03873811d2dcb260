/*
 * Shows a bottom-sheet dialog offering to convert gold into money. The caller sets the gold total
 * and, optionally, the conversion ratio. show then computes how much gold converts in whole units
 * of the ratio and its yuan value, writes a highlighted message and displays the dialog. The
 * constructor builds the dialog once, so the same helper can be shown repeatedly. Tapping done
 * notifies the listener and dismisses, while cancel or a tap on the dialog's root view only
 * dismisses.
 */
package com.meta.xyx.wallet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

import java.text.DecimalFormat;

public class MyIncomeDialogHelper implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gold total as text. show parses it with Long.parseLong, so it must be set through
     * setGoldData to a plain integer beforehand, or a NumberFormatException is thrown.
     */
    private String allGoldStr;
    private String convertGoldStr;
    /**
     * Gold per conversion unit, defaulting to 1000. A value of zero makes the division in computer
     * throw ArithmeticException.
     */
    private long convertRatio = 1000L;
    /**
     * Derived by computer on each show, together with convertGoldStr.
     */
    private String convertMoneyStr;
    private Dialog mDialog;
    private OnMyIncomeDialogListener mOnMyIncomeDialogListener;
    private TextView tv_dialog_msg;

    /**
     * Called for the done button only, so cancelling gives the caller no notice.
     */
    interface OnMyIncomeDialogListener {
        void onDialogDone();
    }

    public MyIncomeDialogHelper(Context context) {
        // Inflated without a parent, so the view has no layout params until initDialog places it
        // in the dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_gold_convert, null);
        initView(dialogView);
        initDialog(context, dialogView);
    }

    public void setOnMyIncomeDialogListener(OnMyIncomeDialogListener listener) {
        this.mOnMyIncomeDialogListener = listener;
    }

    /**
     * Takes effect on the next show, since computer reads the ratio then.
     */
    public void setConvertRatio(long convertRatio) {
        this.convertRatio = convertRatio;
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13138, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 13138, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.tv_dialog_msg = (TextView) view.findViewById(R.id.tv_wallet_dialog_gold_convert_msg);
        // The root itself is clickable, so a tap anywhere on the dialog body other than done
        // dismisses it through onClick.
        view.setOnClickListener(this);
        view.findViewById(R.id.tv_wallet_dialog_gold_convert_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_wallet_dialog_gold_convert_done).setOnClickListener(this);
    }

    private void initDialog(Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{context, view}, this, changeQuickRedirect, false, 13139, new Class[]{Context.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, view}, this, changeQuickRedirect, false, 13139, new Class[]{Context.class, View.class}, Void.TYPE);
            return;
        }
        this.mDialog = new Dialog(context, R.style.BottomDialog);
        this.mDialog.setContentView(view);
        // Read after setContentView, which gives the parentless view its layout params. Reading
        // them earlier would return null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        Window window = this.mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.menu_style);
        }
        // Touching outside also dismisses, again without notifying the listener.
        this.mDialog.setCanceledOnTouchOutside(true);
    }

    public void setGoldData(String allGoldStr) {
        this.allGoldStr = allGoldStr;
    }

    /**
     * Rounds the gold down to whole units of convertRatio. For example, "12345" with a ratio of
     * 1000 gives l = 12, so convertGoldStr is "12000" and convertMoneyStr is "0.12", since each
     * unit counts as one hundredth of a yuan.
     */
    private void computer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13140, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13140, null, Void.TYPE);
            return;
        }
        DecimalFormat formatNumber = new DecimalFormat("0.00");
        long l = Long.parseLong(this.allGoldStr) / this.convertRatio;
        this.convertMoneyStr = formatNumber.format(l / 100.0F);
        this.convertGoldStr = String.valueOf(this.convertRatio * l);
    }

    private void updateUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13141, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13141, null, Void.TYPE);
            return;
        }
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        // The message lists the total gold, the convertible gold and the yuan amount in that
        // order, and the index searches below rely on this order.
        mSpannableStringBuilder.append(String.format("您有%s金币，可兑换%s金币，合计为人民币%s元", this.allGoldStr, this.convertGoldStr, this.convertMoneyStr));
        int allGoldStart = mSpannableStringBuilder.toString().indexOf(this.allGoldStr);
        // The search starts after the all-gold text because the convertible-gold text can also occur
        // inside it. For example, with "12000" and "12000", indexOf from 0 would highlight the first
        // number twice.
        int convertGoldStart = mSpannableStringBuilder.toString().indexOf(this.convertGoldStr, allGoldStart + this.allGoldStr.length());
        // The money text has a decimal point, which the digit-only gold texts and the fixed
        // wording lack, so a search from the start finds it in place.
        int convertMoneyStart = mSpannableStringBuilder.toString().indexOf(this.convertMoneyStr);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA70E")), allGoldStart, this.allGoldStr.length() + allGoldStart, 33);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA70E")), convertGoldStart, this.convertGoldStr.length() + convertGoldStart, 33);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA70E")), convertMoneyStart, this.convertMoneyStr.length() + convertMoneyStart, 33);
        this.tv_dialog_msg.setText(mSpannableStringBuilder);
    }

    /**
     * Recomputes from the current gold and ratio on every call, so values set since the last show
     * appear.
     */
    public void show(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13142, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 13142, new Class[]{View.class}, Void.TYPE);
            return;
        }
        computer();
        updateUI();
        if (this.mDialog != null) {
            this.mDialog.show();
        }
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13143, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 13143, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The listener runs before the dialog is dismissed, and only for the done button.
        if (view.getId() == R.id.tv_wallet_dialog_gold_convert_done && this.mOnMyIncomeDialogListener != null) {
            this.mOnMyIncomeDialogListener.onDialogDone();
        }
        // isShowing avoids dismissing a dialog that is already closed.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }
}
