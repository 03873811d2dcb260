package com.meta.xyx.dialog.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment that shows one layout ({@link #getLayoutId()}) with no title or frame. Its
 * views are bound with ButterKnife, and an {@link OnDialogLifeListener} hears its lifecycle.
 */
public abstract class BaseStyledDialogFragment extends DialogFragment {
    protected boolean isClickOutsideDismiss = true;
    protected OnDialogLifeListener onDialogLifeListener;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onDialogLifeListener != null) onDialogLifeListener.onViewCreate(view, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onDialogLifeListener != null) onDialogLifeListener.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onDialogLifeListener != null) onDialogLifeListener.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
        if (onDialogLifeListener != null) onDialogLifeListener.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDialogLifeListener != null) onDialogLifeListener.onDismiss(dialog);
    }

    public interface OnDialogLifeListener {
        void onViewCreate(View view, BaseStyledDialogFragment dialogFragment);

        void onResume();

        void onPause();

        void onDestroyView();

        void onDismiss(DialogInterface dialog);
    }

    /** An {@link OnDialogLifeListener} that does nothing, to override what is needed. */
    public static class SimpleOnDialogLifeListener implements OnDialogLifeListener {
        @Override
        public void onViewCreate(View view, BaseStyledDialogFragment dialogFragment) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroyView() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    public BaseStyledDialogFragment setClickOutsideDismiss(boolean isClickOutsideDismiss) {
        this.isClickOutsideDismiss = isClickOutsideDismiss;
        return this;
    }
}
