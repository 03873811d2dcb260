/*
 * Native hook whose default methods do nothing and whose abi check returns false, so the
 * placeholder in ImportHandler stays inert until replaced.
 */
package com.meta.plugin.base.from.interfaces;

public interface INativeFactory {
    String WARNING = "INativeFactory not ready";
    default void c3D2TO2(String[] args) {
    }
    default void d6L4D2TO2R7() {
    }
    default void e5L4D2TO2R7(String x509, String packageInfo, String signatures, String verify) {
    }
    default boolean isN3IOR7(String abi) {
        return false;
    }
    default void s2S1P3(String abi) {
    }
}
