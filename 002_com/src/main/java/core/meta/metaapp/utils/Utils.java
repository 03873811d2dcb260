package core.meta.metaapp.utils;

import android.util.Log;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Small helpers of the oldest core generation.
 */
public class Utils {

    public interface Filter<T> {
        boolean is(T t);
    }

    /**
     * Removes the elements the filter picks; true when any went.
     */
    public static <T> boolean removeIf(Collection<T> collection, Filter<T> filter) {
        boolean removed = false;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (filter.is(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void closeQuietly(Collection<? extends Closeable> closeables) {
        Lazy.close_(closeables);
    }
}
