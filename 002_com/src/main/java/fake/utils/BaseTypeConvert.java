/*
 * Turns strings into values of the primitive or boxed type that a class maps to through BaseType.
 * auto() looks up the category and runs the parser registered for it in mapping. The two-argument
 * s2x overloads wrap the plain parsers in tryGet, so a failed parse returns the caller's default
 * instead of throwing.
 */
package fake.utils;

import java.util.HashMap;
import java.util.Map;

public class BaseTypeConvert {
    private static final Map<BaseType, StringTo<?>> mapping = new HashMap<>();
    static {
        mapping.put(BaseType.INT8 ,BaseTypeConvert::s2b);
        mapping.put(BaseType.INT16,BaseTypeConvert::s2s);
        mapping.put(BaseType.INT32,BaseTypeConvert::s2i);
        mapping.put(BaseType.INT64,BaseTypeConvert::s2l);

        mapping.put(BaseType.FLT32,BaseTypeConvert::s2f);
        mapping.put(BaseType.FLT64,BaseTypeConvert::s2d);

        mapping.put(BaseType.BOOL,BaseTypeConvert::isTrue);

        mapping.put(BaseType.STR,BaseTypeConvert::ts);
    }

    /**
     * Uses t's runtime class, so t must be non-null and arrives boxed: an Integer default leads to
     * INT32 and Integer.parseInt.
     */
    public static <T> T auto(String s,T t) throws Throwable {
        return auto(s,t.getClass());
    }

    /**
     * OTHER has no entry in mapping, so for an unbound class get returns null and the call throws
     * NullPointerException; the cast to T is unchecked.
     */
    public static <T> T auto(String s,Class<?> cls) throws Throwable {
        return (T)mapping.get(BaseType.get(cls)).to(s);
    }

    private static String ts(Object o){
        return String.valueOf(o);
    }

    /**
     * The input is lowercased before comparing, so "YES" and "On" are true, while null, "2" and
     * "no" are false.
     */
    private static final String[] TRUE = new String[]{"true","t","1","y","yes","on"};
    public static boolean isTrue(String value){
        if(value==null) return false;
        for (String trueValue : TRUE) {
            if(trueValue.equals(value.toLowerCase())) return true;
        }
        return false;
    }

    /**
     * Any Throwable from the parser, including one caused by a null input, yields dt.
     */
    private static <T> T tryGet(String ds , T dt, getter<T> getter){
        try {
            return getter.get(ds);
        }catch (Throwable t){
            return dt;
        }
    }

    public static int s2i(String ds , int dt){return tryGet(ds,dt,BaseTypeConvert::s2i); }

    public static float s2f(String ds , float dt){return tryGet(ds,dt,BaseTypeConvert::s2f);}

    public static byte s2b(String ds , byte dt){return tryGet(ds,dt,BaseTypeConvert::s2b);}

    public static short s2s(String ds , short dt){return tryGet(ds,dt,BaseTypeConvert::s2s);}

    /**
     * The overload is chosen by the default's type: s2i("12", 0L) returns 12L through
     * Long.parseLong, and s2i("x", 7) returns 7.
     */
    public static long s2i(String ds , long dt){return tryGet(ds,dt,BaseTypeConvert::s2l);}

    public static double s2i(String ds , double dt){return tryGet(ds,dt,BaseTypeConvert::s2d);}

    public static int s2i(String s) throws Throwable {
        return Integer.parseInt(s);
    }

    public static float s2f(String s) throws Throwable {
        return Float.parseFloat(s);
    }

    /**
     * Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException.
     */
    public static byte s2b(String s) throws Throwable {
        return Byte.parseByte(s);
    }

    public static short s2s(String s) throws Throwable {
        return Short.parseShort(s);
    }

    public static long s2l(String s) throws Throwable {
        return Long.parseLong(s);
    }

    public static double s2d(String s) throws Throwable {
        return Double.parseDouble(s);
    }

    public interface StringTo<T>{
        T to(String s) throws Throwable;
    }

    private interface getter<T>{
        T get(String s) throws Throwable;
    }
}
