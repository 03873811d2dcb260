package com.meta.p4n.d8r;

/**
 * A download parameter out of range, such as a negative size or a malformed hash.
 */
public class DownloadParamException extends Exception {
    public DownloadParamException(String message) {
        super(message);
    }
}
