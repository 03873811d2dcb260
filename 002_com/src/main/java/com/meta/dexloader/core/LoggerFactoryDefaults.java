package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.ILoggerFactory;

import java.io.PrintStream;

public final class LoggerFactoryDefaults {
    /**
     * The Runnable passed in is never run, whatever the value of condition.
     */
    public static void t(ILoggerFactory iLoggerFactory, boolean condition, String tag, String name, Runnable function) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static void e(ILoggerFactory iLoggerFactory, boolean condition, String type, Object[] values) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static void i(ILoggerFactory iLoggerFactory, boolean condition, String tag, Object[] values) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    /**
     * Nothing is written to the given PrintStream before the throw.
     */
    public static void print(ILoggerFactory iLoggerFactory, boolean condition, String type, PrintStream stream, Object[] values) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    public static String autoName(ILoggerFactory iLoggerFactory) {
        throw new RuntimeException("ILoggerFactory not ready");
    }

    /**
     * Declares a String result but only throws, so callers get no name, not even null.
     */
    public static String getName(ILoggerFactory iLoggerFactory, Object object) {
        throw new RuntimeException("ILoggerFactory not ready");
    }
}
