/*
 * Names the supported Android API levels from Lollipop to P and records the running device's level
 * in CURRENT.
 */
package core.meta.metaapp.common.G.constant;

import android.annotation.SuppressLint;
import android.os.Build;

import core.meta.metaapp.common.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class AndroidVersion extends Constant.base {

    /**
     * This field initialiser runs before the static block below, so the map exists when gen fills
     * it.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> idToString = new HashMap<>();

    static public final int CURRENT;
    static public final int V5;
    static public final int V6;
    static public final int V7;
    static public final int V8;
    static public final int V9;

    static {
        V5 = gen(Build.VERSION_CODES.LOLLIPOP, "LOLLIPOP", idToString);
        V6 = gen(Build.VERSION_CODES.M, "M", idToString);
        V7 = gen(Build.VERSION_CODES.N, "N", idToString);
        V8 = gen(Build.VERSION_CODES.O, "O", idToString);
        V9 = gen(Build.VERSION_CODES.P, "P", idToString);
        // CURRENT is not registered, so getString(CURRENT) is null on any level other than the
        // five above.
        CURRENT = Build.VERSION.SDK_INT;
    }

    static public String getString(int id) { return getString(id, idToString); }
}
