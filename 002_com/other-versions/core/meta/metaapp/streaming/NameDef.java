/*
 * Holds the file names the streaming code shares. Sever lists names used in server-side paths, and
 * Local lists files and folders kept in an app's package directory, such as base.apk, zip.inf,
 * apk.hash.inf and the read.inf and req.seg.inf collection folders.
 */
package core.meta.metaapp.streaming;

/**
 * 文件名定义
 */
public final class NameDef {
    /**
     * 服务器文件名定义
     */
    public static final class Sever {
        /**
         * Used as the first part of the server path that zip.inf is uploaded under, followed by
         * the package name.
         */
        public static final String ZIP_LOCAL_FILE_INF = "apk.zip.inf";
        public static final String ZIP_INCLUDE_INI = "apkStreaming-zipheader.ini";
        public static final String ZIP_EXCLUDE_INI = "excludeSegments.ini";
    }

    /**
     * 本地文件名定义
     */
    public static final class Local {
        public static final String STREAMING_INCLUDES = "apkStreaming.ini";
        public static final String STREAMING_EXCLUDES = "excludeSegments.ini";
        public static final String STREAMING_SEQUENCE = "streamingSeq.bytes";
        public static final String STREAMING_INSTALL_INF = "install.ser";
        public static final String BASE_APK = "base.apk";
        public static final String HOLE_7Z = "hole.7z";
        public static final String ZIP_INF = "zip.inf";
        public static final String APK_HASH_INF = "apk.hash.inf";
        public static final String READ_INF = "read.inf";
        public static final String REQ_SEG_INF = "req.seg.inf";
    }
}
