package meta.core.client.hook.proxies.am;

/**
 * Stand-in for the engine's hooks of ActivityManager calls. No call is hooked in this build; the
 * switch of the running-processes hook is kept for the core, which turns it off around its own
 * queries.
 */
public class MethodProxies {

    public static class GetRunningAppProcesses {
        public static volatile boolean enable = true;
    }
}
