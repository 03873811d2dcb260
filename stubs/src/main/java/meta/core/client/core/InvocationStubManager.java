package meta.core.client.core;

import meta.core.helper.utils.Singleton;

/**
 * Stand-in for the engine's manager of the hooks it puts into Android's services. No hook is put
 * in this build, so there is no hook to check or put back.
 */
public class InvocationStubManager {
    private static final Singleton<InvocationStubManager> sInstance = new Singleton<InvocationStubManager>() {
        @Override
        protected InvocationStubManager create() {
            return new InvocationStubManager();
        }
    };

    public static InvocationStubManager getInstance() {
        return sInstance.get();
    }

    public void checkEnv(Class<?> hookClass) {
    }
}
