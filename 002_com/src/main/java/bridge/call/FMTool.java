package bridge.call;

import android.content.Context;

import java.lang.reflect.Method;

public class FMTool {

    /**
     * Hooks className.methodName with hookClass's method of the same name and returns the backup,
     * through which the hook reaches the original. The hook itself needs the core's native hook
     * engine, which does not run here: the original method is returned and nothing is hooked.
     */
    public static Method makeH(Context context, String className, String methodName, Class<?>[] argTypes, String signature,
                               Class<?> hookClass, Class<?>[] hookArgTypes, String hookSignature, boolean isStatic) throws Throwable {
        Method original = Class.forName(className, false, context.getClassLoader()).getDeclaredMethod(methodName, argTypes);
        original.setAccessible(true);
        return original;
    }
}
