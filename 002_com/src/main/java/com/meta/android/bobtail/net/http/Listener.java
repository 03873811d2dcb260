/*
 * Marker interface with no methods declared.
 */
package com.meta.android.bobtail.net.http;

public interface Listener {
}
