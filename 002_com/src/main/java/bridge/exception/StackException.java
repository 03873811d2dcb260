package bridge.exception;

/**
 * Carries the stack of a bridge call, from which MethodInvoker reads the calling method's name.
 */
public class StackException extends Exception {
    public StackException(String message) {
        super(message);
    }
}
