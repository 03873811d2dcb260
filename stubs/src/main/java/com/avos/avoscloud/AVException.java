// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: why a LeanCloud call failed.
package com.avos.avoscloud;

public class AVException extends Exception {
    /** Code for a call that needs the LeanCloud service, which is not reachable from here. */
    public static final int CONNECTION_FAILED = 100;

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
