package com.meta.xyx.newhome.bean;

/**
 * The coins of the hatching red-packet dialog changed: its title is reloaded.
 */
public class UpdateRedDialogTitle {
}
