package com.meta.xyx.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.xyx.dialog.base.BaseStyledDialogFragment;

/**
 * A dialog built from any layout by chained setters: texts, images, visibility and click
 * handlers keyed by view id, and where it sits (centre or bottom). Shown with {@link #show(FragmentActivity)}.
 */
public class SimpleDialogFragment extends BaseStyledDialogFragment {
    private int mLayoutId;
    private int mGravity = Gravity.CENTER;
    private int mMarginLeftRight;
    private boolean mAutoDismiss = true;
    private final SparseArray<CharSequence> mTexts = new SparseArray<>();
    private final SparseArray<String> mImages = new SparseArray<>();
    private final SparseIntArray mVisibilities = new SparseIntArray();
    private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();

    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return mLayoutId;
    }

    public SimpleDialogFragment setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public SimpleDialogFragment putText(int id, CharSequence text) {
        mTexts.put(id, text);
        return this;
    }

    /** An image url (or path) for the ImageView {@code id}. */
    public SimpleDialogFragment putImage(int id, String url) {
        mImages.put(id, url);
        return this;
    }

    public SimpleDialogFragment putVisible(int id, int visibility) {
        mVisibilities.put(id, visibility);
        return this;
    }

    /** Runs {@code listener} on a tap of view {@code id}, then closes the dialog unless auto dismiss is off. */
    public SimpleDialogFragment putClickListener(int id, View.OnClickListener listener) {
        mClickListeners.put(id, listener);
        return this;
    }

    public SimpleDialogFragment putClickDismiss(int id) {
        mClickListeners.put(id, null);
        return this;
    }

    public SimpleDialogFragment setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    public SimpleDialogFragment setClickOutsideDismiss(boolean clickOutsideDismiss) {
        isClickOutsideDismiss = clickOutsideDismiss;
        return this;
    }

    public SimpleDialogFragment setOnDialogLifeListener(OnDialogLifeListener listener) {
        onDialogLifeListener = listener;
        return this;
    }

    public SimpleDialogFragment setBottom() {
        mGravity = Gravity.BOTTOM;
        return this;
    }

    public SimpleDialogFragment setCenter() {
        mGravity = Gravity.CENTER;
        return this;
    }

    /** Space in pixels left and right of the dialog. */
    public SimpleDialogFragment setMarginLeftRight(int margin) {
        mMarginLeftRight = margin;
        return this;
    }

    public SimpleDialogFragment show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(isClickOutsideDismiss);
        getDialog().setCanceledOnTouchOutside(isClickOutsideDismiss);
        for (int i = 0; i < mTexts.size(); i++) {
            ((TextView) view.findViewById(mTexts.keyAt(i))).setText(mTexts.valueAt(i));
        }
        for (int i = 0; i < mImages.size(); i++) {
            Glide.with(this).load(mImages.valueAt(i)).into((ImageView) view.findViewById(mImages.keyAt(i)));
        }
        for (int i = 0; i < mVisibilities.size(); i++) {
            view.findViewById(mVisibilities.keyAt(i)).setVisibility(mVisibilities.valueAt(i));
        }
        for (int i = 0; i < mClickListeners.size(); i++) {
            View.OnClickListener listener = mClickListeners.valueAt(i);
            view.findViewById(mClickListeners.keyAt(i)).setOnClickListener(v -> {
                if (listener != null) listener.onClick(v);
                if (listener == null || mAutoDismiss) dismissAllowingStateLoss();
            });
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = getResources().getDisplayMetrics().widthPixels - 2 * mMarginLeftRight;
            window.setLayout(mGravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mGravity);
        }
    }
}
