/*
 * Groups the single-method callback interfaces that download code uses to report completion,
 * progress, interruption and zip-entry filtering.
 */
package core.meta.metaapp.common.http;

import core.meta.metaapp.common.zip.ZipLocalFile;

import java.util.List;

public class CallBack {
    public interface TaskComplete{
        void on(HttpDownloadTask task);
    }

    public interface Complete{
        void on();
    }

    public interface Progress{
        void on(float progress) throws Throwable;
    }

    public interface Interrupt{
        void on();
    }

    public interface ZipFilter{
        List<NetSeg> on(List<ZipLocalFile> localFiles);
    }
}
