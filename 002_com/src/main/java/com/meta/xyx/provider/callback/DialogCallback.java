package com.meta.xyx.provider.callback;

/**
 * The user's answer to a dialog; override the answers that matter, the others do nothing.
 */
public abstract class DialogCallback {
    public void confirm() {
    }

    /** Confirmed with the items the user chose. */
    public void confirm(String[] selected) {
    }

    public void cancel() {
    }
}
