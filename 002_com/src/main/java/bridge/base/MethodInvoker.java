/*
 * Invokes a method of a class found by a config key, choosing it by the name of the bridge method
 * that called call() and by the parameter types given to create(). The first call requires Loader
 * to be complete. It gets the class and target from CoreBridgeFake, reads the caller's name from a
 * stack trace, searches the class and its superclasses, and caches the Method and target for later
 * calls.
 */
package bridge.base;

import bridge.exception.LibLoadNotComplete;
import bridge.exception.StackException;
import bridge.exception.UnknownException;

import fake.utils.LOG;

import java.lang.reflect.Method;

/**
 * Method Invoker
 */
public class MethodInvoker {

    private static final LOG LOG = new LOG("M");

    private String key;

    /**
     * These are the exact parameter types the resolved method must declare. No widening or boxing
     * match is tried.
     */
    private Class<?>[] argsType;
    /**
     * Both stay null until _call resolves them, and once targetMethod is set it is reused without
     * another lookup.
     */
    private Method targetMethod = null;
    private Object target = null;

    public static MethodInvoker create(Config key, Class<?>... argsType) {
        MethodInvoker call = new MethodInvoker();
        call.key = key.getKey();
        call.argsType = argsType;

        return call;
    }

    public void showAllMethod() throws Throwable {
        if (!Loader.inst.isComplete()) {
            LOG.i("please wait");
            return;
        }

        // getDeclaredMethods lists only this class's own methods, unlike findMethod, which also
        // searches superclasses.
        Method[] ms = CoreBridgeFake.getTargetClass(key).getDeclaredMethods();
        for (Method m : ms) {
            Class<?>[] mms = m.getParameterTypes();
            StringBuilder sb = new StringBuilder();
            sb.append(m.getName()).append(" - ");
            for (Class<?> mm : mms) {
                sb.append(mm.getSimpleName()).append(", ");
            }
            // Logs one line per method; for example, run(int, String) gives "run - int, String, ".
            LOG.i("加点标记呗：" + sb);
        }
    }

    public <T> T call(Object... args) throws Throwable {
        try {
            return _call(args);
        } catch (Throwable e) {
            // Falls back to "unknown method" when the failure happened before targetMethod was
            // assigned.
            throw AccessExceptionHandler.caught(targetMethod != null ? targetMethod.getName() : "unknown method", e);
        }
    }

    private <T> T _call(Object... args) throws Throwable {
        if (targetMethod == null) {
            if (!Loader.inst.isComplete()) {
                throw new LibLoadNotComplete("please wait for lib load complete");
            }

            Class<?> target_c = CoreBridgeFake.getTargetClass(key);
            if (target_c == null)
                throw new ClassNotFoundException(key);

            target = CoreBridgeFake.getTarget(key);

            // The calling bridge method's name is taken from the stack trace
            StackException e = new StackException("stack is less than 3, can not found method name");
            // Frame 0 is _call, where the exception was built, and frame 1 is call. Frame 2 is
            // therefore the bridge method, whose name must equal the target method's name.
            StackTraceElement[] ste = e.getStackTrace();
            if (ste.length < 3) {
                throw e;
            }

            targetMethod = findMethod(target_c, ste[2].getMethodName());

            targetMethod.setAccessible(true);
        }

        LOG.i("target is", target);

        // For a static method, Method.invoke ignores target.
        Object res = targetMethod.invoke(target, args);
        return res == null ? null : (T) res;

    }

    //Recursively find methods with specific parameters
    private Method findMethod(Class<?> targetClass, String methodName) throws UnknownException, NoSuchMethodException {
        try {
            LOG.i("find method", methodName, "for", targetClass.getName());
            return targetClass.getDeclaredMethod(methodName, argsType);
        } catch (NoSuchMethodException e) {
            if (targetClass == Object.class)
                throw e;

            // Because this recursion runs inside the catch, a NoSuchMethodException thrown at the
            // Object level reaches the caller unwrapped.
            return findMethod(targetClass.getSuperclass(), methodName);
        } catch (Throwable e) {
            throw new UnknownException(e);
        }
    }
}
