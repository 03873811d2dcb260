package core.meta.metaapp.adhook;

import android.view.View;

/**
 * Stand-in for the core's system hooks, which keep the view of the downloader toast they show.
 */
public class SystemHook {
    public static View recentDownloaderToastView = null;
}
