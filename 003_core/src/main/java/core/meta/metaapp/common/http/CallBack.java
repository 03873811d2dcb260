package core.meta.metaapp.common.http;

import core.meta.metaapp.common.zip.ZipLocalFile;

import java.util.List;

public class CallBack {
    /**
     * All workers of a download task are over, whether it succeeded or not.
     */
    public interface TaskComplete<T extends HttpDownloadTask> {
        void on(T task);
    }

    /**
     * Every segment of that priority is downloaded.
     */
    public interface Complete {
        void on(int priority);
    }

    public interface Interrupt {
        void on();
    }

    /**
     * Turns the entries of a zip into the segments to download.
     */
    public interface ZipFilter {
        List<NetSeg> transfer(List<ZipLocalFile> localFiles);
    }
}
