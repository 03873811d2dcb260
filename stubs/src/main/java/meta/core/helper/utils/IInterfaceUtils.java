package meta.core.helper.utils;

import android.os.IInterface;

/**
 * Stand-in for the engine's binder helper.
 */
public class IInterfaceUtils {

    /**
     * Whether the binder behind the interface still answers.
     */
    public static boolean isAlive(IInterface binderInterface) {
        return binderInterface != null && binderInterface.asBinder().isBinderAlive();
    }
}
