package mirror.android.app;

import mirror.RefMethod;

/**
 * Stand-in for the engine's reflection on Android's hidden ActivityManagerNative.
 */
public class ActivityManagerNative {
    public static final RefStaticMethod getDefault = new RefStaticMethod("android.app.ActivityManagerNative", "getDefault");

    public static class RefStaticMethod extends RefMethod {
        RefStaticMethod(String className, String methodName) {
            super(className, methodName);
        }

        public Object call() {
            return call(null);
        }
    }
}
