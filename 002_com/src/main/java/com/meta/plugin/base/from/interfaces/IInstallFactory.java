/*
 * Install hook whose one default method does nothing when called.
 */
package com.meta.plugin.base.from.interfaces;

public interface IInstallFactory {
    String WARNING = "IInstallFactory not ready";
    default void testCode() {
    }
}
