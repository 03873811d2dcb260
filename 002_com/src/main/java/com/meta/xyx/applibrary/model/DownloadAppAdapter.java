package com.meta.xyx.applibrary.model;

import android.support.annotation.FloatRange;

/**
 * Forwards download events to an optional callback. With a null callback every dispatch does
 * nothing.
 */
public abstract class DownloadAppAdapter {

    private OnDownloadProgressCallback mCallback;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    DownloadAppAdapter(OnDownloadProgressCallback callback) {
        this.mCallback = callback;
    }

    public final void dispatchOnStart(long metaAppId, String url) {
        if (mCallback != null) {
            mCallback.onDownloadStart(metaAppId, url);
        }
    }

    public final void dispatchOnPause(long metaAppId, String url) {
        if (mCallback != null) {
            mCallback.onDownloadPause(metaAppId, url);
        }
    }

    /**
     * Progress is a percentage from 0 to 100 and is passed through unchanged.
     */
    public final void dispatchProgress(long metaAppId, String url, @FloatRange(from = 0, to = 100)
        float progress) {
        if (mCallback != null) {
            mCallback.onDownloadProgress(metaAppId, url, progress);
        }
    }

    public final void dispatchComplete(long metaAppId, String url) {
        if (mCallback != null) {
            mCallback.onDownloadCompete(metaAppId, url);
        }
    }

    public final void dispatchFailed(long metaAppId, String url) {
        if (mCallback != null) {
            mCallback.onDownloadFailed(metaAppId, url);
        }
    }

    public interface OnDownloadProgressCallback {

        void onDownloadStart(long metaAppId, String url);

        void onDownloadPause(long metaAppId, String url);

        void onDownloadProgress(long metaAppId, String url, @FloatRange(from = 0, to = 100)
            float progress);


        void onDownloadCompete(long metaAppId, String url);

        void onDownloadFailed(long metaAppId, String url);
    }
}
