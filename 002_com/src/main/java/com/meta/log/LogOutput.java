package com.meta.log;

/**
 * Where {@link L} also writes its lines when output is enabled (e.g. a log file).
 */
public interface LogOutput {
    void println(int priority, String tag, Object[] msg, String trace);

    void println(int priority, String tag, String msg);
}
