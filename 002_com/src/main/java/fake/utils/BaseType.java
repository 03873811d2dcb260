/*
 * Sorts Java classes into the fixed-size numeric, boolean and string categories listed above, with
 * OTHER for anything else. The static block fills two maps at class load: one from each bound
 * class to its category, one from each category to its classes. get(Class) and isBaseType read the
 * first map, and get(BaseType) reads the second.
 */
package fake.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 基本类型支持
 * 数字类：[1,2,4,8]byte
 * 浮点类：[4,8]byte
 * 字符串：utf8的str
 * 布尔:[0,1]byte
 * */
public enum BaseType{
    INT8,
    INT16,
    INT32,
    INT64,

    FLT32,
    FLT64,

    BOOL,
    STR,

    OTHER
    ;
    private static final Map<BaseType, Set<Class<?>>> type2class = new HashMap<>();
    private static final Map<Class<?>, BaseType> class2type = new HashMap<>();
    static {
        bind(INT8 , byte.class , Byte.class);
        bind(INT16, short.class, Short.class);
        bind(INT32, int.class, Integer.class);
        bind(INT64, long.class, Long.class);

        bind(FLT32, float.class, Float.class);
        bind(FLT64, double.class,Double.class);

        bind(BOOL,boolean.class,Boolean.class);
        bind(STR,String.class);
    }

    /**
     * A class bound twice would keep only its last category in class2type.
     */
    private static void bind(BaseType bt , Class<?>...classes){
        Set<Class<?>> cs = new HashSet<>(2);
        cs.addAll(Arrays.asList(classes));
        for (Class<?> cls : classes) {
            cs.add(cls);
            class2type.put(cls,bt);
        }
        type2class.put(bt, cs);
    }

    public static BaseType get(Class<?> cls){
        return class2type.containsKey(cls) ? class2type.get(cls) : OTHER;
    }

    /**
     * Returns one element of the category's HashSet, and for pairs such as int.class and
     * Integer.class the code does not fix which comes first. STR yields String.class; OTHER is
     * never bound and yields null.
     */
    public static Class<?> get(BaseType bt){
        if(type2class.containsKey(bt)) {
            Iterator<Class<?>> iterator = type2class.get(bt).iterator();
            if (iterator.hasNext()) return iterator.next();
        }
        return null;
    }

    public static boolean isBaseType(Class<?> cls){
        return class2type.containsKey(cls);
    }
}
