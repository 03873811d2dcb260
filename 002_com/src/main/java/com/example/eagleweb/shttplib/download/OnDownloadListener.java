package com.example.eagleweb.shttplib.download;

/**
 * The end of a {@link DownLoadUtils} download; called on the download thread.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(String path);

    void onDownloadFailed(String reason);
}
