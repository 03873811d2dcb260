/*
 * Classifies Java classes into a fixed set of base kinds. Each primitive and its wrapper map to
 * one constant, String maps to STR, and every other class maps to OTHER. The static block fills
 * the two lookup maps, one in each direction, before any lookup runs.
 */
package core.meta.metaapp.common.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public enum BaseType {
    INT8, INT16, INT32, INT64, FLT32, FLT64, BOOL, STR, OTHER;

    private static final Map<BaseType, Set<Class<?>>> type2class = new HashMap<>();
    private static final Map<Class<?>, BaseType> class2type = new HashMap<>();

    static {
        bind(INT8, byte.class, Byte.class);
        bind(INT16, short.class, Short.class);
        bind(INT32, int.class, Integer.class);
        bind(INT64, long.class, Long.class);
        bind(FLT32, float.class, Float.class);
        bind(FLT64, double.class, Double.class);
        bind(BOOL, boolean.class, Boolean.class);
        bind(STR, String.class);
    }

    private static void bind(BaseType type, Class<?>... classes) {
        Set<Class<?>> set = new HashSet<>(2);
        set.addAll(Arrays.asList(classes));
        for (Class<?> clazz : classes) {
            set.add(clazz);
            class2type.put(clazz, type);
        }
        type2class.put(type, set);
    }

    /**
     * Any unbound class, such as Object or an array type, gives OTHER.
     */
    public static BaseType get(Class<?> clazz) {
        if (class2type.containsKey(clazz)) {
            return class2type.get(clazz);
        }
        return OTHER;
    }

    /**
     * Returns whichever class the set's iterator yields first, so INT32 may give int.class or
     * Integer.class. OTHER has no binding and gives null.
     */
    public static Class<?> get(BaseType type) {
        if (type2class.containsKey(type)) {
            Iterator<Class<?>> iter = type2class.get(type).iterator();
            if (iter.hasNext()) {
                return iter.next();
            }
        }
        return null;
    }

    public static boolean isBaseType(Class<?> clazz) {
        return class2type.containsKey(clazz);
    }

}
