// Stand-in for the Once library (jonathanfinerty.once), which no registry serves: remembers which tags
// were marked done. Nothing in the app calls Once.initialise(Context), so the marks live for the process.
package jonathanfinerty.once;

import java.util.HashSet;
import java.util.Set;

public class Once {
    private static final Set<String> done = new HashSet<>();

    public static synchronized boolean beenDone(String tag) {
        return done.contains(tag);
    }

    public static synchronized void markDone(String tag) {
        done.add(tag);
    }
}
