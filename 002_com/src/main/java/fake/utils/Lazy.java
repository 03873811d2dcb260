/*
 * Feeds name/value pairs to an IVisitor2 callback, taken either from an object's declared fields
 * read by reflection or from a JSONObject's keys.
 */
package fake.utils;

import fake.interfaces.IVisitor2;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public class Lazy {

    public static void visit(Object target, IVisitor2<String, Object> visitor) {
        visit(target, target.getClass(), visitor);
    }

    public static void visit(Object target, Class<?> targetClass, IVisitor2<String, Object> visitor) {
        if (target == null || visitor == null) {
            return;
        }
        // Passing a superclass here visits that class's own fields, because getDeclaredFields
        // excludes inherited ones; a null class falls back to the runtime class.
        Class<?> clazz = targetClass;
        if (clazz == null) {
            clazz = target.getClass();
        }
        for (Field f : clazz.getDeclaredFields()) {
            // Each field is tried on its own, so an unreadable field or a throwing visitor skips
            // only that entry.
            try {
                f.setAccessible(true);
                visitor.on(f.getName(), f.get(target));
            } catch (Throwable ignore) {

            }
        }
    }

    public static void visit(JSONObject object, IVisitor2<String, Object> visitor) {
        if (object == null) {
            return;
        }
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                visitor.on(key, object.get(key));
            } catch (Throwable ignore) {
            }
        }
    }
}
