/*
 * Declares the logging hooks a plugin can call: naming helpers, error and info messages, tagged
 * printing to a stream, and running a Runnable under a tag.
 */
package com.meta.plugin.base.export.interfaces;

import java.io.PrintStream;

public interface ILoggerFactory {
    String autoName();

    void e(boolean isLog, String name, Object[] objs);

    String getName(Object obj);

    void i(boolean isLog, String name, Object[] objs);

    void print(boolean isLog, String tag, PrintStream out, Object[] objs);

    void t(boolean isLog, String tag, String name, Runnable runnable);
}
