package com.meta.p4n.d8r;

/**
 * A hash algorithm that is unknown, or a download whose hash differs from the expected one.
 */
public class VerifyHashException extends Exception {
    public VerifyHashException(String message) {
        super(message);
    }
}
