package com.example.eagleweb.shttplib.download;

import android.net.Uri;
import com.example.eagleweb.shttplib.download.v2.DownloadListener;
import com.example.eagleweb.shttplib.download.v2.DownloadManager;
import com.meta.xyx.MyApp;
import java.io.File;

/**
 * One-shot file downloads into the app's "download" folder, named after the URL's last path
 * segment; a URL already being fetched is not fetched twice.
 */
public class DownLoadUtils {
    private static final DownLoadUtils INSTANCE = new DownLoadUtils();

    public static DownLoadUtils getInstance() {
        return INSTANCE;
    }

    public boolean isDownload(String url) {
        return DownloadManager.getInstance().isDownloading(url);
    }

    public void download(String url, OnDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        String dir = new File(MyApp.mContext.getFilesDir(), "download").getPath();
        DownloadManager.getInstance().add(url, dir, name == null ? "download" : name, new DownloadListener() {
            @Override
            public void onProgress(String idOrUrl, int progress) {
            }

            @Override
            public void onCancel() {
                listener.onDownloadFailed("download of " + url + " failed");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onFinished(String idOrUrl, String filePath, String fileName) {
                listener.onDownloadSuccess(filePath + File.separator + fileName);
            }
        });
        DownloadManager.getInstance().download(url);
    }
}
