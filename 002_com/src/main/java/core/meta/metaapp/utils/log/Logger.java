package core.meta.metaapp.utils.log;

import core.meta.metaapp.debug.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Log of the oldest core generation: the arguments, with the items of any array among them, joined
 * by spaces.
 */
public class Logger {

    public static void log(Object... sth) {
        Debug.log(flat(sth));
    }

    public static void info(Object... sth) {
        Debug.log(flat(sth));
    }

    public static void debug(Object... sth) {
        Debug.log(flat(sth));
    }

    public static void error(Object... sth) {
        Debug.error(flat(sth));
    }

    private static Object[] flat(Object[] sth) {
        List<Object> list = new ArrayList<>();
        for (Object o : sth) {
            if (o instanceof Object[]) {
                list.addAll(Arrays.asList(flat((Object[]) o)));
            } else {
                list.add(o);
            }
        }
        return list.toArray();
    }
}
