/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.meta.xyx.newdetail;

public interface StartGameHelperCallback {
}
