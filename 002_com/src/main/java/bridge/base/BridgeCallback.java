package bridge.base;

/**
 * A call back across the bridge: the event's method name and its arguments, boxed.
 */
public interface BridgeCallback {
    Object on(String method, Object... args);
}
