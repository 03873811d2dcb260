package meta.core.helper.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the older engine's service registry: each service by the name of the interface
 * it serves, as a local object.
 */
public class ServiceRegistry {
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    public static void addService(Class<?> type, Object service) {
        services.put(type.getName(), service);
    }
}
