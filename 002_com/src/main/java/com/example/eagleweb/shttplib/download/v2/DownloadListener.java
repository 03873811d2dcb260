package com.example.eagleweb.shttplib.download.v2;

/**
 * Progress of one {@link DownloadManager} task; called on the download thread.
 */
public interface DownloadListener {
    /** @param progress 0 to 100 */
    void onProgress(String idOrUrl, int progress);

    /** The task failed or was removed; the part already written stays for a later resume. */
    void onCancel();

    void onPause();

    void onFinished(String idOrUrl, String filePath, String fileName);

    /** The download failed (network or file error); by default the same as a cancel. */
    default void failed(String idOrUrl) {
        onCancel();
    }
}
