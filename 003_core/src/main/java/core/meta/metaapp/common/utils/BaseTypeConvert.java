/*
 * Converts strings to base-typed values in two ways. auto picks the converter for a class's
 * BaseType from the table and calls it. The typed s2x helpers wrap the plain parsers with tryGet,
 * so any parse error returns the caller's default.
 */
package core.meta.metaapp.common.utils;

import java.util.HashMap;
import java.util.Map;

public class BaseTypeConvert {



    private static final Map<BaseType, StringTo<?>> mapping = new HashMap<>();

    static {
        mapping.put(BaseType.INT8, BaseTypeConvert::s2b);
        mapping.put(BaseType.INT16, BaseTypeConvert::s2s);
        mapping.put(BaseType.INT32, BaseTypeConvert::s2i);
        mapping.put(BaseType.INT64, BaseTypeConvert::s2l);

        mapping.put(BaseType.FLT32, BaseTypeConvert::s2f);
        mapping.put(BaseType.FLT64, BaseTypeConvert::s2d);

        mapping.put(BaseType.BOOL, BaseTypeConvert::isTrue);

        mapping.put(BaseType.STR, BaseTypeConvert::toText);
    }

    /**
     * Uses the value's runtime class, so a primitive default is boxed first. For example,
     * auto("42", 0) sees Integer, maps it to INT32 and returns 42.
     */
    public static <T> T auto(String s, T defaultType) throws Throwable{
        return auto(s, defaultType.getClass());
    }

    @SuppressWarnings("unchecked")
    public static <T> T auto(String s, Class<?> type) throws Throwable{
        // Only the eight bound base types have a converter entry, so a class that maps to OTHER
        // finds nothing here.
        return (T)mapping.get(BaseType.get(type)).to(s);
    }


    /**
     * Takes Object so it fits StringTo for STR. A null string becomes the text "null".
     */
    private static String toText(Object s){
        return String.valueOf(s);
    }

    private static final String[] TRUE = {"true", "t", "1", "y", "yes", "on"};

    /**
     * The match ignores case but does not trim. "YES" and "On" are true, while " yes", "no" and
     * null are false.
     */
    public static boolean isTrue(String s) {
        if (s == null) {
            return false;
        }
        for (String v : TRUE) {
            if (v.equals(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Any Throwable from the getter, including NumberFormatException or a null input, returns the
     * default. For example, s2i("12a", 5) returns 5.
     */
    private static <T> T tryGet(String s, T defaultT, getter<T> getter) {
        try {
            return getter.get(s);
        } catch (Throwable ignore) {
            return defaultT;
        }
    }

    public static int s2i(String s, int defaultInt) {
        return tryGet(s, defaultInt, BaseTypeConvert::s2i);
    }

    public static int s2i(String s) throws Throwable{
        return Integer.parseInt(s);
    }

    public static float s2f(String s, float defaultFloat) {
        return tryGet(s, defaultFloat, BaseTypeConvert::s2f);
    }

    public static float s2f(String s) throws Throwable{
        return Float.parseFloat(s);
    }

    public static byte s2b(String s, byte defaultByte) {
        return tryGet(s, defaultByte, BaseTypeConvert::s2b);
    }

    public static byte s2b(String s) throws Throwable {
        return Byte.parseByte(s);
    }

    public static short s2s(String s, short defaultShort) {
        return tryGet(s, defaultShort, BaseTypeConvert::s2s);
    }

    public static short s2s(String s) throws Throwable {
        return Short.parseShort(s);
    }

    public static long s2i(String s, long defaultLong) {
        return tryGet(s, defaultLong, BaseTypeConvert::s2l);
    }

    public static long s2l(String s) throws Throwable {
        return Long.parseLong(s);
    }

    public static double s2i(String s, double defaultDouble) {
        return tryGet(s, defaultDouble, BaseTypeConvert::s2d);
    }

    public static double s2d(String s) throws Throwable {
        return Double.parseDouble(s);
    }


    private interface getter<T> {
        T get(String s) throws Throwable;
    }

    public interface StringTo<T> {
        T to(String s) throws Throwable;
    }



}
