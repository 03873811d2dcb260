/*
 * Defines integer codes for activity lifecycle points, each registered with a display name in a
 * private map through gen so that getString can turn a code back into its name.
 */
package core.meta.metaapp.G.constant;

import android.annotation.SuppressLint;

import core.meta.metaapp.G.Constant;

import java.util.HashMap;
import java.util.Map;

public class Activity extends Constant {

    public static class Timing extends base {

        @SuppressLint("UseSparseArrays")
        private static final Map<Integer, String> intToString = new HashMap<>();

        /**
         * The name registered for code 1 is CREATE, not CREATED, so getString(CREATED) returns
         * CREATE.
         */
        public static final int CREATED = gen(1, "CREATE", intToString);
        public static final int STARTED = gen(2, "STARTED", intToString);
        public static final int STOPPED = gen(3, "STOPPED", intToString);
        public static final int RESUMED = gen(4, "RESUMED", intToString);
        public static final int PAUSED = gen(5, "PAUSED", intToString);
        public static final int SAVE_INSTANCE_STATE = gen(6, "SAVE_INSTANCE_STATE", intToString);
        public static final int DESTROYED = gen(7, "DESTROYED", intToString);

        public static String getString(int i) {
            return getString(i, intToString);
        }
    }
}
