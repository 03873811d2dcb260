package meta.core.client.ipc;

/**
 * Stand-in for the engine's proxy that wraps a service interface to report binder failures.
 * Everything runs in one process, so the service is used as it is.
 */
public class LocalProxyUtils {

    @SuppressWarnings("unchecked")
    public static <T> T genProxy(Class<T> serviceInterface, Object service) {
        return (T) service;
    }
}
