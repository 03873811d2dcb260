/*
 * Lists app status codes as single-bit values registered with their names, so several statuses can
 * be combined in one int with bitwise OR and tested with AND.
 */
package core.meta.metaapp.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class AppStatus extends Constant.base {

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> intToString = new HashMap<>();

    /**
     * Zero sets no bit; the other codes run from 0x1 to 0x40, e.g. INSTALLED | LOCAL is 0x11.
     */
    public static final int NOT_SET = gen(0x0, "NOT_SET", intToString);
    public static final int INSTALLED = gen(0x1, "INSTALLED", intToString);  // 已被安装
    public static final int STREAMING = gen(0x2, "STREAMING", intToString);  // 流式
    public static final int DEPEND_SYSTEM = gen(0x4, "DEPEND_SYSTEM", intToString);
    public static final int SAVED_IN_SDCARD = gen(0x8, "SAVED_IN_SDCARD", intToString);
    public static final int LOCAL = gen(0x10, "LOCAL", intToString);          // 本地文件系统
    public static final int DOWNLOADING = gen(0x20, "DOWNLOADING", intToString);
    public static final int REMOTE = gen(0x40, "REMOTE", intToString);        // 在云端
}
