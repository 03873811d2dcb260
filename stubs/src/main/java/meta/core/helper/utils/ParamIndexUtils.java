package meta.core.helper.utils;

/**
 * Stand-in for the engine's lookup of a parameter's position in a reflected signature.
 */
public class ParamIndexUtils {
    public static int indexOfFirst(Class<?>[] types, Class<?> type) {
        return indexOfNth(types, type, 1);
    }

    /**
     * The position of the n-th parameter of the type (counting from 1), or -1.
     */
    public static int indexOfNth(Class<?>[] types, Class<?> type, int n) {
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type && --n == 0) return i;
        }
        return -1;
    }

    public static int indexOf(Class<?>[] types, Class<?> type) {
        return indexOfFirst(types, type);
    }

    public static int indexOf(Class<?>[] types, Class<?> type, int n) {
        return indexOfNth(types, type, n);
    }
}
