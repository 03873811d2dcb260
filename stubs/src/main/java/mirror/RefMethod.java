package mirror;

import java.lang.reflect.Method;

/**
 * Stand-in for the engine's handle on a hidden Android method, found by name and called by
 * reflection; a failed call gives null.
 */
public class RefMethod {
    private final String className, methodName;

    public RefMethod(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    private Method method() throws Exception {
        for (Method m : Class.forName(className).getDeclaredMethods()) {
            if (m.getName().equals(methodName)) {
                m.setAccessible(true);
                return m;
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    public Class<?>[] paramList() {
        try {
            return method().getParameterTypes();
        } catch (Exception e) {
            return new Class<?>[0];
        }
    }

    public Object call(Object target, Object... args) {
        try {
            return method().invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
