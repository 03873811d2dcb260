package bridge.base;

import fake.utils.LOG;

import java.lang.reflect.InvocationTargetException;

/**
 * Decides what a failed bridge call throws to the host.
 */
public class AccessExceptionHandler {

    private static final LOG LOG = new LOG("AccessExceptionHandler");

    /**
     * The core's own exception when the core method threw, else the failure of the call itself.
     */
    public static Throwable caught(String method, Throwable e) {
        Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
        LOG.e("call", method, "failed", cause);
        return cause;
    }
}
