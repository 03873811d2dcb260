// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: why a LeanCloud call failed.
package com.avos.avoscloud;

public class AVException extends Exception {
    /** Code for a call that needs the LeanCloud service, which is not reachable from here. */
    public static final int CONNECTION_FAILED = 100;
    /** Code for a failure of any other kind, such as a local file that cannot be read. */
    public static final int OTHER_CAUSE = -1;

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    static AVException unavailable(String what) {
        return new AVException(CONNECTION_FAILED, what + " needs the LeanCloud service, which is not reachable");
    }
}
