package com.meta.xyx.newhome.event;

/**
 * Closes the dialogs that the home page shows.
 */
public class HideHomeDialogEvent {
}
