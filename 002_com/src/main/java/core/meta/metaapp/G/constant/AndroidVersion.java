/*
 * Names the platform API levels the code checks against, registering each level with its codename
 * so getString can map a level back to a name, and exposes the running device's level as CURRENT.
 */
package core.meta.metaapp.G.constant;

import android.annotation.SuppressLint;
import android.os.Build;

import core.meta.metaapp.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class AndroidVersion extends Constant.base {

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> intToString = new HashMap<>();

    public static final int V5 = gen(Build.VERSION_CODES.LOLLIPOP, "LOLLIPOP", intToString);  // 21
    public static final int V6 = gen(Build.VERSION_CODES.M, "M", intToString);                // 23
    public static final int V7 = gen(Build.VERSION_CODES.N, "N", intToString);                // 24
    public static final int V8 = gen(Build.VERSION_CODES.O, "O", intToString);                // 26

    /**
     * Read once at class load from the device, unlike the fixed codes above.
     */
    public static final int CURRENT = Build.VERSION.SDK_INT;

    public static String getString(int i) {
        return getString(i, intToString);
    }
}
