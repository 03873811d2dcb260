/*
 * Reads, writes and invokes members through reflection, opening private ones with setAccessible.
 * Field lookups see only fields declared directly on the given class, so an inherited field needs
 * its declaring class passed in. Reflective failures are rethrown as AccessFailedException naming
 * the class and member. setStringValue parses text into the field's primitive or boxed type, and
 * Caller keeps a method signature for repeated calls.
 */
package core.meta.metaapp.utils;

import core.meta.metaapp.G.Exception.AccessFailedException;
import core.meta.metaapp.G.Exception.NotSupportedFieldTypeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflector{
    /**
     * 利用反射来对类中的变量中的赋值
     */
    public static void setValue(Class<?> cls, Object instance, String name, Object value) throws AccessFailedException {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance, value);
        } catch (Throwable throwable) {
            throw new AccessFailedException(cls, name);
        }
    }
    public static Object getValue(Class<?> cls, Object instance, String name) throws AccessFailedException {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Throwable throwable) {
            throw new AccessFailedException(cls, name);
        }
    }

    /**
     * 设置基础类型的实例变量数据
     */
    public static void setStringValue(Class<?> cls, Object instance, String field_name, String str) throws NotSupportedFieldTypeException, AccessFailedException{
        try{
            Field field = cls.getDeclaredField(field_name);
            field.setAccessible(true);
            Class<?> field_cls = field.getType();
            if(field_cls.equals(Integer.class) || field_cls.equals(int.class)){ // Integer & int
                field.set(instance, Integer.parseInt(str));
            }else if(field_cls.equals(String.class) || field_cls.equals(CharSequence.class)){ // String
                field.set(instance, str);
            }else if(field_cls.equals(Boolean.class) || field_cls.equals(boolean.class)){ // boolean
                // 解析字符串的语义，来反应出要传的布尔值
                str = str.toLowerCase();
                // Any spelling outside these six, including "false" and typos, stores false.
                if(str.equals("true") || str.equals("t") || str.equals("1") || str.equals("y") || str.equals("yes") || str.equals("on")){
                    field.set(instance, true);
                }else{
                    field.set(instance, false);
                }
            }else if(field_cls.equals(Float.class) || field_cls.equals(float.class)){ // float
                field.set(instance, Float.parseFloat(str));
            }else if(field_cls.equals(Byte.class) || field_cls.equals(byte.class)){ // byte
                field.set(instance, Byte.parseByte(str));
            }else if(field_cls.equals(Short.class) || field_cls.equals(short.class)){ // short
                field.set(instance, Short.parseShort(str));
            }else if(field_cls.equals(Long.class) || field_cls.equals(long.class)){ // long
                field.set(instance, Long.parseLong(str));
            }else if(field_cls.equals(Double.class) || field_cls.equals(double.class)){ // double
                field.set(instance, Double.parseDouble(str));
            }else{
                throw new NotSupportedFieldTypeException(cls, field);
            }
        }catch(NotSupportedFieldTypeException throwable){
            throw throwable;
        }
        catch (Throwable throwable){
            throw new AccessFailedException(cls, field_name);
        }
    }

    /**
     * Looks the method up on every call rather than caching it, and only among methods declared on
     * clazz itself; pass a null sbj for static methods. Exceptions thrown by the target arrive
     * wrapped in InvocationTargetException.
     */
    public static class Caller{
        public Class<?> clazz;
        public String methodName;
        public Class<?>[] argsType;

        public Caller(){}
        public Caller(Class<?> clazz, String methodName, Class<?>... argsType){
            this.clazz = clazz;
            this.methodName = methodName;
            this.argsType = argsType;
        }

        public   Object call(Object sbj,Object... args) throws Throwable {
            Method m =  clazz.getDeclaredMethod(methodName, argsType);
            m.setAccessible(true);
            return m.invoke(sbj, args);
        }
    }


}
