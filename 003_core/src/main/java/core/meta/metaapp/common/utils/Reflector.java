/*
 * Reflective helpers that read or write a field by name, set a field from a string parsed to the
 * field's declared type, and invoke a method through a Caller holding the class, method name and
 * parameter types. Lookups use getDeclared*, so only members declared directly on the given class
 * are found, not inherited ones. Access failures are rethrown as AccessFailedException carrying
 * the class and name, and the original cause is dropped.
 */
package core.meta.metaapp.common.utils;

import core.meta.metaapp.common.G.Exception.AccessFailedException;
import core.meta.metaapp.common.G.Exception.NotSupportedFieldTypeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflector
{
    /**
     * Pass null as obj for a static field. A missing field, a wrong value type or a final-field
     * refusal all surface as AccessFailedException.
     */
    public static void setValue(Class<?> clazz, Object obj, String fieldName, Object value) throws AccessFailedException {
        try
        {
            Field field = clazz.getDeclaredField(fieldName);
            // This lets private and protected fields be reached as well.
            field.setAccessible(true);
            field.set(obj, value);
        }
        catch (Throwable e)
        {
            throw new AccessFailedException(clazz, fieldName);
        }
    }

    public static Object getValue(Class<?> clazz, Object obj, String fieldName) throws AccessFailedException {
        try
        {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        }
        catch (Throwable e)
        {
            throw new AccessFailedException(clazz, fieldName);
        }
    }

    public static void setStringValue(Class<?> clazz, Object obj, String fieldName, String value) throws NotSupportedFieldTypeException, AccessFailedException {
        try
        {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            // Parse errors, such as "abc" for an int field, throw NumberFormatException, which the
            // catch-all turns into AccessFailedException. A null value does the same through the
            // parse or toLowerCase call.
            if (fieldType.equals(Integer.class) || fieldType.equals(int.class))
            {
                field.set(obj, Integer.parseInt(value));
            }
            else if (fieldType.equals(String.class) || fieldType.equals(CharSequence.class))
            {
                field.set(obj, value);
            }
            else if (fieldType.equals(Boolean.class) || fieldType.equals(boolean.class))
            {
                boolean realValue;
                // After lowercasing, only true, t, 1, y, yes and on count as true, so "YES" is
                // true while "no", "2" or "" silently become false.
                value = value.toLowerCase();
                if (value.equals("true") || value.equals("t") || value.equals("1") || value.equals("y") || value.equals("yes") || value.equals("on"))
                {
                    realValue = true;
                }
                else
                {
                    realValue = false;
                }
                field.set(obj, realValue);
            }
            else if (fieldType.equals(Float.class) || fieldType.equals(float.class))
            {
                field.set(obj, Float.parseFloat(value));
            }
            else if (fieldType.equals(Byte.class) || fieldType.equals(byte.class))
            {
                field.set(obj, Byte.parseByte(value));
            }
            else if (fieldType.equals(Short.class) || fieldType.equals(short.class))
            {
                field.set(obj, Short.parseShort(value));
            }
            else if (fieldType.equals(Long.class) || fieldType.equals(long.class))
            {
                field.set(obj, Long.parseLong(value));
            }
            else if (fieldType.equals(Double.class) || fieldType.equals(double.class))
            {
                field.set(obj, Double.parseDouble(value));
            }
            else
            {
                // Field types other than the listed primitives, their wrappers, String and
                // CharSequence, such as char or arrays, end here.
                throw new NotSupportedFieldTypeException(clazz, field);
            }
        }
        catch (NotSupportedFieldTypeException e)
        {
            // This is rethrown unchanged so the catch-all below cannot rewrap it as
            // AccessFailedException.
            throw e;
        }
        catch (Throwable e)
        {
            throw new AccessFailedException(clazz, fieldName);
        }
    }

    public static class Caller
    {
        public Class<?> clazz;
        public String methodName;
        public Class<?>[] argsType;

        /**
         * The fields stay null here and must be set before call, or getDeclaredMethod will fail.
         */
        public Caller() {}

        public Caller(Class<?> clazz, String methodName, Class<?>... argsType)
        {
            this.clazz = clazz;
            this.methodName = methodName;
            this.argsType = argsType;
        }

        /**
         * The method is looked up again on every call, with no caching. argsType must match the
         * declared parameter types exactly, target may be null for a static method, and an
         * exception thrown inside the method arrives wrapped in InvocationTargetException.
         */
        public Object call(Object target, Object... args) throws Throwable {
            Method method = this.clazz.getDeclaredMethod(methodName, argsType);
            method.setAccessible(true);
            return method.invoke(target, args);
        }
    }
}
