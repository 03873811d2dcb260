/*
 * Routes plugin logging calls to LoggerUtil. e and i pass the isLog flag, a name and the message
 * parts to its error and info loggers, print forwards them with a tag to a caller-supplied
 * PrintStream, and t hands a Runnable to LoggerUtil.timeRun. The naming helpers forward in the
 * same way.
 */
package com.meta.plugin.base.export;

import com.meta.p4n.b2e.LoggerUtil;
import com.meta.plugin.base.export.interfaces.ILoggerFactory;

import java.io.PrintStream;

public class ExportedLoggerFactory implements ILoggerFactory {
    @Override
    public String autoName() {
        return LoggerUtil.autoName();
    }

    @Override
    public void e(boolean isLog, String name, Object[] objs) {
        LoggerUtil.logError(isLog, name, objs);
    }

    @Override
    public String getName(Object obj) {
        return LoggerUtil.getName(obj);
    }

    @Override
    public void i(boolean isLog, String name, Object[] objs) {
        LoggerUtil.logInfo(isLog, name, objs);
    }

    @Override
    public void print(boolean isLog, String tag, PrintStream out, Object[] objs) {
        LoggerUtil.print(isLog, tag, out, objs);
    }

    @Override
    public void t(boolean isLog, String tag, String name, Runnable runnable) {
        LoggerUtil.timeRun(isLog, tag, name, runnable);
    }
}
