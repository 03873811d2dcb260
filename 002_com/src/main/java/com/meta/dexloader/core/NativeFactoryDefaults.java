package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.INativeFactory;

public final class NativeFactoryDefaults {
    public static void c3D2TO2(INativeFactory iNativeFactory, String[] libs) {
        throw new RuntimeException("INativeFactory not ready");
    }

    public static void e5L4D2TO2R7(INativeFactory iNativeFactory, String className, String methodName, String methodType, String pointer) {
        throw new RuntimeException("INativeFactory not ready");
    }

    public static void d6L4D2TO2R7(INativeFactory iNativeFactory) {
        throw new RuntimeException("INativeFactory not ready");
    }

    public static void s2S1P3(INativeFactory iNativeFactory, String name) {
        throw new RuntimeException("INativeFactory not ready");
    }

    /**
     * Declares a boolean answer for the given library, but the call throws before any answer is
     * produced.
     */
    public static boolean isN3IOR7(INativeFactory iNativeFactory, String library) {
        throw new RuntimeException("INativeFactory not ready");
    }
}
