package core.meta.metaapp.common.utils;

import java.io.File;

/**
 * Stand-in for the upload of the core's files to the Qiniu cloud storage, which this build can
 * not reach: nothing is uploaded, and the callback is told so.
 */
public class QiNiuUploadManager {

    public interface Callback {
        void on(boolean success);
    }

    public static void put(File file, String nameInServer, Callback callback) {
        callback.on(false);
    }
}
