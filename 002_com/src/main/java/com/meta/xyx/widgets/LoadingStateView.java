package com.meta.xyx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Covers a list while it loads, and tells when it failed (tap to retry) or found nothing. */
public class LoadingStateView extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mMessage;
    private ILoadingStateCallback mCallback;
    private boolean mError;

    public LoadingStateView(Context context) {
        this(context, null);
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage.setOnClickListener(v -> {
            if (mCallback == null) return;
            if (mError) {
                mCallback.onClickErrorState();
            } else {
                mCallback.onClickEmptyState();
            }
        });
    }

    public void setLoadingStateCallback(ILoadingStateCallback callback) {
        mCallback = callback;
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void showError() {
        show(false, "加载失败，点击重试", true);
    }

    public void showEmpty() {
        show(false, "暂无数据", false);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show(boolean loading, String message, boolean error) {
        mError = error;
        setVisibility(VISIBLE);
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setVisibility(loading ? GONE : VISIBLE);
        mMessage.setText(message);
    }

    public interface ILoadingStateCallback {
        void onClickErrorState();

        void onClickEmptyState();
    }
}
