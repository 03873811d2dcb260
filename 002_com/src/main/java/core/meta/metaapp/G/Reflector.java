/*
 * Holds a TYPE, FIELD and VALUE string triple and uses reflection to read or write the field named
 * FIELD on a class or an object. Writes parse VALUE according to TYPE, with boolean, int, float
 * and String supported. Reads return the field's current value. Config builds one per server row
 * and calls getStatic to turn a field name into one of its key ids.
 */
package core.meta.metaapp.G;

import core.meta.metaapp.utils.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Reflector {
    public String TYPE = null;
    public String FIELD = null;
    public String VALUE = null;

    Reflector(String type, String field, String value) {
        TYPE = type;
        FIELD = field;
        VALUE = value;
        Logger.debug("Reflector", new Object[]{TYPE, FIELD, VALUE});
    }

    public void setStatic(Class<?> klass) {
        setField(null, klass, true);
    }

    /**
     * A null target throws inside the try and is logged.
     */
    public void setTarget(Object target) {
        try {
            setField(target, target.getClass(), false);
        } catch (Throwable e) {
            Logger.error("Reflector", new Object[]{e});
        }
    }

    /**
     * Looks only at fields declared on klass itself, through getDeclaredField, not at inherited
     * ones. When check is set, non-static fields are rejected. Every failure, including a missing
     * field or a bad VALUE, is printed and swallowed.
     */
    private void setField(Object target, Class<?> klass, boolean check) {
        try {
            Field field = klass.getDeclaredField(FIELD);
            field.setAccessible(true);
            if (check) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Logger.error("Reflector", new Object[]{klass.getName(), FIELD, TYPE, "is not static"});
                    return;
                }
            }
            if (TYPE.equals("boolean")) {
                field.setBoolean(target, getBoolean());
            } else if (TYPE.equals("int")) {
                field.setInt(target, getInt());
            } else if (TYPE.equals("float")) {
                field.setFloat(target, getFloat());
            } else if (TYPE.equals("String")) {
                field.set(target, VALUE);
            } else {
                Logger.error("Reflector", new Object[]{"not supported value type : " + TYPE});
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public <T> T getStatic(Class<?> klass) {
        return _get_(null, klass, true);
    }

    public <T> T getTarget(Object target) {
        T o = null;
        try {
            o = _get_(target, target.getClass(), false);
        } catch (Throwable e) {
            Logger.error("Reflector", new Object[]{e});
        }
        return o;
    }

    /**
     * Returns null when the field is missing or inaccessible, or is not static under check; the
     * cast to T is unchecked.
     */
    public <T> T _get_(Object target, Class<?> klass, boolean check) {
        T value = null;
        try {
            Field field = klass.getDeclaredField(FIELD);
            field.setAccessible(true);
            if (check) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Logger.error("Reflector", new Object[]{klass.getName(), FIELD, TYPE, "is not static"});
                    return value;
                }
            }
            value = (T) field.get(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * True only for "true" in any letter case; anything else, including null, is false.
     */
    public boolean getBoolean() {
        return Boolean.parseBoolean(VALUE);
    }

    /**
     * getFloat and getInt throw on an unparseable or null VALUE; setField and
     * Config.setFromLeanCloud catch the exception.
     */
    public float getFloat() {
        return Float.parseFloat(VALUE);
    }

    public int getInt() {
        return Integer.parseInt(VALUE);
    }

    public String getString() {
        return VALUE;
    }
}
