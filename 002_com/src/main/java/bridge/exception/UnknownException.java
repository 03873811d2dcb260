package bridge.exception;

/**
 * A failure while looking up a core method that is not a missing method.
 */
public class UnknownException extends Exception {
    public UnknownException(Throwable cause) {
        super(cause);
    }
}
