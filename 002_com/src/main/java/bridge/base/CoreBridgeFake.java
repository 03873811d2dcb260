package bridge.base;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * Finds what a bridge call goes to, by Config key. A key names a core class; the call goes to
 * what its static get() returns, or to its static methods when it has no get(). A key
 * "Class#field" names a static Services.ServiceGetter field: the call goes to the service that
 * the getter connects, through the service interface.
 */
public class CoreBridgeFake {

    public static Class<?> getTargetClass(String key) throws Throwable {
        int at = key.indexOf('#');
        Class<?> clazz = Loader.inst.loadClass(at < 0 ? key : key.substring(0, at));
        if (at < 0) {
            return clazz;
        }
        ParameterizedType type = (ParameterizedType) clazz.getField(key.substring(at + 1)).getGenericType();
        return (Class<?>) type.getActualTypeArguments()[0];
    }

    public static Object getTarget(String key) throws Throwable {
        int at = key.indexOf('#');
        Class<?> clazz = Loader.inst.loadClass(at < 0 ? key : key.substring(0, at));
        Object holder = at < 0 ? null : clazz.getField(key.substring(at + 1)).get(null);
        Method get;
        try {
            get = (holder == null ? clazz : holder.getClass()).getMethod("get");
        } catch (NoSuchMethodException e) {
            return null;
        }
        return get.invoke(holder);
    }
}
