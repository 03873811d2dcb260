package mirror.dalvik.system;

/**
 * Stand-in for the engine's reflection on Android's hidden dalvik.system.VMRuntime.
 */
public class VMRuntime {
    public static final RefStaticMethod<String> getCurrentInstructionSet = new RefStaticMethod<>("dalvik.system.VMRuntime", "getCurrentInstructionSet");

    /**
     * A hidden static method without arguments, called by reflection.
     */
    public static class RefStaticMethod<T> {
        private final String className, methodName;

        RefStaticMethod(String className, String methodName) {
            this.className = className;
            this.methodName = methodName;
        }

        @SuppressWarnings("unchecked")
        public T call() {
            try {
                return (T) Class.forName(className).getDeclaredMethod(methodName).invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
