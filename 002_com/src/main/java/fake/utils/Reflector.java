/*
 * Reads, writes and invokes members by reflection, turning off access checks first; setStringValue
 * converts text into the field's declared type, and Caller holds a method signature to invoke
 * later.
 */
package fake.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflector {
    public static void setValue(Class<?> clazz, Object inst, String fieldName, Object newValue) throws Throwable {
        // getDeclaredField searches only clazz itself, not its superclasses; inst may be null when
        // the field is static.
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(inst, newValue);
    }

    public static Object getValue(Class<?> clazz, Object inst, String fieldName) throws Throwable {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(inst);
    }

    /**
     * 根据类型转换string进行配置
     *
     * @param clazz     class
     * @param inst      inst
     * @param fieldName fieldName
     * @param newValue  newValue
     * @throws Throwable ex
     */
    public static void setStringValue(Class<?> clazz, Object inst, String fieldName, String newValue) throws Throwable {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        Class<?> type = field.getType();

        // For numeric types a malformed string such as "12a" makes the parse method throw, and the
        // field keeps its old value.
        if (type.equals(Integer.class) || type.equals(int.class)) {
            field.set(inst, Integer.parseInt(newValue));

        } else if (type.equals(String.class) || type.equals(CharSequence.class)) {
            field.set(inst, newValue);
        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            // Matching ignores case against a fixed set of true tokens: "Yes" or "ON" set true,
            // while any other text, such as "no" or "2", sets false.
            String lower = newValue.toLowerCase();
            if (lower.equals("true") || lower.equals("t") || lower.equals("1") || lower.equals("y") || lower.equals("yes") || lower.equals("on")) {
                field.set(inst, true);
            }else{
                field.set(inst, false);
            }
        } else if (type.equals(Float.class) || type.equals(float.class)) {
            field.set(inst, Float.parseFloat(newValue));
        } else if (type.equals(Byte.class) || type.equals(byte.class)) {
            field.set(inst, Byte.parseByte(newValue));
        } else if (type.equals(Short.class) || type.equals(short.class)) {
            field.set(inst, Short.parseShort(newValue));
        } else if (type.equals(Long.class) || type.equals(long.class)) {
            field.set(inst, Long.parseLong(newValue));
        } else if (type.equals(Double.class) || type.equals(double.class)) {
            field.set(inst, Double.parseDouble(newValue));
        } else {
            // Types with no branch above, such as char or any other class, end here.
            throw new Throwable("not supported" + clazz + " " + field);
        }
    }

    /**
     * The no-argument constructor leaves all three fields null, so they must be assigned before
     * call is used.
     */
    public static class Caller {
        public Class<?> clazz;
        public String methodName;
        public Class<?>[] argsType;

        public Caller() {

        }

        public Caller(Class<?> clazz, String methodName, Class<?>... argsType) {
            this.clazz = clazz;
            this.methodName = methodName;
            this.argsType = argsType;
        }

        public Object call(Object inst, Object... args) throws Throwable {
            // The method is looked up again on every call and must be declared on clazz itself
            // with exactly these parameter types.
            Method m = clazz.getDeclaredMethod(methodName, argsType);
            m.setAccessible(true);
            return m.invoke(inst, args);
        }
    }
}
