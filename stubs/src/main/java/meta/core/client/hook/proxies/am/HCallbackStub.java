package meta.core.client.hook.proxies.am;

/**
 * Stand-in for the engine's hook of the main thread's message handler; it is only named when the
 * hooks are checked.
 */
public class HCallbackStub {
}
