package meta.core.server.interfaces;

/**
 * Stand-in for the older engine's service interface under which its service is registered; the
 * services are called as local objects here.
 */
public interface IActivityManager {
}
