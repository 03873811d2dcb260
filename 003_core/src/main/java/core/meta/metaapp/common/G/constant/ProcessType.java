/*
 * Lists the process kinds with short names and keeps which kind the current process is.
 */
package core.meta.metaapp.common.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;

import java.util.HashMap;
import java.util.Map;

public class ProcessType extends Constant.base {

    /**
     * Declared above the constants so that the map exists before gen is called.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> idToString = new HashMap<>();

    public static final int UNKNOWN = gen(0, "UNKNOWN", idToString);
    public static final int HOST	= gen(1, "H", idToString);
    public static final int X		= gen(2, "X", idToString);
    public static final int P		= gen(3, "P", idToString);
    public static final int OTHER	= gen(4, "C", idToString);
    /**
     * Stays UNKNOWN until init runs, so before then is() is true only for UNKNOWN and getName
     * returns "UNKNOWN".
     */
    private static int CURRENT = UNKNOWN;

    static public String getString(int id) { return getString(id, idToString);  }

    static public String getName() { return getString(CURRENT); }
    static public boolean is(int type) { return CURRENT == type; }
    static public int current() { return CURRENT; }

    /**
     * Debug is told the type first, then CURRENT is set; a later call replaces the earlier type.
     */
    static public void init(int type) {
        Debug.initProcessType(type);
        CURRENT = type;
    }
}
