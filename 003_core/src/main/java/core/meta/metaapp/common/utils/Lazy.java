package core.meta.metaapp.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.interfaces.Callback;
import core.meta.metaapp.common.interfaces.ICondition;
import core.meta.metaapp.common.interfaces.IVisitor2;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/**
 * Small helpers used all over the core. None of them throws.
 */
public class Lazy {

    /**
     * Milliseconds of the wall clock.
     */
    public static long time() {
        return System.currentTimeMillis();
    }

    /**
     * Closes each non-null argument; a failing close is ignored.
     */
    public static void close(AutoCloseable... closeables) {
        for (AutoCloseable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (Throwable ignore) {
            }
        }
    }

    public static void close_(Closeable[] closeables) {
        close((AutoCloseable[]) closeables);
    }

    public static void clear(Buffer... buffers) {
        for (Buffer b : buffers) {
            if (b != null) b.clear();
        }
    }

    /**
     * The frame at that depth of the current thread's stack, or null when the stack is shorter.
     */
    public static StackTraceElement getStack(int index) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return index < stack.length ? stack[index] : null;
    }

    /**
     * The first ABI of the device that the set holds, or null when it holds none of them.
     */
    public static String getAbi(Set<String> abis) {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abis.contains(abi)) return abi;
        }
        return null;
    }

    public static boolean isPathInvalid(String path) {
        return path == null || path.trim().length() == 0;
    }

    /**
     * Whether the active network is Wi-Fi; the default when that can not be told.
     */
    public static boolean isWifi(boolean def) {
        try {
            Context context = Constant.getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * Runs the callback and prints what it throws.
     */
    public static void withTry(Callback callback) {
        try {
            callback.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the elements that meet the condition; true when any was removed.
     */
    public static <T> boolean remove(Collection<T> collection, ICondition<T> condition) {
        boolean removed = false;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (condition.is(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Hands each field declared by the target's class, with its value, to the visitor. A field
     * that can not be read, or that the visitor fails on, is skipped.
     */
    public static void visit(Object target, IVisitor2<String, Object> visitor) {
        if (target == null) return;
        for (Field f : target.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                visitor.on(f.getName(), f.get(target));
            } catch (Throwable ignore) {
            }
        }
    }

    public static void visit(JSONObject object, IVisitor2<String, Object> visitor) {
        if (object == null) return;
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                visitor.on(key, object.get(key));
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Opens the file in the given mode, or gives null when that fails.
     */
    public static RandomAccessFile tryRaf(File file, String mode) {
        try {
            return new RandomAccessFile(file, mode);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
