/*
 * A confirm-style dialog with an optional title, a message and one or two buttons, set up through
 * chained setters before it is shown. The setters only store values in fields. onViewCreated calls
 * initView, which resolves each text through setTxt, hides an empty title, collapses to one button
 * on request, and applies gravity and colors. onStart then sizes the window and can remove the
 * dim. Button clicks dismiss when auto-dismiss is on, then tell OnButtonClicked which side was
 * pressed. show, dismiss and dismissAllowingStateLoss catch exceptions from the framework calls
 * and print them.
 */
package com.meta.xyx.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import bridge.call.MetaCore;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.dialog.base.BaseStyledDialogFragment;
import com.meta.xyx.utils.DensityUtil;

public class CommonDialogFragment extends BaseStyledDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by CommonDialogFragment_ViewBinding and set back to null on unbind; the view fields
     * are nullable, so each use below checks for null first.
     */
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Nullable
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @Nullable
    @BindView(R.id.tv_right)
    TextView tvRight;
    @Nullable
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Each text has two sources: a CharSequence and a string resource id, where 0 means unset.
     * setTxt prefers a non-empty CharSequence over the id.
     */
    private CharSequence title;
    private CharSequence msg;
    private CharSequence leftBtnTxt;
    private int leftBtnTxtRes;
    private CharSequence rightBtnTxt;
    private int rightBtnTxtRes;
    /**
     * Set only by setSingleBtnTxt; when true, initView hides the left button and the divider.
     */
    private boolean isSignBtn = false;
    private boolean isTransparent = false;
    private boolean isMaxWidth = false;
    /**
     * True by default, so a button click dismisses the dialog before the listener runs.
     */
    private boolean isAutoDismiss = true;
    private OnButtonClicked onButtonClicked;
    private int titleRes;
    private int msgRes;
    /**
     * Defaults used when no setter is called: a centered message, dark gray left text and the ARGB
     * color int below for the right text.
     */
    private int msgGravity = Gravity.CENTER;
    private int leftBtnTxtColor = Color.DKGRAY;
    private int rightBtnTxtColor = 0xFFFFBA2C;



    public CommonDialogFragment() {
    }

    public static CommonDialogFragment newInstance() {
        return new CommonDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 2823, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 2823, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Both back-press cancel and outside-touch cancel follow the inherited
        // isClickOutsideDismiss flag, which setClickOutsideDismiss sets.
        getDialog().setCancelable(isClickOutsideDismiss);
        getDialog().setCanceledOnTouchOutside(isClickOutsideDismiss);
        // This is the only place views are filled, so setters called after the view exists don't
        // change what is shown.
        initView();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2824, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2824, null, Void.TYPE);
            return;
        }
        super.onStart();
        // Example: without setMaxWidth, the window is 280dp wide, converted to pixels by
        // DensityUtil; with setMaxWidth(true) it spans the parent width. Height always wraps the
        // content.
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = isMaxWidth ? WindowManager.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(MetaCore.getContext(), 280.0F);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            // Setting dimAmount to 0 leaves the screen behind the dialog undimmed.
            if (isTransparent) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.0f;
                window.setAttributes(windowParams);
            }
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2825, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2825, null, Void.TYPE);
            return;
        }
        // The title has no default text. When neither title nor titleRes is set, or the title is
        // only whitespace, the title view is hidden.
        setTxt(tvTitle, title, titleRes, "");
        if (tvTitle != null) {
            if (tvTitle.getText().toString().trim().length() == 0) {
                tvTitle.setVisibility(View.GONE);
            }
        }
        setTxt(tvContent, msg, msgRes, "");
        // The buttons fall back to the literal labels 取消 (cancel) and 确定 (confirm) when no text or
        // resource is given.
        setTxt(tvLeft, leftBtnTxt, leftBtnTxtRes, "取消");
        setTxt(tvRight, rightBtnTxt, rightBtnTxtRes, "确定");

        // Runs after the texts are set and changes only visibility and background, so the right
        // button keeps its resolved text.
        if (isSignBtn) {
            setSingleBtn();
        }
        if (tvContent != null) {
            tvContent.setGravity(msgGravity);
        }
        if (tvRight != null) {
            tvRight.setTextColor(rightBtnTxtColor);
        }
        if (tvLeft != null) {
            tvLeft.setTextColor(leftBtnTxtColor);
        }
    }

    /**
     * Makes the right button the only one: it gets the single-button background, and the left
     * button and divider are set to GONE so they take no space.
     */
    private void setSingleBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2826, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2826, null, Void.TYPE);
            return;
        }
        if (tvRight != null) {
            tvRight.setBackgroundResource(R.drawable.dialog_button_signle);
        }
        if (tvLeft != null) {
            tvLeft.setVisibility(View.GONE);
        }
        if (vLine != null) {
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the text in order: a non-empty str, then the strRes resource when it is non-zero, then
     * defaultStr. Example: setTitle("Tip") together with setTitle(R.string.x) shows "Tip", while
     * setTitle("") with no id falls through to the default. A null result is shown as an empty
     * string.
     */
    private void setTxt(TextView tv, CharSequence str, int strRes, String defaultStr) {
        if (PatchProxy.isSupport(new Object[]{tv, str, new Integer(strRes), defaultStr}, this, changeQuickRedirect, false, 2827, new Class[]{TextView.class, CharSequence.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tv, str, new Integer(strRes), defaultStr}, this, changeQuickRedirect, false, 2827, new Class[]{TextView.class, CharSequence.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        if (tv == null) return;

        CharSequence text;
        if (!TextUtils.isEmpty(str)) {
            text = str;
        } else if (strRes != 0) {
            text = getString(strRes);
        } else {
            text = defaultStr;
        }
        tv.setText(text == null ? "" : text);
    }

    /**
     * 设置title
     */
    public CommonDialogFragment setTitle(CharSequence title) {
        this.title = title;
        return this;

    }

    /**
     * 设置title
     */
    public CommonDialogFragment setTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /**
     * 设置content
     */
    public CommonDialogFragment setMsg(CharSequence msg) {
        this.msg = msg;
        return this;
    }

    /**
     * 设置content
     */
    public CommonDialogFragment setMsg(@StringRes int msgRes) {
        this.msgRes = msgRes;
        return this;
    }

    public CommonDialogFragment setLeftTextColor(@ColorInt int leftBtnTxtColor) {
        this.leftBtnTxtColor = leftBtnTxtColor;
        return this;
    }

    public CommonDialogFragment setRightTextColor(@ColorInt int rightBtnTxtColor) {
        this.rightBtnTxtColor = rightBtnTxtColor;
        return this;
    }

    /**
     * 设置左边按钮内容
     */
    public CommonDialogFragment setLeftBtnTxt(CharSequence leftBtnTxt) {
        this.leftBtnTxt = leftBtnTxt;
        return this;
    }

    /**
     * 设置左边按钮内容
     */
    public CommonDialogFragment setLeftBtnTxt(@StringRes int leftBtnTxtRes) {
        this.leftBtnTxtRes = leftBtnTxtRes;
        return this;
    }

    /**
     * 设置右面按钮内容
     */
    public CommonDialogFragment setRightBtnTxt(CharSequence rightBtnTxt) {
        this.rightBtnTxt = rightBtnTxt;
        return this;
    }

    /**
     * 设置右面按钮内容
     */
    public CommonDialogFragment setRightBtnTxt(@StringRes int rightBtnTxtRes) {
        this.rightBtnTxtRes = rightBtnTxtRes;
        return this;
    }

    /**
     * 设置按钮点击监听
     */
    public CommonDialogFragment setOnButtonClicked(OnButtonClicked onButtonClicked) {
        this.onButtonClicked = onButtonClicked;
        return this;
    }

    /**
     * 设置消息内容的对齐方式
     */
    public CommonDialogFragment setMsgGravity(int msgGravity) {
        this.msgGravity = msgGravity;
        return this;
    }

    /**
     * 单按钮，需要设置按钮内容
     */
    public CommonDialogFragment setSingleBtnTxt(CharSequence rightBtnTxt) {
        if (PatchProxy.isSupport(new Object[]{rightBtnTxt}, this, changeQuickRedirect, false, 2828, new Class[]{CharSequence.class}, CommonDialogFragment.class)) {
            return (CommonDialogFragment) PatchProxy.accessDispatch(new Object[]{rightBtnTxt}, this, changeQuickRedirect, false, 2828, new Class[]{CharSequence.class}, CommonDialogFragment.class);
        }
        // Reuses the right-button text, so the single button is the right view and its click
        // reports left=false.
        setRightBtnTxt(rightBtnTxt);
        this.isSignBtn = true;
        return this;
    }

    /**
     * 单按钮，需要设置按钮内容
     */
    public CommonDialogFragment setSingleBtnTxt(@StringRes int rightBtnTxtRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rightBtnTxtRes)}, this, changeQuickRedirect, false, 2829, new Class[]{Integer.TYPE}, CommonDialogFragment.class)) {
            return (CommonDialogFragment) PatchProxy.accessDispatch(new Object[]{new Integer(rightBtnTxtRes)}, this, changeQuickRedirect, false, 2829, new Class[]{Integer.TYPE}, CommonDialogFragment.class);
        }
        setRightBtnTxt(rightBtnTxtRes);
        this.isSignBtn = true;
        return this;
    }


    /**
     * Stores the inherited flag that onViewCreated applies to both cancel modes, and returns this
     * class's type so chaining continues.
     */
    @Override
    public CommonDialogFragment setClickOutsideDismiss(boolean isClickOutsideDismiss) {
        this.isClickOutsideDismiss = isClickOutsideDismiss;
        return this;
    }

    /**
     * 是否去掉背景遮罩
     */
    public CommonDialogFragment setTransparent(boolean transparent) {
        this.isTransparent = transparent;
        return this;
    }

    /**
     * 监听生命周期
     */
    public CommonDialogFragment setOnDialogLifeListener(OnDialogLifeListener onDialogLifeListener) {
        this.onDialogLifeListener = onDialogLifeListener;
        return this;
    }

    /**
     * 是否占满屏幕宽度
     */
    public CommonDialogFragment setMaxWidth(boolean maxWidth) {
        this.isMaxWidth = maxWidth;
        return this;
    }

    /**
     * 是否自动dismiss,在按钮点击的时候dismiss
     * 如果不自动dismiss,则在监听中可以处理
     */
    public CommonDialogFragment setAutoDismiss(boolean autoDismiss) {
        // With false, clicks only notify OnButtonClicked, and the listener has to dismiss the
        // dialog itself.
        this.isAutoDismiss = autoDismiss;
        return this;
    }


    @OnClick(R.id.tv_left)
    @Optional
    public void onBtnLeftClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2830, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2830, null, Void.TYPE);
            return;
        }
        // Dismisses before notifying, so the listener runs while the dialog is already closing;
        // left=true identifies this button.
        if (isAutoDismiss) dismiss();
        if (onButtonClicked != null) {
            onButtonClicked.onButtonClicked(this, true);
        }
    }

    @OnClick(R.id.tv_right)
    @Optional
    public void onBtnRightClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2831, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2831, null, Void.TYPE);
            return;
        }
        // Same order as the left button, but reports left=false.
        if (isAutoDismiss) dismiss();
        if (onButtonClicked != null) {
            onButtonClicked.onButtonClicked(this, false);
        }
    }

    public CommonDialogFragment show(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2832, new Class[]{FragmentActivity.class}, CommonDialogFragment.class)) {
            return (CommonDialogFragment) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2832, new Class[]{FragmentActivity.class}, CommonDialogFragment.class);
        }
        // Uses the fixed tag "dialog" in the activity's support fragment manager for every dialog
        // shown this way.
        show(activity.getSupportFragmentManager(), "dialog");
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 2833, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{manager, tag}, this, changeQuickRedirect, false, 2833, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
            return;
        }
        // Exceptions from the framework show are printed and swallowed, so the dialog can fail to
        // appear without the caller knowing.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2834, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2834, null, Void.TYPE);
            return;
        }
        // If the normal dismiss throws, this calls the superclass dismissAllowingStateLoss
        // directly, so that call is not wrapped by the try in this class's override below.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2835, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2835, null, Void.TYPE);
            return;
        }
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared callback for both buttons: left is true for the left button and false for the right
     * or single button.
     */
    public interface OnButtonClicked {
        void onButtonClicked(DialogFragment dialog, boolean left);
    }

}
