/*
 * Marker interface with a type parameter; it declares no methods.
 */
package com.meta.android.bobtail.net.http;

public interface Callback2<T> {
}
