package com.meta.p4n.d8r;

/**
 * The file to save to can not be prepared.
 */
public class SaveFileException extends Exception {
    public SaveFileException(String message) {
        super(message);
    }
}
