package bridge.exception;

/**
 * The core library is not loaded yet, so no call can reach it.
 */
public class LibLoadNotComplete extends Exception {
    public LibLoadNotComplete(String message) {
        super(message);
    }
}
