package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.ILoggerFactory;

import java.io.PrintStream;

/**
 * Fallback bodies for the ILoggerFactory calls. Every method throws RuntimeException, so logging
 * through these defaults fails instead of being silently dropped.
 */
public final class LoggerFactoryDefaults {
    public static void t(ILoggerFactory iLoggerFactory, boolean z, String str, String str2, Runnable runnable) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static void e(ILoggerFactory iLoggerFactory, boolean z, String str, Object[] objArr) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static void i(ILoggerFactory iLoggerFactory, boolean z, String str, Object[] args) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    /**
     * Even the PrintStream variant throws before touching the stream.
     */
    public static void print(ILoggerFactory iLoggerFactory, boolean z, String str, PrintStream printStream, Object[] args) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static String autoName(ILoggerFactory iLoggerFactory) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static String getName(ILoggerFactory iLoggerFactory, Object obj) {
        throw new RuntimeException("ILoggerFactory not ready");
    }
}
