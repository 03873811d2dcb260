package com.meta.xyx.newhome.event;

/**
 * Closes the hatching red-packet dialog.
 */
public class HideHatchRedDialog {
}
