package mirror.android.app;

import android.app.Instrumentation;

import java.lang.reflect.Field;

/**
 * Stand-in for the engine's reflection on Android's hidden ActivityThread.
 */
public class ActivityThread {
    public static final mirror.RefMethod getApplicationThread = new mirror.RefMethod("android.app.ActivityThread", "getApplicationThread");
    public static final RefObject<Instrumentation> mInstrumentation = new RefObject<>("android.app.ActivityThread", "mInstrumentation");

    /**
     * A hidden field of a class, read by reflection.
     */
    public static class RefObject<T> {
        private final String className, fieldName;

        RefObject(String className, String fieldName) {
            this.className = className;
            this.fieldName = fieldName;
        }

        @SuppressWarnings("unchecked")
        public T get(Object target) {
            try {
                Field f = Class.forName(className).getDeclaredField(fieldName);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
