/*
 * Two independent tables of user-facing Chinese text, each keyed by its own int constants: Error
 * holds failure messages and Statement holds progress messages.
 */
package core.meta.metaapp.common.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.common.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class InfoTag {
    static public class Error extends Constant.base {
        /**
         * Must stay above the constants: static fields initialise in textual order, and gen would
         * get a null map if this field came later.
         */
        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, String> idToString = new HashMap<>();

        /**
         * Statement reuses ids 1 to 5, so an id only has meaning together with the class it came
         * from.
         */
        public static final int CONNECT_FAILED = gen(1, "网络连接失败，请稍后重试。", idToString);
        public static final int FILE_OCCUPIED = gen(2, "文件被占用，可尝试重启本应用或重启系统。", idToString);
        public static final int UNKNOWN_ERROR = gen(3, "发生了未知错误，请稍后重试。", idToString);
        public static final int BROKEN_APK_FILE = gen(4, "文件已损坏，可能与当前安卓版本不兼容。", idToString);
        public static final int INTERRUPTED = gen(5, "已取消。", idToString);

        /**
         * Returns null for an unknown id.
         */
        public static String getString(int id) { return idToString.get(id); }
    }

    static public class Statement extends Constant.base {
        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, String> idToString = new HashMap<>();

        public static final int CONNECTING    = gen(1, "连接中...", idToString);
        public static final int DOWNLOADING   = gen(2, "下载中...", idToString);
        public static final int UNZIP         = gen(3, "文件解压中...", idToString);
        public static final int CHECKING_FILES= gen(4, "文件校验中...", idToString);
        public static final int PARSING       = gen(5, "文件解析中...", idToString);

        public static String getString(int id) { return idToString.get(id); }
    }
}
