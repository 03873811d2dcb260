/*
 * Holds fixed file names for the streaming code, split into local names and names used on the
 * upload server; both nested classes hold only string constants and no state.
 */
package core.meta.metaapp.streaming;

public final class NameDef {
    /**
     * Every value is a compile-time constant, so classes that use it get the string inlined and
     * must be recompiled if a value changes.
     */
    public final static class Local{
        public final static String BASE_APK = "base.apk";
        public final static String STREAMING_APK_BASE_INFO = "streaming_base.ini";
        public final static String LIB_ZIP = "lib.zip";
        public final static String OPEN_DESC_INF = "open_file_list";
        public final static String REQ_SEG_INF = "requirement_info_v1";
        public final static String READ_INF = "sequence_info_v1";
        public final static String URL_INFO = "apk_url_inf";
        public final static String APK_HASH_INF = "apk_hash_inf";
        public final static String ZIP_INF = "zip_inf";
        public final static String STREAMING_EXCLUDES = "streaming_excludes.bytes";
        public final static String STREAMING_INCLUDES = "streaming_includes.bytes";
        public final static String STREAMING_SEQUENCE = "streaming_sequence.bytes";
    }

    /**
     * Folder names on the upload server.
     */
    public final static class Sever{
        public final static String ZIP_LOCAL_FILE_INF = "apk.zip.inf";
    }
}
