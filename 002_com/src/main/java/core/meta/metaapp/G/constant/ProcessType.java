/*
 * Tracks which kind of process the code runs in: init records the type and passes it to Debug, and
 * is and current compare against or return it afterwards.
 */
package core.meta.metaapp.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.debug.Debug;

import java.util.HashMap;
import java.util.Map;

public class ProcessType extends Constant.base {

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> intToString = new HashMap<>();

    public static final int UNKNOWN = gen(0, "UNKNOWN", intToString);

    public static final int HOST = gen(1, "H", intToString);    // APP进程类型（"H"ost）
    public static final int X = gen(2, "X", intToString);       // 独立进程类型
    public static final int P = gen(3, "P", intToString);       // 插件进程类型
    /**
     * OTHER is registered under the name C, not OTHER.
     */
    public static final int OTHER = gen(4, "C", intToString);    // 无法确定

    /**
     * Stays UNKNOWN until init is called, so is(HOST) returns false before then.
     */
    private static int CURRENT = UNKNOWN;

    public static String getString(int i) {
        return getString(i, intToString);
    }

    public static boolean is(int processType) {
        return CURRENT == processType;
    }

    public static int current() {
        return CURRENT;
    }

    public static void init(int processType) {
        Debug.initProcessType(processType);
        CURRENT = processType;
    }

}
