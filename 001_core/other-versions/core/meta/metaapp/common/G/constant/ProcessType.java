/*
 * Defines the numeric process kinds with short labels and keeps the kind of the running process.
 * init forwards the kind to Debug before storing it, and is and current compare against or return
 * that stored kind, which is UNKNOWN until init runs.
 */
package core.meta.metaapp.common.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;

import java.util.HashMap;
import java.util.Map;

public class ProcessType extends Constant.base{
    /**
     * The map must be declared above the constants, because their initializers call gen, which
     * writes into it; moved below them, it would still be null at that point.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> intToString = new HashMap<>();

    public static final int UNKNOWN = gen( 0, "UNKNOWN", intToString ),
            HOST = gen( 1, "H", intToString ),
            X = gen( 2, "X", intToString ),
            P = gen( 3, "P", intToString ),
            OTHER = gen( 4, "C", intToString );

    /**
     * For example, getString(1) gives "H" and getString(4) gives "C", while an unregistered code
     * such as 7 gives null.
     */
    public static String getString(int type){ return getString(type, intToString); }

    private static int CURRENT = UNKNOWN;
    public static boolean is(int processType){ return CURRENT == processType; }
    public static int current(){ return CURRENT; }
    public static void init(int processType) {
        Debug.initProcessType(processType);
        CURRENT = processType;
    }
}
