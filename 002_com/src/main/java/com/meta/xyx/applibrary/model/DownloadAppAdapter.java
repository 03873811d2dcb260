/*
 * Forwards download lifecycle events (start, pause, progress, completion, failure) for one app,
 * identified by its id and package name, to a single callback supplied at construction. Each
 * dispatch method is final and does nothing when that callback is null.
 */
package com.meta.xyx.applibrary.model;

import android.support.annotation.FloatRange;

public abstract class DownloadAppAdapter {

    private OnDownloadProgressCallback mCallback;

    /**
     * Package-private, so subclasses must live in this package. The callback may be null, and
     * since the field is private with no setter, it cannot be replaced afterwards.
     */
    DownloadAppAdapter(OnDownloadProgressCallback callback) {
        this.mCallback = callback;
    }

    public final void dispatchOnStart(long metaAppId, String packageName) {
        if (mCallback != null) {
            mCallback.onDownloadStart(metaAppId, packageName);
        }
    }

    public final void dispatchOnPause(long metaAppId, String packageName) {
        if (mCallback != null) {
            mCallback.onDownloadPause(metaAppId, packageName);
        }
    }

    /**
     * Progress is a percentage from 0 to 100. The range annotation only guides lint, so
     * out-of-range values are passed through unchanged.
     */
    public final void dispatchProgress(long metaAppId, String packageName, @FloatRange(from = 0, to = 100)
        float progress) {
        if (mCallback != null) {
            mCallback.onDownloadProgress(metaAppId, packageName, progress);
        }
    }

    public final void dispatchComplete(long metaAppId, String packageName) {
        if (mCallback != null) {
            mCallback.onDownloadCompete(metaAppId, packageName);
        }
    }

    public final void dispatchFailed(long metaAppId, String packageName) {
        if (mCallback != null) {
            mCallback.onDownloadFailed(metaAppId, packageName);
        }
    }

    public interface OnDownloadProgressCallback {

        void onDownloadStart(long metaAppId, String packageName);

        void onDownloadPause(long metaAppId, String packageName);

        void onDownloadProgress(long metaAppId, String packageName, @FloatRange(from = 0, to = 100)
            float progress);


        void onDownloadCompete(long metaAppId, String packageName);

        void onDownloadFailed(long metaAppId, String packageName);
    }
}
