/*
 * Maps numeric error and progress codes to user-facing Chinese messages, with Error covering
 * failures and Statement covering stages of fetching and unpacking a file.
 */
package core.meta.metaapp.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class InfoTag {

    public static class Error extends Constant.base {

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, String> intToString = new HashMap<>();

        /**
         * Codes 1 to 5 are keys into this class's own map; Statement reuses the same numbers with
         * a separate map, so a code only means something together with its class.
         */
        public static final int CONNECT_FAILED = gen(1, "网络连接失败，请稍后重试。", intToString);
        public static final int FILE_OCCUPIED = gen(2, "文件被占用，可尝试重启示例应用或重启系统。", intToString);
        public static final int UNKNOWN_ERROR = gen(3, "发生了未知错误，请稍后重试。", intToString);
        public static final int BAD_APK = gen(4, "文件已损坏，请稍后重试。", intToString);
        public static final int INTERRUPTED = gen(5, "已取消。", intToString);

        /**
         * Reads the map directly rather than the base getString helper, so an unregistered code
         * yields null from HashMap.get.
         */
        public static String getString(int i) {
            return intToString.get(i);
        }
    }

    public static class Statement extends Constant.base {

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, String> intToString = new HashMap<>();

        public static final int CONNECTING = gen(1, "连接中...", intToString);
        public static final int DOWNLOADING = gen(2, "下载中...", intToString);
        public static final int UNZIP = gen(3, "文件解压中...", intToString);
        public static final int CHECKING_FILES = gen(4, "文件校验中...", intToString);
        public static final int PARSING = gen(5, "文件解析中...", intToString);

        public static String getString(int i) {
            return intToString.get(i);
        }
    }
}
