/*
 * A single-method predicate on an APK entry name, implemented by the lambdas in ApkEntryMatchers.
 */
package com.meta.dexloader.core;

public interface EntryNameMatcher {

    boolean matches(String name);
}
